/*
 * Callback given to init that receives every result YFYSDK routes to the game; a successful login
 * brings a UToken, a failed one null.
 */
package com.selvabex.sdk.platform;

import com.selvabex.sdk.verify.UToken;

/**
 * What the YFY SDK answers to the game. Codes are those of YFYSDK.onResult: init 53 (ok) or 54,
 * login 4 (ok) or 5, pay 10 (ok), 11 or 33 (cancelled), anti-addiction 39.
 */
public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken uToken);

    void onLogout();

    void onPayResult(int code, String msg);

    void onQueryAddictionResult(int code, String msg);

    void onRealNameResult(int code, String msg);

    void onSwitchAccount(UToken uToken);
}

/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): callback for an account switch; this stand-in never switches accounts. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for account events raised inside the SDK. */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkSwitchAccount();

    void onSdkLogout();
}

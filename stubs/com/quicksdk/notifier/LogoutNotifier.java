/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): callback for User.logout. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): callback for Sdk.exit. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

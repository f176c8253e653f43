/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): callback for Sdk.init. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the init answer. */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}

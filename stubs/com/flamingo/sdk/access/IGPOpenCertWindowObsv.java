/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the certification window answer. */
package com.flamingo.sdk.access;

public interface IGPOpenCertWindowObsv {
    void onOpenCertWindowFinish(GPOpenCertWindowResult result);
}

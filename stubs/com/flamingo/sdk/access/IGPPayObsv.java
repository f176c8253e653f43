/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the payment answer. */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}

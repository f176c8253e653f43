/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the exit answer. */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of exit. */
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;

    @Override
    public String toString() {
        return "GPExitResult{" + "mResultCode=" + mResultCode + "}";
    }
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of buy. */
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;

    @Override
    public String toString() {
        return "GPPayResult{" + "mErrCode=" + mErrCode + "}";
    }
}

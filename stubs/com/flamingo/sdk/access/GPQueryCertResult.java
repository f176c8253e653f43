/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of queryCertInfo. */
package com.flamingo.sdk.access;

public class GPQueryCertResult {
    public int mErrCode;

    @Override
    public String toString() {
        return "GPQueryCertResult{" + "mErrCode=" + mErrCode + "}";
    }
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of openCertWindow. */
package com.flamingo.sdk.access;

public class GPOpenCertWindowResult {
    public int mErrCode;

    @Override
    public String toString() {
        return "GPOpenCertWindowResult{" + "mErrCode=" + mErrCode + "}";
    }
}

/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of login. */
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    @Override
    public String toString() {
        return "GPUserResult{" + "mErrCode=" + mErrCode + "}";
    }
}

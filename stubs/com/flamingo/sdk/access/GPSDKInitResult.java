/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of initSdk. */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    @Override
    public String toString() {
        return "GPSDKInitResult{" + "mInitErrCode=" + mInitErrCode + "}";
    }
}

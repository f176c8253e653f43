/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): result of uploadPlayerInfo. */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    @Override
    public String toString() {
        return "GPUploadPlayerInfoResult{" + "mResultCode=" + mResultCode + "}";
    }
}

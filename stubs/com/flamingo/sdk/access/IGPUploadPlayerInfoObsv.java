/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the player info upload answer. */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}

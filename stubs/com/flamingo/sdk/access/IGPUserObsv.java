/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the login answer. */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}

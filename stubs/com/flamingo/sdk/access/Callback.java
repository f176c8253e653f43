/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): hands over the API object. */
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}

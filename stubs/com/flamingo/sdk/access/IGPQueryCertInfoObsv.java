/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): observer for the certification query answer. */
package com.flamingo.sdk.access;

public interface IGPQueryCertInfoObsv {
    void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo info);
}

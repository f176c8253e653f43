/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): certification info from queryCertInfo. */
package com.flamingo.sdk.access;

public class GPQueryCertInfo {
    public boolean mHasCertified;
    public int mAge;

    @Override
    public String toString() {
        return "GPQueryCertInfo{" + "mHasCertified=" + mHasCertified + ", mAge=" + mAge + "}";
    }
}

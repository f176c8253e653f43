/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): the order a game hands to buy. */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public int mItemCount;
    public float mItemOrigPrice;
    public Activity mCurrentActivity;
    public String mSerialNumber;
    public String mItemId;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mRate;

    @Override
    public String toString() {
        return "GPSDKGamePayment{mItemName=" + mItemName + ", mPaymentDes=" + mPaymentDes
                + ", mItemPrice=" + mItemPrice + ", mItemCount=" + mItemCount
                + ", mItemOrigPrice=" + mItemOrigPrice + ", mSerialNumber=" + mSerialNumber
                + ", mItemId=" + mItemId + ", mReserved=" + mReserved
                + ", mPlayerId=" + mPlayerId + ", mPlayerNickName=" + mPlayerNickName
                + ", mServerId=" + mServerId + ", mServerName=" + mServerName
                + ", mRate=" + mRate + "}";
    }
}

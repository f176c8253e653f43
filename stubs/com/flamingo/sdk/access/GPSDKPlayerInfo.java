/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): the player info a game hands to uploadPlayerInfo. */
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public int mType;
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;

    @Override
    public String toString() {
        return "GPSDKPlayerInfo{mType=" + mType + ", mGameLevel=" + mGameLevel
                + ", mPlayerId=" + mPlayerId + ", mPlayerNickName=" + mPlayerNickName
                + ", mServerId=" + mServerId + ", mServerName=" + mServerName
                + ", mBalance=" + mBalance + ", mGameVipLevel=" + mGameVipLevel
                + ", mPartyName=" + mPartyName + "}";
    }
}

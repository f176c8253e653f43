/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): the API object games call for sign-in, billing and the rest. */
package com.flamingo.sdk.access;

import android.app.Activity;

public interface IGPApi {
    void login(Activity activity, IGPUserObsv obsv);

    String getLoginUin();

    String getLoginToken();

    void logout();

    void exit(IGPExitObsv obsv);

    void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

    void openCertWindow(IGPOpenCertWindowObsv obsv);

    void queryCertInfo(IGPQueryCertInfoObsv obsv);

    void setLogOpen(boolean open);

    void onCreate(Activity activity);

    void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

    void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv);
}

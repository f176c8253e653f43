/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): answers every call at once on the caller's thread; login is a guest sign-in and buy does not pay. */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

class GPApiStandIn implements IGPApi {
    private static final String TAG = "GuopanSDK";
    static final int INIT_ERR_MISSING_KEYS = 1;
    static final int PAY_ERR_NOT_PAID = 1;
    static final int UPLOAD_ERR_NO_SERVER = 1;
    static final int EXIT_CONFIRMED = 1;
    static final int CERT_WINDOW_CERTIFIED = 2;
    static final int ADULT_AGE = 18;

    private static final String GUEST_UIN = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    private String mUin;
    private String mToken;
    private IGPSDKInnerEventObserver mInnerObserver;

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = isEmpty(appId) || isEmpty(appKey) ? INIT_ERR_MISSING_KEYS : 0;
        Log.i(TAG, "initSdk: " + result);
        obsv.onInitFinish(result);
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        mUin = GUEST_UIN;
        mToken = UUID.randomUUID().toString();
        GPUserResult result = new GPUserResult();
        result.mErrCode = 0;
        Log.i(TAG, "login: guest " + mUin);
        obsv.onFinish(result);
    }

    @Override
    public String getLoginUin() {
        return mUin;
    }

    @Override
    public String getLoginToken() {
        return mToken;
    }

    @Override
    public void logout() {
        Log.i(TAG, "logout");
        mUin = null;
        mToken = null;
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = EXIT_CONFIRMED;
        obsv.onExitFinish(result);
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        GPPayResult result = new GPPayResult();
        // Unlike the real SDK, no payment screen opens: mErrCode is 0 only when payNextForTest was
        // called since the previous buy, otherwise it is 1.
        result.mErrCode = GPApiFactory.takePayNext() ? 0 : PAY_ERR_NOT_PAID;
        Log.i(TAG, "buy: " + payment + " -> " + result);
        obsv.onPayFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
        boolean ok = info != null && !isEmpty(info.mServerId);
        result.mResultCode = ok ? 0 : UPLOAD_ERR_NO_SERVER;
        Log.i(TAG, "uploadPlayerInfo: " + result);
        obsv.onUploadFinish(result);
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        GPOpenCertWindowResult result = new GPOpenCertWindowResult();
        result.mErrCode = CERT_WINDOW_CERTIFIED;
        obsv.onOpenCertWindowFinish(result);
    }

    @Override
    public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
        // Always answers certified with error code 0, whatever the player's real-name status,
        // unlike the real SDK; the age is the one set by certAgeNextForTest, then 18 again.
        GPQueryCertResult result = new GPQueryCertResult();
        result.mErrCode = 0;
        GPQueryCertInfo info = new GPQueryCertInfo();
        info.mHasCertified = true;
        info.mAge = GPApiFactory.takeCertAge();
        obsv.onQueryCertInfoFinish(result, info);
    }

    @Override
    public void setLogOpen(boolean open) {
        Log.i(TAG, "setLogOpen: " + open);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        mInnerObserver = observer;
    }

    void sdkLogout() {
        logout();
        mInnerObserver.onSdkLogout();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

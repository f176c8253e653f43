/*
 * Process-wide singleton linking the game to the channel. init stores the listener and game id,
 * creates the pay and analytics plugins and starts the channel, which may register
 * ActivityCallbackAdapter objects; the activity then forwards its lifecycle calls here for
 * fan-out. Channel results come back through onResult, onLoginResult and onLogout and go to the
 * U8InitListener or the exit listener. setContext must run before getSDKParams or the preference
 * reads, and init before pay, onResult or the login callbacks, since those use fields init sets.
 */
package com.selvabex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvabex.sdk.msa.Miit;
import com.selvabex.sdk.platform.U8ExitListener;
import com.selvabex.sdk.platform.U8InitListener;
import com.selvabex.sdk.plugin.analytics.ValvaviaAnalytics;
import com.selvabex.sdk.verify.UToken;
import com.utils.android.library.log.LOG;

import org.json.JSONObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The SDK core. It keeps the game's listener and id, starts the channel (Guopan) and the pay
 * and analytics plugins, hands the activity's lifecycle on to the registered callbacks and turns
 * the channel's result codes into the listener's calls.
 */
public class YFYSDK {

    private final String TAG = "YFYSDK";
    private final String PARAMS_FILE = "yfysdk_params.properties";
    private final String KEY_YFY_PID = "KEY_YFY_PID";
    private final String KEY_YFY_CHANNEL = "KEY_YFY_CHANNEL";
    private final String KEY_AGREE_REPORT = "agree_report";
    /**
     * Created on the first getInstance call, which YFYApplication.attachBaseContext makes, and
     * kept for the process.
     */
    private static YFYSDK instance = null;
    private Context mContext;
    private U8InitListener mListener;
    private U8ExitListener mExitListener;
    private String mGameCode;
    private SDKParams mSDKParams;
    private Miit mMiit;
    private IPay mPay;
    private IAnalytics mAnalytics;
    private String mServerId = "";
    /**
     * Cleared at the start of init, so a callback registered before init is dropped.
     */
    private final List<ActivityCallbackAdapter> mActivityCallbacks = new ArrayList<>();

    public static YFYSDK getInstance() {
        if (instance == null) {
            instance = new YFYSDK();
        }
        return instance;
    }

    /**
     * The application context, given by YFYApplication before any activity exists.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The activity is already created, so the callbacks the channel registers get onCreate here.
     * Starting the analytics plugin with the player in the game records the privacy agreement.
     */
    public void init(Activity activity, String gameId, U8InitListener listener) {
        LOG.i(TAG, "init");
        mGameCode = gameId;
        mListener = listener;
        mActivityCallbacks.clear();
        mPay = new GuopanPay(activity);
        mAnalytics = new ValvaviaAnalytics(activity);
        // apply updates the in-memory preferences at once, so getAgreeReport reads 1 straight away
        // even before the disk write ends.
        getPreferences().edit().putInt(KEY_AGREE_REPORT, 1).apply();
        // Comes after mPay, mAnalytics and mListener are set, so any call back into this object
        // during the channel's init finds them ready.
        GuopanSdk.getInstance().init(activity);
        // Only callbacks added during the channel's init are here, because the list was just
        // cleared.
        for (ActivityCallbackAdapter callback : mActivityCallbacks) {
            callback.onCreate();
        }
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        mActivityCallbacks.add(callback);
    }

    public void setExitListener(U8ExitListener listener) {
        mExitListener = listener;
    }

    public String getGameCode() {
        return mGameCode;
    }

    /**
     * Read once from the params file in assets; a missing file gives empty params.
     */
    public SDKParams getSDKParams() {
        if (mSDKParams == null) {
            Properties params = new Properties();
            // try-with-resources closes the reader and the asset stream under it on success or
            // failure.
            try (Reader reader = new InputStreamReader(mContext.getAssets().open(PARAMS_FILE), StandardCharsets.UTF_8)) {
                params.load(reader);
            } catch (Exception e) {
                LOG.e(TAG, "getSDKParams failed " + e.getMessage());
            }
            // Cached even after a failed load, so a missing file is not retried and getString
            // answers null for every key.
            mSDKParams = new SDKParams(params);
        }
        return mSDKParams;
    }

    public String getYFYPid() {
        return getSDKParams().getString(KEY_YFY_PID);
    }

    public String getCurrChannel() {
        return getSDKParams().getString(KEY_YFY_CHANNEL);
    }

    /**
     * This device has no OAID provider, so the answer is known at once: not supported, no OAID.
     */
    public Miit getMiit() {
        if (mMiit == null) {
            mMiit = new Miit(false, null);
        }
        return mMiit;
    }

    public void setMiitListener(Miit.onMiitListener listener) {
        // The listener is called at once, on the caller's thread, before setMiitListener returns.
        listener.onMiit(getMiit());
    }

    /**
     * 1 once the player has agreed to the privacy policy, 0 before.
     */
    public int getAgreeReport() {
        return getPreferences().getInt(KEY_AGREE_REPORT, 0);
    }

    private SharedPreferences getPreferences() {
        // Needs mContext, so calling any preference method before setContext throws
        // NullPointerException.
        return mContext.getSharedPreferences("yfysdk", Context.MODE_PRIVATE);
    }

    public void pay(PayParams params) {
        // Needs init to have set mPay.
        mPay.pay(params);
    }

    public void submitExtraData(UserExtraData data) {
        // Stored as text before the channel sees the data, e.g. serverID 7 makes getServerId
        // return "7".
        mServerId = String.valueOf(data.getServerID());
        GuopanSdk.getInstance().submitExtraData(data);
    }

    /**
     * The server id of the last reported role, "" before any report.
     */
    public String getServerId() {
        return mServerId;
    }

    public void onResult(int code, String msg) {
        // Routes each code to one listener method: 53/54 init, 5 login failure, 10/11/33 pay, 36
        // exit, 39 anti-addiction; any other code is only logged.
        switch (code) {
            case 53:
            case 54:
                mListener.onInitResult(code, msg);
                break;
            case 5:
                // Code 5 here always carries a null token; successful logins arrive through
                // onLoginResult instead.
                mListener.onLoginResult(code, null);
                break;
            case 10:
            case 11:
            case 33:
                mListener.onPayResult(code, msg);
                break;
            case 36:
                // The exit listener is optional, so code 36 does nothing when none was set.
                if (mExitListener != null) mExitListener.onGameExit();
                break;
            case 39:
                mListener.onQueryAddictionResult(code, msg);
                break;
            default:
                LOG.i(TAG, "onResult code=" + code + " msg=" + msg);
                break;
        }
    }

    /**
     * Plain stand-in of the YFY login check (a sign-in service, not reachable here): the channel's
     * game_uin and token become the user, reported to analytics, and the game gets login code 4.
     */
    public void onLoginResult(String result) {
        try {
            // A non-JSON string or a missing game_uin or token lands in the catch and becomes code
            // 5, e.g. {"game_uin":"42"} fails for lack of token.
            JSONObject json = new JSONObject(result);
            String userId = json.getString("game_uin");
            // game_uin serves as both userID and username.
            UToken token = new UToken(userId, userId, json.getString("token"));
            mAnalytics.login(userId);
            mAnalytics.loginChannel(userId);
            // Code 4 is sent only after both analytics calls return; if either throws, the game
            // gets 5 instead.
            mListener.onLoginResult(4, token);
        } catch (Exception e) {
            LOG.e(TAG, "onLoginResult failed " + e.getMessage());
            mListener.onLoginResult(5, null);
        }
    }

    public void onLogout() {
        // Analytics hears of the logout before the game does.
        mAnalytics.logout();
        mListener.onLogout();
    }

    /**
     * Each forwarder calls the callbacks in registration order; the activity must call these
     * itself, since this class does not observe its lifecycle.
     */
    public void onStart() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onStart();
    }

    public void onRestart() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onRestart();
    }

    public void onResume() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onResume();
    }

    public void onPause() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onPause();
    }

    public void onStop() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onStop();
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) callback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallbackAdapter callback : mActivityCallbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}

/*
 * Starts the ValvaviaLog library and forwards calls to it. init first switches track logging on or
 * off from SDK parameters. It then starts the library and gives it a config built from the game
 * code as app ID, the device pseudo-ID and the SDK version code. hasInit records whether all of
 * this finished. log, login and logout pass straight through to ValvaviaLog without checking
 * hasInit.
 */
package com.selvabex.sdk.plugin.analytics;

import android.content.Context;

import com.valvavia.xq.log.android.LogConfig;
import com.valvavia.xq.log.android.ValvaviaLog;
import com.utils.android.library.utils.DeviceUtil;
import com.selvabex.sdk.SDKParams;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.base.Constants;

/**
 * Eagerly created singleton over ValvaviaLog. Callers use getInstance(), whose hasInit is what
 * ValvaviaAnalytics checks.
 */
public class ValvaviaLogPluginSDK {

    private final String KEY_VALVAVIA_ANALY_LOG = "KEY_VALVAVIA_ANALY_LOG";
    private static ValvaviaLogPluginSDK instance;
    private String gameCode;
    private boolean hasInit = false;

    static {
        instance = new ValvaviaLogPluginSDK();
    }

    public ValvaviaLogPluginSDK() {
    }

    public void init(Context context) {
        try {
            // This step has its own catch, so a failed parameter read skips the logging switch but
            // does not stop the library start below.
            setEnableLog();

            ValvaviaLog.getInstance().init(context);

            String id = YFYSDK.getInstance().getGameCode();
            String devId = DeviceUtil.getUniquePsuedoID(context);
            // String concatenation turns the version code into the text form that the config
            // takes.
            String sdkVc = Constants.VERSION_CODE + "";
            LogConfig logConfig = new LogConfig().appId(id).devId(devId).sdkVc(sdkVc);
            ValvaviaLog.getInstance().setLogConfig(logConfig);
            // Set only if every step above succeeds. Any exception leaves it false, and
            // ValvaviaAnalytics then calls init again.
            hasInit = true;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setEnableLog() {
        try {
            SDKParams sdkParams = YFYSDK.getInstance().getSDKParams();
            // A null parameter maps to false, so enableTrackLog is called with false rather than
            // skipped; an exception from getSDKParams or getBoolean skips the call.
            boolean isLog = sdkParams.getBoolean(KEY_VALVAVIA_ANALY_LOG) == null ? false : sdkParams.getBoolean(KEY_VALVAVIA_ANALY_LOG);
            ValvaviaLog.getInstance().enableTrackLog(isLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ValvaviaLogPluginSDK getInstance() {
        return instance;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    /**
     * Calls go to ValvaviaLog whether or not init succeeded.
     */
    public void log(String str) {
        ValvaviaLog.getInstance().log(str);
    }

    public void log(Throwable t) {
        ValvaviaLog.getInstance().log(t);
    }

    public void login(String userName) {
        ValvaviaLog.getInstance().login(userName);
    }

    public void logout() {
        ValvaviaLog.getInstance().logout();
    }
}

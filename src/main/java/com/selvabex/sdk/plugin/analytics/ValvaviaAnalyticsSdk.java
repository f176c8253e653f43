/*
 * Wraps ValvaviaDataAPI in a lazily created singleton that starts the data SDK and routes user
 * logins by the current channel. initValvaviaAnalytics starts the API and registers an OAID
 * listener on YFYSDK. It then pushes any OAID already known, sets the device ID, debug and log
 * switches and PID from SDK parameters, and finally sets the channel. login and loginChannel split
 * the work: on channels listed in selfChannel only loginChannel reaches the API, and on all other
 * channels only login does.
 */
package com.selvabex.sdk.plugin.analytics;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;
import com.utils.android.library.log.LOG;
import com.utils.android.library.utils.DeviceUtil;
import com.selvabex.sdk.SDKParams;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.msa.Miit;
import com.selvabex.sdk.utils.Arrays;

import java.util.HashMap;

/**
 * Singleton over ValvaviaDataAPI. hasInit becomes true even if the parameter setup inside init fails,
 * because that failure is caught.
 */
public class ValvaviaAnalyticsSdk {
    private final String KEY_YFY_PID = "KEY_YFY_PID";
    private final String KEY_VALVAVIA_ANALY_DEBUG = "KEY_VALVAVIA_ANALY_DEBUG";
    private final String KEY_VALVAVIA_ANALY_LOG = "KEY_VALVAVIA_ANALY_LOG";
    private final String TAG = "YFY_ValvaviaAnalyticsSdk";
    private Handler mHandler;
    /**
     * isSelfChannel reads the current channel from YFYSDK on every call and compares it with this
     * list, so the routing follows whatever channel is current at login time.
     */
    private String[] selfChannel = {
            "wanzhao",
            "shengtian",
            "sthaoyoukuaibao",
            "sttaptap",
            "stgw",
            "stmmy",
            "stwdj"
    };

    private HashMap<String, String> ChannelClassNameMap = new HashMap<String, String>();


    private static ValvaviaAnalyticsSdk instance;
    /**
     * Set from KEY_VALVAVIA_ANALY_DEBUG during start; a null parameter counts as false.
     */
    private boolean isDebug = false;

    /**
     * The object is created on the first call, and every later call returns that same object.
     */
    public static ValvaviaAnalyticsSdk getInstance() {
        if (instance == null) instance = new ValvaviaAnalyticsSdk();
        return instance;
    }

    private boolean hasInit = false;

    private ValvaviaAnalyticsSdk() {
        ChannelClassNameMap.put("wanzhao", "com.ylw.wzsdk.android.base.util.ChannelUtil");
        ChannelClassNameMap.put("shengtian", "com.ylw.stsdk.android.base.util.ChannelUtil");
    }

    public void initValvaviaAnalytics(Context context) {
        LOG.i(TAG, "initValvaviaAnalytics");
        initValvaviaAnalyticsSdk(context);
        // Reached only if init returns normally. If ValvaviaDataAPI.init throws, hasInit stays false
        // and ValvaviaAnalytics will try again.
        hasInit = true;
    }

    private void initValvaviaAnalyticsSdk(Context context) {
        // This call runs first and outside the try, so an exception here propagates to
        // initValvaviaAnalytics and leaves hasInit false.
        ValvaviaDataAPI.init(context);

        // The listener is registered before the current Miit is read, so an OAID that arrives
        // later still reaches the API, and one already known is pushed just below.
        setOaidListener();

        Miit miit = YFYSDK.getInstance().getMiit();
        if (miit != null && !TextUtils.isEmpty(miit.getOaid())) {
            LOG.i(TAG, "设置oaid成功:" + miit.getOaid());
            ValvaviaDataAPI.sharedInstance().setOAID(miit.getOaid());
        }
        // Failures from here to the catch are only logged, and the channel is still set after the
        // block.
        try {
            ValvaviaDataAPI.sharedInstance().setDev_ID(DeviceUtil.getUniquePsuedoID(context));
            SDKParams sdkParams = YFYSDK.getInstance().getSDKParams();
            // getBoolean's result is checked for null, which maps to false, and setDebug and
            // enableLog are called only when their flag is true.
            isDebug = sdkParams.getBoolean(KEY_VALVAVIA_ANALY_DEBUG) == null ? false : sdkParams.getBoolean(KEY_VALVAVIA_ANALY_DEBUG);
            boolean isLog = sdkParams.getBoolean(KEY_VALVAVIA_ANALY_LOG) == null ? false : sdkParams.getBoolean(KEY_VALVAVIA_ANALY_LOG);
            if (isDebug) {
                LOG.i(TAG, "ValvaviaAnalytics 测试环境");
                ValvaviaDataAPI.sharedInstance().setDebug(isDebug);
            }
            if (isLog) {
                LOG.i(TAG, "ValvaviaAnalytics 日志开");
                ValvaviaDataAPI.sharedInstance().enableLog(isLog);
            }
            String pid = YFYSDK.getInstance().getYFYPid();
            LOG.i("yfyPid:" + pid);
            ValvaviaDataAPI.sharedInstance().setPID(pid);
        } catch (Exception e) {
            LOG.e("YFY_ValvaviaAnalyticsSdk", "盛天统计sdk设置参数失败");
            e.printStackTrace();

        }
        // This sits outside the try, so the channel is set even when the parameter block failed;
        // an exception here propagates and leaves hasInit false.
        ValvaviaDataAPI.sharedInstance().setChannel(YFYSDK.getInstance().getCurrChannel());

    }


    public void login(String userinfo) {
        LOG.i(TAG, "login user:" + userinfo);
        // own channels report their login through loginChannel instead
        if (!isSelfChannel()) {
            ValvaviaDataAPI.sharedInstance().login(userinfo);
        }

    }

    public void loginChannel(String userinfo) {
        LOG.i(TAG, "loginChannel ");
        if (isSelfChannel()) {
            LOG.i(TAG, "loginChannel user " + userinfo);
            ValvaviaDataAPI.sharedInstance().login(userinfo);
        }
    }

    public void logout() {
        LOG.i(TAG, "logout");
        ValvaviaDataAPI.sharedInstance().logout();
    }

    /**
     * For example, a current channel of "sttaptap" returns true, so login skips the API and
     * loginChannel forwards the user.
     */
    public boolean isSelfChannel() {
        String channel = YFYSDK.getInstance().getCurrChannel();
        return Arrays.contain(selfChannel, channel);
    }


    private void setOaidListener() {
        YFYSDK.getInstance().setMiitListener(new Miit.onMiitListener() {
            @Override
            public void onMiit(Miit miit) {
                // Each of the three checks returns before setOAID, so a null Miit, an unsupported
                // device or an empty OAID sends nothing to the API.
                if (miit == null) {
                    LOG.i(TAG, "设置oaid失败 onMiit is null");
                    return;
                }
                if (!miit.isSupport()) {
                    LOG.i(TAG, "设置oaid失败 设备不支持获取oaid");
                    return;
                }
                if (TextUtils.isEmpty(miit.getOaid())) {
                    LOG.i(TAG, "设置oaid失败 oaid 为空");
                    return;
                }
                LOG.i(TAG, "设置oaid成功:" + miit.getOaid());
                ValvaviaDataAPI.sharedInstance().setOAID(miit.getOaid());
            }
        });
    }

    public boolean isHasInit() {
        return hasInit;
    }

}

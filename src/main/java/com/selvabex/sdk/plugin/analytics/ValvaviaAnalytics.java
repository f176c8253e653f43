/*
 * Adapts the host SDK's IAnalytics interface to two singletons: ValvaviaAnalyticsSdk for event
 * data and ValvaviaLogPluginSDK for logs. Constructing it starts whichever of them has not yet
 * been started successfully. Login and logout go to both singletons, loginChannel goes only to the
 * data one, and text or exception logs go only to the log one. The level, task, item, pay, levelup
 * and custom-event hooks do nothing. isSupportMethod tells callers which hooks are live.
 */
package com.selvabex.sdk.plugin.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;
import com.utils.android.library.log.LOG;
import com.selvabex.sdk.IAnalytics;
import com.selvabex.sdk.utils.Arrays;

import java.util.Map;

public class ValvaviaAnalytics implements IAnalytics {
    private final String TAG = "yfy_ValvaviaAnalytics";

    /**
     * The names isSupportMethod checks against; customLog is not listed even though both customLog
     * overrides forward to the log plugin.
     */
    private String[] supportMethodName = {
            "logout",
            "login",
            "loginChannel"
    };

    public ValvaviaAnalytics(Activity activity) {

        LOG.i(TAG, "ValvaviaAnalytics 有参");
        // One catch covers both starts, so an exception from the data SDK start also skips the log
        // plugin start.
        try {

            // The data SDK is started only while its hasInit is false, and only this path then
            // sends the app-start event manually; when it is already started, the else branch only
            // logs.
            if (!ValvaviaAnalyticsSdk.getInstance().isHasInit()) {
                LOG.i(TAG, "首次启动且同意隐私协议，初始化StntsAnalytics");
                ValvaviaAnalyticsSdk.getInstance().initValvaviaAnalytics(activity);
                ValvaviaDataAPI.sharedInstance().sendAppStartManual();
            } else {
                LOG.i(TAG, "没有同意隐私协议，不初始化StntsAnalytics");
            }

            // The log plugin's init catches its own failures and leaves hasInit false, so a later
            // construction tries it again.
            if (!ValvaviaLogPluginSDK.getInstance().isHasInit()) {
                LOG.i(TAG, "首次启动且同意隐私协议，初始化logplugin");
                ValvaviaLogPluginSDK.getInstance().init(activity);
            } else {
                LOG.i(TAG, "没有同意隐私协议，不初始化logplugin");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(String user) {
        // Both singletons receive the user, but the data SDK drops it on self channels, whose
        // logins arrive through loginChannel.
        ValvaviaAnalyticsSdk.getInstance().login(user);
        ValvaviaLogPluginSDK.getInstance().login(user);
    }

    @Override
    public void logout() {
        ValvaviaAnalyticsSdk.getInstance().logout();
        ValvaviaLogPluginSDK.getInstance().logout();
    }

    @Override
    public void loginChannel(String userinfo) {
        ValvaviaAnalyticsSdk.getInstance().loginChannel(userinfo);
    }


    @Override
    public void startLevel(String levelname) {

    }

    @Override
    public void finishLevel(String levelname) {

    }

    @Override
    public void failLevel(String levelname) {

    }

    @Override
    public void startTask(String taskname, String tasktype) {

    }

    @Override
    public void finishTask(String taskname) {

    }

    @Override
    public void failTask(String taskname) {

    }

    @Override
    public void use(String name, int count, double cost) {

    }

    @Override
    public void bonus(String name, int count, double cost, int type) {

    }

    @Override
    public void buy(String name, int count, double cost) {

    }

    @Override
    public void pay(double cost, int source) {

    }

    @Override
    public void levelup(int level) {

    }

    @Override
    public void customeEvent(String eventName, Map maps) {

    }

    @Override
    public void customLog(String log, String tag) {
        StringBuilder sb = new StringBuilder();
        // A null or empty tag leaves just the message. For example, tag "net" and log "timeout"
        // give "net:timeout", which is written to the local log and sent to the log plugin.
        if (!TextUtils.isEmpty(tag)) {
            sb.append(tag).append(":");

        }
        sb.append(log);
        String tmp = sb.toString();
        LOG.i(TAG, tmp);
        ValvaviaLogPluginSDK.getInstance().log(tmp);

    }

    @Override
    public void customLog(Throwable t, String caughtBy) {
        // caughtBy is not used; the throwable goes to the log plugin, and then its stack trace is
        // printed.
        ValvaviaLogPluginSDK.getInstance().log(t);
        t.printStackTrace();
    }

    @Override
    public boolean isSupportMethod(String methodName){
        return Arrays.contain(supportMethodName,methodName);
    }
}

/*
 * Gives the app one shared logger that forwards each call to a ValvaviaLogSDK instance set up by
 * one of the init overloads. Until init runs, every forwarding call writes an error to Logcat and
 * does nothing else; enableTrackLog is the exception.
 */
package com.valvavia.xq.log.android;

import android.content.Context;
import android.util.Log;

public class ValvaviaLog {
    /**
     * Created lazily on first getInstance and shared by all callers afterwards.
     */
    private static ValvaviaLog mInstance;
    /**
     * Stays null until an init overload runs; hasInit and every forwarding guard test it.
     */
    private ValvaviaLogSDK sdkInstance;

    public static ValvaviaLog getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two racing threads from both constructing it.
        if (mInstance == null) {
            synchronized (ValvaviaLog.class) {
                if (mInstance == null) {
                    mInstance = new ValvaviaLog();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // Builds the config from the application context rather than the given context, then hands
        // it to init(TDConfig).
        TDConfig config = TDConfig.getInstance(context.getApplicationContext(), "YOUR_APP_ID", "https://client-log.example");
        init(config);
    }

    public void setLogConfig(LogConfig config) {
        if (sdkInstance == null) {
            Log.e("", "ValvaviaLogSDK is not init");
            return;
        }
        sdkInstance.setLogConfig(config);
    }

    public void log(String msg) {
        // Before init, the message is dropped and only the error line is logged, so callers never
        // get an exception.
        if (sdkInstance == null) {
            Log.e("", "ValvaviaLogSDK is not init");
            return;
        }
        sdkInstance.log(msg);
    }

    public void log(Throwable error) {
        if (sdkInstance == null) {
            Log.e("", "ValvaviaLogSDK is not init");
            return;
        }
        sdkInstance.log(error);
    }

    public void login(String account) {
        if (sdkInstance == null) {
            Log.e("", "ValvaviaLogSDK is not init");
            return;
        }
        sdkInstance.login(account);
    }

    public void logout() {
        if (sdkInstance == null) {
            Log.e("", "ValvaviaLogSDK is not init");
            return;
        }
        sdkInstance.logout();
    }

    /**
     * Calls a static on ValvaviaLogSDK, so it works before init.
     */
    public void enableTrackLog(boolean enable) {
        ValvaviaLogSDK.enableTrackLog(enable);
    }

    public boolean hasInit() {
        return sdkInstance != null;
    }

    public void init(TDConfig config) {
        // Calling init again replaces sdkInstance with whatever sharedInstance returns for the new
        // config.
        sdkInstance = ValvaviaLogSDK.sharedInstance(config);
    }
}

/*
 * Replacement for the Valvavia analytics client. No server is named, so nothing is sent: each
 * event (name, distinct id, time, the kept properties) is kept in the client's queue, and written
 * to the log too when the log is enabled or debug is on.
 */
package com.valvavia.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ValvaviaDataAPI {
    static final String TAG = "ValvaviaDataAPI";
    private static ValvaviaDataAPI sInstance;
    private final JSONObject mProperties = new JSONObject();
    private final List<JSONObject> mQueue = new ArrayList<>();
    private String mLoginId;
    private boolean mDebug;
    private boolean mLog;

    public static void init(Context context) {
        if (sInstance == null) sInstance = new ValvaviaDataAPI();
    }

    public static ValvaviaDataAPI sharedInstance() {
        return sInstance;
    }

    public void setOAID(String oaid) {
        setProperty("oaid", oaid);
    }

    public void setDev_ID(String devId) {
        setProperty("dev_id", devId);
    }

    public void setPID(String pid) {
        setProperty("pid", pid);
    }

    public void setChannel(String channel) {
        setProperty("channel", channel);
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void enableLog(boolean enable) {
        mLog = enable;
    }

    public void login(String loginId) {
        mLoginId = loginId;
        track("login");
    }

    public void logout() {
        track("logout");
        mLoginId = null;
    }

    public void sendAppStartManual() {
        track("app_start");
    }

    private void setProperty(String key, String value) {
        try {
            mProperties.put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void track(String name) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", name);
            event.put("distinct_id", mLoginId != null ? mLoginId : mProperties.optString("dev_id"));
            event.put("time", System.currentTimeMillis());
            event.put("properties", new JSONObject(mProperties.toString()));
            mQueue.add(event);
            if (mLog || mDebug) Log.i(TAG, "event " + event);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}

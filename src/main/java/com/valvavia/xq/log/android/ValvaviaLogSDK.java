/*
 * One sender per TDConfig, from sharedInstance. log builds a JSON record from the current account
 * and LogConfig and queues it on a single background thread that posts it to the config's URL, so
 * records go out one at a time in call order. login and logout only change the account stamped on
 * later records.
 */
package com.valvavia.xq.log.android;

import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each log makes a record (time, account, appId, devId, sdkVc, and the text or the stack trace)
 * that is posted as JSON to the config's server URL on a background thread. A failed post is
 * logged and the record dropped. With track log on, each record is also written to the log.
 */
public class ValvaviaLogSDK {
    static final String TAG = "ValvaviaLogSDK";
    /**
     * Keyed by TDConfig object identity, as TDConfig does not override equals; since
     * TDConfig.getInstance gives one object per pair, this yields one sender per appId and URL.
     */
    private static final HashMap<TDConfig, ValvaviaLogSDK> sInstances = new HashMap<>();
    /**
     * Static, so it switches record logging for every instance at once.
     */
    private static boolean sTrackLog = false;
    private final TDConfig mConfig;
    /**
     * A single thread keeps posts ordered and one at a time; it lives as long as the instance and
     * is never shut down.
     */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();
    private LogConfig mLogConfig = new LogConfig();
    /**
     * null before login or after logout; a null account leaves its key out of the record.
     */
    private String mAccount;

    private ValvaviaLogSDK(TDConfig config) {
        mConfig = config;
    }

    public static synchronized ValvaviaLogSDK sharedInstance(TDConfig config) {
        ValvaviaLogSDK sdk = sInstances.get(config);
        if (sdk == null) {
            sdk = new ValvaviaLogSDK(config);
            sInstances.put(config, sdk);
        }
        return sdk;
    }

    public static void enableTrackLog(boolean enable) {
        sTrackLog = enable;
    }

    public void setLogConfig(LogConfig config) {
        mLogConfig = config;
    }

    public void login(String account) {
        mAccount = account;
    }

    public void logout() {
        mAccount = null;
    }

    public void log(String msg) {
        send("text", msg);
    }

    public void log(Throwable error) {
        StringWriter trace = new StringWriter();
        // The whole trace, cause chain included, becomes the stack field.
        error.printStackTrace(new PrintWriter(trace));
        send("stack", trace.toString());
    }

    private void send(String kind, String content) {
        // Built on the caller's thread, so account and config are taken when log is called, not
        // when the post runs.
        final JSONObject record = new JSONObject();
        try {
            record.put("time", System.currentTimeMillis());
            record.put("account", mAccount);
            record.put("appId", mLogConfig.appId);
            record.put("devId", mLogConfig.devId);
            record.put("sdkVc", mLogConfig.sdkVc);
            record.put(kind, content);
        } catch (Exception e) {
            // A record that cannot be built is logged and never queued.
            Log.e(TAG, e.getMessage(), e);
            return;
        }
        if (sTrackLog) Log.i(TAG, "record " + record);
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                post(record);
            }
        });
    }

    private void post(JSONObject record) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mConfig.mServerUrl).openConnection();
            // Each post may wait up to 10 s to connect and 10 s per read, and queued records wait
            // behind it.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(record.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the code completes the request; any 2xx counts as success, e.g. 204 / 100 is
            // 2, while 404 gives 4 and is logged as a failure.
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 != 2) Log.w(TAG, "post to " + mConfig.mServerUrl + " failed, HTTP " + code + ", record dropped");
        } catch (Exception e) {
            Log.w(TAG, "post to " + mConfig.mServerUrl + " failed, record dropped: " + e);
        }
    }
}

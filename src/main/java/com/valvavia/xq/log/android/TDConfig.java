/*
 * One TDConfig per appId and server URL pair, created on first request and kept for the process;
 * the same pair always gives the same object, which ValvaviaLogSDK uses as its map key. The
 * context argument is not used.
 */
package com.valvavia.xq.log.android;

import android.content.Context;

import java.util.HashMap;

/**
 * Where an app's log records go: one config per app id and log server URL.
 */
public class TDConfig {
    private static final HashMap<String, TDConfig> sInstances = new HashMap<>();
    final String mServerUrl;

    private TDConfig(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public static synchronized TDConfig getInstance(Context context, String appId, String serverUrl) {
        String key = appId + "|" + serverUrl;
        TDConfig config = sInstances.get(key);
        if (config == null) {
            config = new TDConfig(serverUrl);
            sInstances.put(key, config);
        }
        return config;
    }
}

/*
 * Hooks that YFYApplication calls from attachBaseContext, onCreate, onConfigurationChanged and
 * onTerminate, each after the Application's own super call.
 */
package com.selvabex.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A plugin's part of the application's lifecycle, run by YFYApplication.
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}

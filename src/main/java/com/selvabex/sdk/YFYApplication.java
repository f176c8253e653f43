/*
 * Application subclass that binds YFYSDK to the application context and forwards four lifecycle
 * events to an AnalyticsApplicationProxy held as an IApplicationListener.
 */
package com.selvabex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selvabex.sdk.plugin.AnalyticsApplicationProxy;

/**
 * The SDK's application. It gives YFYSDK the application context, through which the params and
 * the privacy answer are read before any activity exists, and runs the analytics plugin's part of
 * the application's lifecycle.
 */
public class YFYApplication extends Application {
    private final IApplicationListener mProxy = new AnalyticsApplicationProxy();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate or any activity, so getSDKParams and getAgreeReport can read assets
        // and preferences early; it follows super.attachBaseContext, which supplies the base
        // context those reads go through.
        YFYSDK.getInstance().setContext(this);
        mProxy.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mProxy.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mProxy.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mProxy.onProxyTerminate();
    }
}

/*
 * Starts both Valvavia analytics back ends when the host application is created, but only when
 * YFYSDK's privacy-report flag equals 1. The context comes from onProxyAttachBaseContext, so that
 * callback must run before onProxyCreate; otherwise mContext is still null when it is passed on.
 */
package com.selvabex.sdk.plugin;

import android.content.Context;
import android.content.res.Configuration;

import com.selvabex.sdk.IApplicationListener;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.plugin.analytics.ValvaviaAnalyticsSdk;
import com.selvabex.sdk.plugin.analytics.ValvaviaLogPluginSDK;

public class AnalyticsApplicationProxy implements IApplicationListener{
	 private Context mContext;
	 
	@Override
	public void onProxyCreate() {
		// The outer catch keeps any failure from the data SDK start out of the application's
		// create path.
		try {
			if (YFYSDK.getInstance().getAgreeReport() == 1) {// 1同意隐私协议
				ValvaviaAnalyticsSdk.getInstance().initValvaviaAnalytics(mContext);
				try {
					ValvaviaLogPluginSDK.getInstance().init(mContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onProxyTerminate() {
		
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		mContext = base;
	}
	
}

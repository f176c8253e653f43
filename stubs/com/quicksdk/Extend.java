/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): reports no sub-channel and a fixed channel type. */
package com.quicksdk;

import android.app.Activity;

public class Extend {
    /** This stand-in's channel type. */
    private static final int CHANNEL_TYPE = 0;
    private static final Extend INSTANCE = new Extend();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String callFunction(Activity activity, int functionType) {
        return "";
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}

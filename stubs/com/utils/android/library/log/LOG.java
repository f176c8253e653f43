/* Replacement for the SDK's log helper library (not served by any registry): writes to android.util.Log. */
package com.utils.android.library.log;

import android.util.Log;

public class LOG {
    static final String TAG = "YFY";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

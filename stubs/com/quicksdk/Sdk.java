/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): init and exit answer at once; lifecycle calls do nothing. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    private static final String TAG = "QuickSDK";
    private static final Sdk INSTANCE = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            Log.d(TAG, "init failed: product code or key missing");
            if (notifier != null) {
                notifier.onFailed("product code or key missing", "");
            }
            return;
        }
        Log.d(TAG, "init ok");
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

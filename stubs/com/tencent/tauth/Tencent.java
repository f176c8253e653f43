/* Stand-in for the QQ Connect SDK (QQ sharing, not available here): shares only check that the local image file exists and is non-empty, then answer at once. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QQShare;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class Tencent {
    private static final String TAG = "QQConnect";
    static final int ERROR_NO_IMAGE = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        Log.i(TAG, "createInstance: " + appId + " " + authority);
        return new Tencent(appId);
    }

    /**
     * The real SDK opens QQ and answers later through the activity result; here the listener runs
     * before this returns and activity is unused.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String path = params == null ? null : params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
        answer("shareToQQ", path, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> images = params == null ? null : params.getStringArrayList("imageUrl");
        // Only the first listed image is checked.
        String path = images == null || images.isEmpty() ? null : images.get(0);
        answer("publishToQzone", path, listener);
    }

    private void answer(String what, String path, IUiListener listener) {
        if (path == null || path.isEmpty() || !new File(path).isFile() || new File(path).length() == 0) {
            Log.i(TAG, what + ": no image at " + path);
            listener.onError(new UiError(ERROR_NO_IMAGE, "image not found", "no non-empty local image: " + path));
            return;
        }
        Log.i(TAG, what + ": shared " + path + " for app " + mAppId);
        listener.onComplete(new JSONObject());
    }
}

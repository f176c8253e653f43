/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): signs in a guest whose uid is kept for this install. */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

public class User {
    private static final String TAG = "QuickSDK";
    private static final String PREFS = "quicksdk_standin";
    private static final String KEY_UID = "uid";
    private static final User INSTANCE = new User();

    private GameRoleInfo gameRoleInfo;

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    /**
     * No login screen opens, unlike QuickSDK: onCancel and onFailed are never called, and
     * onSuccess gets the stored uid with a new random token each time.
     */
    public void login(Activity activity) {
        LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
        if (notifier == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        Log.d(TAG, "guest login uid=" + uid);
        notifier.onSuccess(new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
    }
}

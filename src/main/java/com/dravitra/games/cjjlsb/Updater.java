/*
 * Clears the engine's cached game files once per app update. checkVersionUpdate compares the
 * installed versionCode with the one stored under the game URL as key; cleanup, when they differ,
 * deletes the cache folder named after the URL's host and then stores the new versionCode.
 * checkVersionUpdate must run first, or cleanup sees mUpdated false and does nothing.
 */
package com.dravitra.games.cjjlsb;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * The engine caches the game of gameUrl in the cache dir, in a folder named after the URL's host.
 * The app's versionCode that cache belongs to is recorded per URL, so files cached by an older
 * install are deleted once after an update.
 */
public class Updater {
    static final String TAG = "BPPROJ_LAYA";
    private final Context mContext;
    private final String mGameUrl;
    private final SharedPreferences mPrefs;
    private int mVersionCode;
    private boolean mUpdated = false;

    public Updater(Context context, String gameUrl) {
        mContext = context;
        mGameUrl = gameUrl;
        mPrefs = context.getSharedPreferences("bp_updater", Context.MODE_PRIVATE);
    }

    public void checkVersionUpdate() {
        try {
            mVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // Nothing stored reads as -1, so a first install also counts as updated; e.g. stored 3
            // and installed 4 give true.
            mUpdated = mPrefs.getInt(mGameUrl, -1) != mVersionCode;
            Log.d(TAG, "checkVersionUpdate versionCode=" + mVersionCode + " updated=" + mUpdated);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Does nothing unless checkVersionUpdate found another versionCode recorded.
     */
    public void cleanup() {
        if (!mUpdated) return;
        delete(new File(mContext.getCacheDir(), Uri.parse(mGameUrl).getHost()));
        // Stored only after the delete, so the next checkVersionUpdate with the same versionCode
        // finds nothing to clean.
        mPrefs.edit().putInt(mGameUrl, mVersionCode).apply();
        mUpdated = false;
    }

    /**
     * Depth-first: children go before their folder, since File.delete cannot remove a non-empty
     * directory; listFiles is null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}

/*
 * Engine plugin proxy that answers value lookups by key: only CacheDir is known, and any other key
 * yields null.
 */
package com.dravitra.games.cjjlsb;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Answers what the engine asks of the app: CacheDir is the app's cache dir, where the engine keeps
 * the game files it downloads (Updater cleans them there).
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Object laya_get_value(String key) {
        // equals is called on the literal, so a null key falls through to the null return instead
        // of throwing.
        if ("CacheDir".equals(key)) {
            return mActivity.getCacheDir().getAbsolutePath();
        }
        return null;
    }
}

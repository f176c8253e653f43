/*
 * Ad playback for the game: init only marks the manager ready, and play answers every request at
 * once, on the caller's thread, with ret -1 and a no-fill message, so no ad ever counts as
 * watched.
 */
package com.dravitra.games.cjjlsb;

import android.app.Activity;

/**
 * The app's plain stand-in for the ad network, which no file names. It is ready once inited, and
 * since no ad network is reachable, each play answers once with a no-fill failure.
 */
public class AdManager {
    private boolean inited = false;

    public void init(Activity activity) {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void play(IAdCallback callback) {
        callback.onRes(-1, "no fill: no ad network is reachable");
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}

/*
 * Wraps one sound asset for SoundPool: the constructor starts the pool's load and keeps its sample
 * id, and play refuses until the loaded flag has been set from outside after decoding finishes.
 */
package com.dravitra.games.cjjlsb;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.util.Log;

/**
 * One sound asset in the pool. soundid is the pool's sample id, 0 when the asset could not be
 * opened; loaded is set by JSBridge's load listener once the pool has decoded the sample.
 */
public class SoundUnit {
    String path;
    int soundid = 0;
    boolean loaded = false;
    private final SoundPool mSoundPool;

    public SoundUnit(AssetManager assets, SoundPool soundPool, String path) {
        this.path = path;
        mSoundPool = soundPool;
        try {
            // The pool keeps its own copy of the descriptor, so ours is closed at once.
            AssetFileDescriptor afd = assets.openFd(path);
            // load hands back the sample id at once while decoding goes on, which is why play must
            // also check loaded.
            soundid = soundPool.load(afd, 1);
            afd.close();
        } catch (Exception e) {
            // On failure the exception is only logged and soundid stays 0.
            Log.e(JSBridge.TAG, path + " soundUnitOpenfail " + e.getMessage());
        }
    }

    /**
     * Plays once at volume on both channels; returns the stream id, or 0 when not loaded.
     */
    public int play(float volume) {
        if (!loaded) return 0;
        // The same volume goes to left and right, with priority 1, loop 0 (play once) and rate 1f
        // (normal speed).
        return mSoundPool.play(soundid, volume, volume, 1, 0, 1f);
    }
}

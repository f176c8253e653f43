/*
 * Each file-descriptor load is answered with a real completion callback instead of silence. The
 * pool's listener is captured when it is set. Each load peeks at four bytes and takes the next id,
 * then posts the callback to the main looper. That callback runs only when the test idles that
 * looper.
 */
package com.dravitra.games.cjjlsb;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The host's sound decoder, which Robolectric leaves out for loads from a file descriptor: each
 * load gets the next sample id and is reported on the main looper, loaded (0) when its bytes
 * start an Ogg stream, failed (1) otherwise.
 */
@Implements(SoundPool.class)
public class DecodingSoundPool extends ShadowSoundPool {
    @RealObject
    private SoundPool pool;
    private SoundPool.OnLoadCompleteListener listener;
    private int lastId = 0;

    @Implementation
    @Override
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        // Kept in this shadow too, because the lambda posted by _load calls it directly when it
        // runs.
        this.listener = listener;
    }

    @Implementation
    protected synchronized int _load(FileDescriptor fd, long offset, long length, int priority) throws IOException {
        ByteBuffer magic = ByteBuffer.allocate(4);
        // This positional read starts at offset and leaves the channel position alone, so an asset
        // inside a larger file is checked at its own start. Fewer than four bytes leave zeros,
        // which never match.
        new FileInputStream(fd).getChannel().read(magic, offset);
        // Pre-increment under synchronized gives ids 1, 2, 3 and so on, never 0 and never repeated
        // on this pool.
        final int id = ++lastId;
        final int status = "OggS".equals(new String(magic.array(), "US-ASCII")) ? 0 : 1;
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadComplete(pool, id, status));
        return id;
    }
}

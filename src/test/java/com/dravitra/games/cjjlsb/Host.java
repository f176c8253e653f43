/*
 * Launches the app's activities under Robolectric and reads back what the engine got, taken from
 * log lines under the LayaEngine tag. Every query rereads the whole log for the test. Results
 * therefore include everything logged so far, and callers compare full lists to count replies.
 */
package com.dravitra.games.cjjlsb;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of a start under Robolectric, and what the engine stand-in received.
 */
final class Host {
    private Host() {
    }

    /**
     * Launches through create/start/resume, answers the permission request as the system dialog
     * would (granted) and runs the main looper for a moment.
     */
    static <T extends Activity> T launch(ActivityController<T> controller) {
        // setup runs the whole create, start, resume sequence and makes the activity visible.
        T activity = controller.setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the latest request is answered. With none, this step is skipped.
        if (request != null) {
            // Granting at the application shadow first means later permission checks agree with
            // the result delivered next.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // One second of looper time also runs delayed work the activity posted up to that point.
        idle(Duration.ofSeconds(1));
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void idle(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /**
     * The lines the engine stand-in logged that start with prefix, without it.
     */
    static List<String> received(String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LayaEngine")) {
            // Lines without the prefix are dropped, and an empty prefix keeps every line.
            if (item.msg.startsWith(prefix)) lines.add(item.msg.substring(prefix.length()));
        }
        return lines;
    }

    /**
     * The values JS received from a JSBridge method, in order ("null" for none).
     */
    static List<String> replies(String method) {
        // The space after the method name stops a reply for a longer method name that starts the
        // same way from matching.
        return received("CallBackToJS " + JSBridge.class.getName() + " " + method + " ");
    }

    static List<String> scripts() {
        return received("ConchJNI RunJS ");
    }
}

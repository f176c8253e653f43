/* Replacement for androidx.core's ActivityCompat (not on Maven Central): hands on to the framework's permission request. */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike androidx, this always calls the framework method, which exists only from API 23;
        // androidx also answers older devices itself.
        activity.requestPermissions(permissions, requestCode);
    }
}

/* Stand-in for the LayaAir engine's Java-to-JS reply: what the JS side would receive is written to the log, one line each. */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(String className, String methodName, Object value) {
        Log.i("LayaEngine", "CallBackToJS " + className + " " + methodName + " " + value);
    }
}

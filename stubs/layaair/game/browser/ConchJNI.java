/* Stand-in for the LayaAir engine's JS runtime: a script run in JS is written to the log, one line each. */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("LayaEngine", "ConchJNI RunJS " + script);
    }
}

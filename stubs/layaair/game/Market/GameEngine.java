/*
 * Stand-in for the LayaAir engine (not rebuilt here): its view is an empty AbsoluteLayout, and it
 * only keeps the cache folder of the game it would run (<CacheDir>/<host of gameUrl>), as the real
 * engine caches the downloaded game files there.
 */
package layaair.game.Market;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.io.File;
import java.util.HashMap;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    static final String TAG = "LayaEngine";
    private final Context mContext;
    private final HashMap<String, String> mOptions = new HashMap<>();
    private IPluginRuntimeProxy mProxy;
    private AbsoluteLayout mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int screenOrientation) {
        mView = new AbsoluteLayout(mContext);
        File cache = new File((String) mProxy.laya_get_value("CacheDir"), Uri.parse(mOptions.get("gameUrl")).getHost());
        cache.mkdirs();
        Log.i(TAG, "init orientation=" + screenOrientation + " options=" + mOptions + " cache=" + cache);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }
}

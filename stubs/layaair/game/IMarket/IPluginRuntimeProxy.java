/* Stand-in for the LayaAir engine's runtime proxy interface: what the engine asks of the app (its cache folder). */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    Object laya_get_value(String key);
}

/*
 * Callback interface through which AdManager.play reports one ad result.
 */
package com.dravitra.games.cjjlsb;

/**
 * The answer of one ad play: ret 0 or 1 when it was watched, another value with the reason in msg.
 */
public interface IAdCallback {
    void onRes(int ret, String msg);
}

/*
 * Callback YFYSDK.onResult calls on result code 36, if one has been set.
 */
package com.selvabex.sdk.platform;

/**
 * Told when the channel has confirmed that the player leaves the game.
 */
public interface U8ExitListener {
    void onGameExit();
}

/*
 * Holds package-visible string settings: an environment label and two fixed URLs.
 */
package com.dravitra.games.cjjlsb;

public class Env {
    /**
     * Not final, so code in this package can reassign it at run time.
     */
    static String ENV = "release";
    static final String REMOTE_UPDATE_URL = "https://cdn.game-update.example/app/release";
    static final String GAMEURL = "http://stand.alone.version/code.js";
}

/*
 * Holds the identity YFYSDK.onLoginResult builds from the channel's answer and hands to the game;
 * there userID and username are both the game_uin.
 */
package com.selvabex.sdk.verify;

/**
 * The signed-in user as the login check answers it.
 */
public class UToken {
    private String userID;
    private String username;
    private String token;

    public UToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Singleton facade the game calls: init, pay and submitExtraData pass through YFYSDK, while login,
 * logout and exit go straight to the channel object. pay first builds the JSON order the pay
 * plugin reads. Results reach the game through the U8InitListener given to init.
 */
package com.selvabex.sdk.platform;

import android.app.Activity;

import com.selvabex.sdk.GuopanSdk;
import com.selvabex.sdk.PayParams;
import com.selvabex.sdk.UserExtraData;
import com.selvabex.sdk.YFYSDK;
import com.utils.android.library.log.LOG;

import org.json.JSONObject;

/**
 * What the game calls. Each call hands on to YFYSDK or to the channel (Guopan).
 */
public class YFYPlatform {
    private final String TAG = "YFYPlatform";
    private static YFYPlatform instance = null;
    /**
     * Appears only in init's log line, so setTest must come before init to show there.
     */
    private boolean isTest = false;

    public static YFYPlatform getInstance() {
        if (instance == null) {
            instance = new YFYPlatform();
        }
        return instance;
    }

    /**
     * appKey and appSecret sign the requests to the YFY servers, which this build does not reach.
     */
    public void init(Activity activity, String gameId, String appKey, String appSecret, U8InitListener listener) {
        LOG.i(TAG, "init gameId=" + gameId + " test=" + isTest);
        YFYSDK.getInstance().init(activity, gameId, listener);
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public void setExitLisener(U8ExitListener listener) {
        YFYSDK.getInstance().setExitListener(listener);
    }

    /**
     * The activity argument is not passed on.
     */
    public void login(Activity activity) {
        GuopanSdk.getInstance().login();
    }

    public void logout() {
        GuopanSdk.getInstance().logout();
    }

    /**
     * Plain stand-in of the YFY order server (billing, not reachable here): the order it would
     * answer is written from the game's params into yfyResult, then the channel's pay plugin pays it.
     */
    public void pay(Activity activity, PayParams params) {
        try {
            // Fields map from params: productName to itemName, price to itemPrice and
            // itemOrigPrice, productId to itemId, orderID to serialNumber, roleId and roleName to
            // playerId and playerNickName, with itemCount fixed at 1; a null value leaves its key
            // out, since JSONObject.put with null removes the key.
            JSONObject order = new JSONObject();
            order.put("itemName", params.getProductName());
            order.put("itemPrice", params.getPrice());
            order.put("itemOrigPrice", params.getPrice());
            order.put("itemId", params.getProductId());
            order.put("itemCount", 1);
            order.put("serialNumber", params.getOrderID());
            order.put("playerId", params.getRoleId());
            order.put("playerNickName", params.getRoleName());
            order.put("serverId", params.getServerId());
            order.put("serverName", params.getServerName());
            params.setYfyResult(order.toString());
        } catch (Exception e) {
            // The failure is only logged; the pay below still runs with whatever yfyResult held
            // before.
            LOG.e(TAG, "pay order failed " + e.getMessage());
        }
        // The same params object, now carrying yfyResult, goes to YFYSDK, which needs init to have
        // run.
        YFYSDK.getInstance().pay(params);
    }

    public void submitExtraData(UserExtraData data) {
        YFYSDK.getInstance().submitExtraData(data);
    }

    public void exit() {
        GuopanSdk.getInstance().exit();
    }

    public String getServerId() {
        // "" until submitExtraData has been called.
        return YFYSDK.getInstance().getServerId();
    }
}

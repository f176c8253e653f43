/*
 * The shengtian build is run through the same Host launch and bridge calls, and SDK effects are
 * checked by scanning log tags for expected text. Each test begins after a full launch, so
 * platform init and its log line already exist. Replies and scripts are read as in the QuickSDK
 * tests.
 */
package com.dravitra.games.cjjlsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApiFactory;
import com.selvabex.sdk.ActivityCallbackAdapter;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.platform.YFYPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shengtian build: ShengtianGameActivity over the YFY SDK and the Guopan channel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShengtianGameActivityTest {
    /**
     * Keys here are snake_case and differ from the QuickSDK build's PAY, so the two requests can't
     * be swapped.
     */
    static final String PAY = "{\"order_id\":\"o9\",\"product_id\":\"p1\",\"product_name\":\"gems\",\"price\":6,"
            + "\"role_id\":\"r1\",\"role_name\":\"Ann\",\"role_level\":3,\"server_code\":\"s1\",\"server_name\":\"S1\","
            + "\"extension\":\"x\",\"timestamp\":\"1\",\"sign\":\"sig\"}";
    private ActivityController<ShengtianGameActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(ShengtianGameActivity.class);
        Host.launch(controller);
    }

    /**
     * Uses a substring match, so a fragment of a longer log line is enough.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void startInitsTheYfyPlatformSoLoginReplies() throws Exception {
        // Launch must have logged the init success line, which is in Chinese.
        assertTrue(logged("BPPROJ_LAYA", "YFYSDK初始化成功"));
        JSBridge.login();
        Host.idle();
        JSONObject ret = new JSONObject(Host.replies("login").get(0));
        assertEquals(0, ret.getInt("ret"));
        // Only the "guest_" prefix of openid is pinned.
        assertTrue(ret.getString("openid").startsWith("guest_"));
        assertFalse(ret.getString("token").isEmpty());
    }

    @Test
    public void payGoesThroughTheYfyOrderToGuopanAndIsUnpaidUnlessTheTestPays() throws Exception {
        JSBridge.pay(PAY);
        Host.idle();
        // The first pay fails with ret -1 and its message. After arming, the second pay replies
        // ret 0.
        GPApiFactory.payNextForTest();
        JSBridge.pay(PAY);
        Host.idle();
        assertEquals("[{\"ret\":-1,\"msg\":\"支付失败\"}, {\"ret\":0,\"msg\":\"ok\"}]", Host.replies("pay").toString());
        // The logged order shows how PAY maps. product_name becomes the item name, and price 6
        // becomes 6.0 for both price fields. order_id becomes the serial number, and the count is
        // 1 though PAY has none.
        assertTrue(logged("GuopanSDK", "mItemName=gems, mPaymentDes=, mItemPrice=6.0, mItemCount=1, mItemOrigPrice=6.0, "
                + "mSerialNumber=o9, mItemId=p1"));
        // role_id, role_name, server_code and server_name become the player and server fields.
        assertTrue(logged("GuopanSDK", "mPlayerId=r1, mPlayerNickName=Ann, mServerId=s1, mServerName=S1"));
    }

    @Test
    public void reportedRoleGivesTheServerIdAndItsRoleIdToGuopan() {
        // After this role report, getServerId replies "1" without idling, instead of the -1 given
        // before any report.
        JSBridge.reportUserData("{\"userId\":\"r1\",\"userName\":\"Ann\",\"isCreate\":true,\"userCreateTime\":1.6E9}");
        Host.idle();
        JSBridge.getServerId();
        assertEquals(Collections.singletonList("1"), Host.replies("getServerId"));
        assertEquals("r1", JSBridge.userId);
        assertTrue(logged("YFY_GuopanSdk", "submitExtraData:报数据回调:成功"));
        assertTrue(logged("YFY_GuopanSdk", "mPlayerId=r1"));
    }

    @Test
    public void logoutReloadsTheGame() {
        JSBridge.hideSplash();
        JSBridge.logout();
        Host.idle();
        assertTrue(GameActivity.mSplashDialog.isShowing());
        assertTrue(Host.scripts().contains("window.location.reload();"));
        // Logout also writes an analytics logout event.
        assertTrue(logged("ValvaviaDataAPI", "\"event\":\"logout\""));
    }

    @Test
    public void aLogoutInsideTheSdkReloadsTheGame() {
        // A logout that starts inside the SDK reloads the page with no bridge call at all.
        GPApiFactory.sdkLogoutForTest();
        Host.idle();
        assertTrue(Host.scripts().contains("window.location.reload();"));
    }

    @Test
    public void shutdownExitsThroughTheYfyExitListener() {
        final List<String> exits = new ArrayList<>();
        // setExitLisener is used as spelled. The listener must be set before shutdown(false).
        YFYPlatform.getInstance().setExitLisener(() -> exits.add("exit"));
        JSBridge.shutdown(false);
        Host.idle();
        assertEquals(Collections.singletonList("exit"), exits);
    }

    @Test
    public void lifecycleIsForwardedToTheYfySdk() {
        final List<String> calls = new ArrayList<>();
        // This adapter becomes the SDK's activity callback. restart reaches it as onStart, giving
        // pause, stop, start, resume.
        YFYSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                calls.add("pause");
            }

            @Override
            public void onStop() {
                calls.add("stop");
            }

            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onResume() {
                calls.add("resume");
            }
        });
        controller.pause().stop().restart().resume();
        assertEquals("[pause, stop, start, resume]", calls.toString());
    }
}

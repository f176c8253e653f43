/*
 * The QuickSDK build is driven end to end. Each test launches GameActivity through Host and calls
 * JSBridge's static methods as the page would. It then idles the main looper so posted work runs,
 * and reads back from the log what reached the engine. Replies pile up per method in call order,
 * so tests compare whole lists to prove a reply came exactly once. mSplashDialog, userId,
 * soundUnitHashMap and Env.ENV are static and shared between activity, bridge and tests, so a test
 * that changes one must reset it.
 */
package com.dravitra.games.cjjlsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.ExitNotifier;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The QuickSDK build: the start from SplashActivity and the JS bridge calls, through GameActivity
 * and JSBridge as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * This is a JSON member list without braces, so it can be wrapped alone for reportUserData or
     * spliced into PAY. Every value here is a string, even the numeric-looking ones.
     */
    static final String USER = "\"userName\":\"Ann\",\"userId\":\"u7\",\"userVipLevel\":\"1\",\"userBalance\":\"0\","
            + "\"userCreateTime\":\"1600000000\",\"userGender\":\"f\"";
    /**
     * payWithAMissingKeyStartsNothing deletes the exact text "payPrice":6, from this, so that
     * fragment must stay written this way.
     */
    static final String PAY = "{" + USER + ",\"payId\":\"o1\",\"payName\":\"gems\",\"payCount\":1,\"payAmount\":6,"
            + "\"payIndex\":\"p1\",\"payDesc\":\"60 gems\",\"payPrice\":6,\"payExtras\":\"x\"}";
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(GameActivity.class);
        // Every test starts from an activity already resumed, with its permission request granted
        // and one second of looper time run.
        activity = Host.launch(controller);
    }

    private static JSONObject reply(String method) throws Exception {
        List<String> replies = Host.replies(method);
        // The count is checked before parsing, so a duplicate reply fails the test instead of
        // being ignored. The message lists every reply to help diagnosis.
        assertEquals(method + " replies " + replies, 1, replies.size());
        return new JSONObject(replies.get(0));
    }

    private static AlertDialog alert() {
        // Only the latest dialog is looked at, and any dialog that is not an AlertDialog fails the
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        return (AlertDialog) dialog;
    }

    private ViewGroup engineView() {
        // Video overlays are added under this view, and the splash test expects it as the content
        // root's first child.
        return (ViewGroup) activity.mPlugin.game_plugin_get_view();
    }

    @Test
    public void splashActivityOpensTheGameWithChannelInfoAndSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is expected to have started GameActivity within two seconds of looper time.
        Host.idle(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The activity is launched with the very intent the splash sent, so whatever extras it
        // carries reach GameActivity.
        activity = Host.launch(Robolectric.buildActivity(GameActivity.class, next));
        // Channel name and version code must arrive together in a single RunJS string. 1130 is
        // also the version the updater test stores.
        assertTrue(Host.scripts().contains("window.$bp$native$android$channelName=\"local\";window.$bp$native$android$versionCode=1130;"));
        assertTrue(Host.scripts().contains("window.$bp$native$android$env=\"release\";"));
        assertSame(engineView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(GameActivity.mSplashDialog.isShowing());
        // With no role reported, the server id reads -1.
        assertEquals("-1", activity.getServerId());
    }

    @Test
    public void alertByMessageRepliesTheButtonPressed() throws Exception {
        // With showCancel true both buttons show, with the labels checked below. Pressing the
        // negative one replies confirm false.
        JSBridge.alertByMessage("{\"showCancel\":true,\"content\":\"Quit?\"}");
        Host.idle();
        assertEquals("确认", alert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", alert().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(reply("alertByMessage").getBoolean("confirm"));

        // With showCancel false the negative button is only hidden (GONE), not removed. The full
        // list below shows the first dialog's reply was not sent a second time.
        JSBridge.alertByMessage("{\"showCancel\":false,\"content\":\"Go\",\"confirmText\":\"OK\"}");
        Host.idle();
        assertEquals(View.GONE, alert().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("[{\"confirm\":false}, {\"confirm\":true}]", Host.replies("alertByMessage").toString());
    }

    @Test
    public void alertWithoutContentShowsNothing() {
        JSBridge.alertByMessage("{\"showCancel\":true}");
        Host.idle();
        // Without content no alert is built at all, so the latest dialog, if any, is some other
        // type.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void alertSingleRepliesOnConfirm() {
        JSBridge.alertSingle("Saved");
        Host.idle();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        // alertSingle replies with no value, which Host.replies records as the string "null".
        assertEquals(Collections.singletonList("null"), Host.replies("alertSingle"));
    }

    @Test
    public void splashFollowsTheLoadingCalls() throws Exception {
        SplashDialog splash = GameActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.tipsView);
        // These setters are posted, so nothing changes until the idle below. Then they all apply
        // together.
        JSBridge.loading(42);
        JSBridge.setTips(new org.json.JSONArray("[\"first\",\"second\"]"));
        JSBridge.setFontColor("#00FF00");
        JSBridge.bgColor("#FF0000");
        Host.idle();
        // With tips ["first","second"] and progress 42, the text is the current tip, a space and
        // "42%".
        assertEquals("first 42%", tips.getText().toString());
        assertEquals(Color.GREEN, tips.getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) splash.findViewById(R.id.layout).getBackground()).getColor());
        // After one TIP_INTERVAL_MS the next tip replaces the first while the percent stays.
        Host.idle(Duration.ofMillis(SplashDialog.TIP_INTERVAL_MS));
        assertEquals("second 42%", tips.getText().toString());

        // showTextInfo(false) hides the tips as INVISIBLE, which keeps their layout space.
        JSBridge.showTextInfo(false);
        JSBridge.hideSplash();
        Host.idle();
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void clipboardRoundTripAndEmpty() throws Exception {
        // No idling happens before the assertion, so clipboard replies are sent during the calls.
        // A read before any write still gives ret 0 with empty content, not an error.
        JSBridge.getClipboard();
        JSBridge.setClipboard("code-123");
        JSBridge.getClipboard();
        assertEquals("[{\"ret\":0,\"msg\":\"ok\",\"content\":\"\"}, {\"ret\":0,\"msg\":\"ok\",\"content\":\"code-123\"}]",
                Host.replies("getClipboard").toString());
    }

    @Test
    public void updateUrlAndServerId() {
        JSBridge.getRemoteUpdateUrl();
        JSBridge.getServerId();
        // After destroy, the same call answers -2 instead of -1. Both answers come without idling.
        controller.pause().stop().destroy();
        JSBridge.getServerId();
        assertEquals(Collections.singletonList("https://updates.example/app/release"), Host.replies("getRemoteUpdateUrl"));
        assertEquals("[-1, -2]", Host.replies("getServerId").toString());
    }

    @Test
    public void loginRepliesTheGuest() throws Exception {
        JSBridge.login();
        Host.idle();
        // Only the shape is pinned: ret 0, a nonempty openid and token, and channel_code 0. The
        // exact guest values are not checked.
        JSONObject ret = reply("login");
        assertEquals(0, ret.getInt("ret"));
        assertFalse(ret.getString("openid").isEmpty());
        assertFalse(ret.getString("token").isEmpty());
        assertEquals(0, ret.getInt("channel_code"));
    }

    @Test
    public void logoutReloadsTheGameUnderTheSplash() {
        // The splash is hidden first, so seeing it shown afterwards proves that logout brought it
        // back along with the page reload.
        JSBridge.hideSplash();
        JSBridge.logout();
        Host.idle();
        assertTrue(GameActivity.mSplashDialog.isShowing());
        assertTrue(Host.scripts().contains("window.location.reload();"));
    }

    @Test
    public void payIsUnpaidUnlessTheTestPays() throws Exception {
        // No payment is armed for the first pay, so it replies ret -2 and carries orderId o1 from
        // payId. payNextForTest arms a success for the following pay, which replies ret 0.
        JSBridge.pay(PAY);
        Host.idle();
        Payment.payNextForTest();
        JSBridge.pay(PAY);
        Host.idle();
        List<String> replies = Host.replies("pay");
        assertEquals(-2, new JSONObject(replies.get(0)).getInt("ret"));
        assertEquals("o1", new JSONObject(replies.get(0)).getString("orderId"));
        assertEquals(0, new JSONObject(replies.get(1)).getInt("ret"));
    }

    @Test
    public void payWithAMissingKeyStartsNothing() {
        // Dropping one required key means pay gives no reply at all, rather than an error reply.
        JSBridge.pay(PAY.replace("\"payPrice\":6,", ""));
        Host.idle();
        assertTrue(Host.replies("pay").isEmpty());
    }

    @Test
    public void reportUserDataSetsTheUserIds() {
        // userId is reset because it is static and may still hold a value from an earlier test.
        JSBridge.userId = null;
        JSBridge.reportUserData("{" + USER + "}");
        Host.idle();
        assertNull(JSBridge.userId);

        // Only a report with isCreate true sets userId. The same id also becomes the crash
        // reporter's user id.
        JSBridge.reportUserData("{" + USER + ",\"isCreate\":true}");
        Host.idle();
        assertEquals("u7", JSBridge.userId);
        assertEquals("u7", CrashReport.getUserId());
    }

    @Test
    public void openwebRepliesOnceWhenTheGameComesBack() throws Exception {
        JSBridge.openweb("https://example.com/notice");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/notice", view.getDataString());
        // Two full trips to the background and back, yet reply() demands exactly one openweb
        // reply. So only the first return answers it.
        controller.pause().stop().restart().resume();
        controller.pause().stop().restart().resume();
        assertEquals(0, reply("openweb").getInt("ret"));
    }

    @Test
    public void gameStopAndStartPauseAndResumeTheEngineAndJs() {
        controller.pause().stop();
        controller.restart();
        // An empty prefix returns every line the engine logged, in order.
        List<String> lines = Host.received("");
        int pause = lines.indexOf("ConchJNI RunJS window.onAppPause && window.onAppPause();");
        // On pause, the JS hook runs just before the engine's onPause. On return, onResume comes
        // first and the JS resume hook is the very last line.
        assertTrue(pause >= 0 && lines.get(pause + 1).equals("onPause"));
        assertEquals("ConchJNI RunJS window.onAppResume && window.onAppResume();", lines.get(lines.size() - 1));
        assertEquals("onResume", lines.get(lines.size() - 2));
    }

    @Test
    public void soundsLoadFromAssetsAndPlay() throws Exception {
        // Sounds load on another thread. This polls at most 500 times 10 ms, about 5 s, until the
        // map holds 86 entries. Then it idles so the load callbacks posted to the main looper run.
        for (int i = 0; i < 500 && JSBridge.soundUnitHashMap.size() < 86; i++) Thread.sleep(10);
        Host.idle();
        JSBridge.playSound("{\"path\":\"sound/dianji.ogg\",\"volume\":0.5}");
        // A path that was never loaded replies {"ret":-2} with no streamId. Both play replies
        // arrive without idling.
        JSBridge.playSound("{\"path\":\"sound/none.ogg\",\"volume\":0.5}");
        List<String> replies = Host.replies("playSound");
        JSONObject played = new JSONObject(replies.get(0));
        assertEquals(0, played.getInt("ret"));
        assertTrue(played.getInt("streamId") > 0);
        assertEquals("{\"ret\":-2}", replies.get(1));
        // The stream id just returned is passed back to stopSound as a string.
        JSBridge.stopSound(String.valueOf(played.getInt("streamId")));
    }

    /**
     * volume is read as a required key, so leaving it out throws from playSound instead of
     * producing a reply.
     */
    @Test(expected = org.json.JSONException.class)
    public void playSoundWithoutVolumeThrows() throws Exception {
        JSBridge.playSound("{\"path\":\"sound/dianji.ogg\"}");
    }

    @Test
    public void qqShareWritesTheImageAndRepliesOnce() throws Exception {
        // Type 3 writes one nonempty image under files/bp_share_images. It replies only when
        // share_callback arrives, and callback value 1 comes back as shareRes 0.
        JSBridge.share("{\"type\":3}");
        Host.idle();
        JSBridge.share_callback(1);
        assertEquals(0, reply("share").getInt("shareRes"));
        File[] images = new File(activity.getFilesDir(), "bp_share_images").listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);

        // Type 4 replies shareRes 0 after idling alone, with no callback; it is the second share
        // reply.
        JSBridge.share("{\"type\":4}");
        Host.idle();
        assertEquals(0, new JSONObject(Host.replies("share").get(1)).getInt("shareRes"));
    }

    @Test
    public void wechatShareIsAnsweredWhenTheGameResumes() throws Exception {
        // Type 2 gives no reply at first. Its one reply, shareRes 1, comes on resume, and a second
        // pause/resume adds nothing.
        JSBridge.share("{\"type\":2}");
        Host.idle();
        assertTrue(Host.replies("share").isEmpty());
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, reply("share").getInt("shareRes"));
    }

    @Test
    public void videoPlaysOverTheEngineViewAndSkips() {
        // open places a VideoView in AbsoluteLayout params from x, y, w and h, so x 10 and w 300
        // are read back below. canSkip adds an ImageButton as the second child.
        JSBridge.video("{\"a\":\"open\",\"x\":10,\"y\":20,\"w\":300,\"h\":200,\"l\":false,\"p\":\"file:///v.mp4\",\"canSkip\":true}");
        Host.idle();
        assertEquals(2, engineView().getChildCount());
        VideoView video = (VideoView) engineView().getChildAt(0);
        AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) video.getLayoutParams();
        assertEquals(10, at.x);
        assertEquals(300, at.width);
        // hide uses INVISIBLE, so the view keeps its place and show can bring it straight back.
        JSBridge.video("{\"a\":\"hide\"}");
        Host.idle();
        assertEquals(View.INVISIBLE, video.getVisibility());
        JSBridge.video("{\"a\":\"show\"}");
        Host.idle();
        assertEquals(View.VISIBLE, video.getVisibility());

        ((ImageButton) engineView().getChildAt(1)).performClick();
        // Clicking the skip button removes both children and replies once with no value. The click
        // needs no idling.
        assertEquals(0, engineView().getChildCount());
        assertEquals(Collections.singletonList("null"), Host.replies("video"));
    }

    @Test
    public void videoCloseRemovesItWithoutReply() {
        // Without canSkip only the VideoView is added.
        JSBridge.video("{\"a\":\"open\",\"x\":0,\"y\":0,\"w\":100,\"h\":100,\"l\":true,\"p\":\"file:///v.mp4\"}");
        Host.idle();
        assertEquals(1, engineView().getChildCount());
        // Unlike skip, close removes the video without sending any reply.
        JSBridge.video("{\"a\":\"close\"}");
        Host.idle();
        assertEquals(0, engineView().getChildCount());
        assertTrue(Host.replies("video").isEmpty());
    }

    @Test
    public void videoAdOnTheLocalChannelFailsInReleaseAndLetsATesterChoose() throws Exception {
        // In release on the local channel, videoAd shows no dialog and replies ret -2.
        JSBridge.videoAd();
        Host.idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(-2, reply("videoAd").getInt("ret"));
        // Env.ENV is static and later tests rely on "release", so it is put back in finally even
        // if an assertion fails.
        Env.ENV = "test";
        try {
            JSBridge.videoAd();
            Host.idle();
            assertEquals("请选择广告结果", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
            alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.idle();
        } finally {
            Env.ENV = "release";
        }
        // The tester's positive choice is the second videoAd reply, with ret 0.
        assertEquals("{\"ret\":0,\"msg\":\"ok\"}", Host.replies("videoAd").get(1));
    }

    @Test
    public void videoAdWithTheAdNetworkRepliesItsNoFill() throws Exception {
        // After the ad manager is initialized, onVideoDone(0, "late") makes videoAd reply ret -1.
        // reply() confirms that is the only reply.
        activity.adManager.init(activity);
        JSBridge.videoAd();
        JSBridge.onVideoDone(0, "late");
        assertEquals(-1, reply("videoAd").getInt("ret"));
    }

    @Test
    public void shutdownWithoutForceExitsThroughTheSdk() {
        final List<String> exits = new ArrayList<>();
        // The notifier must be registered before shutdown(false). It records each onSuccess, and
        // exactly one is expected.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exits.add("exit");
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        JSBridge.shutdown(false);
        Host.idle();
        assertEquals(Collections.singletonList("exit"), exits);
    }

    @Test
    @Config(instrumentedPackages = "com.tencent.bugly.crashreport", shadows = GameActivityTest.CaughtExceptions.class)
    public void buglyReportErrorPostsACaughtException() {
        JSBridge.buglyReportError("bad state");
        // The message passed to buglyReportError becomes the message of the exception that is
        // posted.
        assertEquals("bad state", CaughtExceptions.posted.get(0).getMessage());
    }

    /**
     * Bugly's crash server is not reached in tests: what it is handed is kept here.
     */
    @Implements(CrashReport.class)
    public static class CaughtExceptions {
        /**
         * This list is static and nothing here clears it, so it holds every throwable posted while
         * the class stays loaded.
         */
        static final List<Throwable> posted = new ArrayList<>();

        /**
         * Records the throwable instead of running the library's own method, so nothing is sent
         * anywhere.
         */
        @Implementation
        public static void postCatchedException(Throwable thr) {
            posted.add(thr);
        }
    }

    @Test
    public void reloadRemovesTheVideoAndShowsTheSplash() {
        // The looper is idled only after all three calls, and the reload still removes the open
        // video with its skip button.
        JSBridge.video("{\"a\":\"open\",\"x\":0,\"y\":0,\"w\":100,\"h\":100,\"l\":false,\"p\":\"file:///v.mp4\",\"canSkip\":true}");
        JSBridge.hideSplash();
        JSBridge.reload();
        Host.idle();
        assertEquals(0, engineView().getChildCount());
        assertTrue(GameActivity.mSplashDialog.isShowing());
        // The page reload must be the last script run.
        assertEquals("window.location.reload();", Host.scripts().get(Host.scripts().size() - 1));
    }

    @Test
    public void updaterDeletesStaleCachedGameFilesAfterAnUpdate() throws Exception {
        // The updater's key is the file's URL under the stand.alone.version cache folder.
        File cached = new File(activity.getCacheDir(), "stand.alone.version/code.js");
        cached.createNewFile();
        activity.getSharedPreferences("bp_updater", Context.MODE_PRIVATE).edit()
                .putInt("http://stand.alone.version/code.js", 1130).commit();
        // Each launch builds a new activity. The first activity's prefs and cache dir are reused
        // because they are app-wide storage.
        Host.launch(Robolectric.buildActivity(GameActivity.class));
        assertTrue(cached.exists());

        activity.getSharedPreferences("bp_updater", Context.MODE_PRIVATE).edit()
                .putInt("http://stand.alone.version/code.js", 1129).commit();
        Host.launch(Robolectric.buildActivity(GameActivity.class));
        assertFalse(cached.exists());
        assertEquals(1130, activity.getSharedPreferences("bp_updater", Context.MODE_PRIVATE)
                .getInt("http://stand.alone.version/code.js", 0));
    }
}

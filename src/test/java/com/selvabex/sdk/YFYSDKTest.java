/*
 * The YFY SDK's platform layer is tested with its channel, analytics and log modules. Each
 * listener callback adds a short line to results, so tests assert the whole sequence. Init in
 * @Before always adds the first entry, which is why later entries start at index 1. Log tags are
 * the evidence for analytics and posting steps.
 */
package com.selvabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.flamingo.sdk.access.GPApiFactory;
import com.selvabex.sdk.platform.U8InitListener;
import com.selvabex.sdk.platform.YFYPlatform;
import com.selvabex.sdk.plugin.analytics.ValvaviaAnalytics;
import com.selvabex.sdk.verify.UToken;
import com.sun.net.httpserver.HttpServer;
import com.valvavia.xq.log.android.LogConfig;
import com.valvavia.xq.log.android.TDConfig;
import com.valvavia.xq.log.android.ValvaviaLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The YFY SDK core with the Guopan channel, the analytics plugin and the log SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class YFYSDKTest {
    private final List<String> results = new ArrayList<>();
    private final U8InitListener listener = new U8InitListener() {
        public void onInitResult(int code, String msg) {
            results.add("init " + code);
        }

        public void onLoginResult(int code, UToken token) {
            // A null token adds only the code, so a failed login reads "login 5" with no user.
            results.add("login " + code + (token == null ? "" : " " + token.getUserID()));
        }

        public void onLogout() {
            results.add("logout");
        }

        public void onPayResult(int code, String msg) {
            results.add("pay " + code);
        }

        public void onQueryAddictionResult(int code, String msg) {
            results.add("addiction " + code + " " + msg);
        }

        public void onRealNameResult(int code, String msg) {
            results.add("realName " + code);
        }

        public void onSwitchAccount(UToken token) {
            results.add("switch");
        }
    };
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The agreement flag must start at 0 so the init test can show that init sets it to 1.
        assertEquals(0, YFYSDK.getInstance().getAgreeReport());
        YFYPlatform.getInstance().init(activity, "g1", "key", "secret", listener);
    }

    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) n++;
        }
        return n;
    }

    @Test
    public void initStartsGuopanAnswers53AndRecordsTheAgreement() {
        // Init gives exactly one result, code 53.
        assertEquals("[init 53]", results.toString());
        assertEquals("g1", YFYSDK.getInstance().getGameCode());
        assertEquals(1, YFYSDK.getInstance().getAgreeReport());
    }

    @Test
    public void resultCodesReachTheListener() {
        final List<String> exits = new ArrayList<>();
        YFYPlatform.getInstance().setExitLisener(() -> exits.add("exit"));
        // Codes map to callbacks: 54 goes to init, 5 to login, and 10, 11 and 33 to pay. 39 goes
        // to addiction with its message. 36 and 99 add nothing to results, and the exit listener
        // fires once.
        for (int code : new int[]{54, 5, 10, 11, 33, 36, 39, 99}) YFYSDK.getInstance().onResult(code, "m");
        assertEquals("[init 53, init 54, login 5, pay 10, pay 11, pay 33, addiction 39 m]", results.toString());
        assertEquals(1, exits.size());
    }

    @Test
    public void guopanLoginBecomesTheUserAndReachesAnalyticsByChannel() {
        GuopanSdk.getInstance().login();
        // Everything after "login 4 " is taken as the user id so the analytics line can be matched
        // on that exact id.
        String user = results.get(1).substring("login 4 ".length());
        assertTrue(results.get(1).startsWith("login 4 guest_"));
        // guopan is not one of the analytics' own channels: login counts, loginChannel does not.
        assertEquals(1, count("ValvaviaDataAPI", "\"event\":\"login\",\"distinct_id\":\"" + user + "\""));
        assertEquals(0, count("YFY_ValvaviaAnalyticsSdk", "loginChannel user"));
    }

    @Test
    public void guopanLoginThatTheCheckCannotReadFails() {
        // An empty login string can't be checked, so it gives "login 5" with no user.
        YFYSDK.getInstance().onLoginResult("");
        assertEquals("[init 53, login 5]", results.toString());
    }

    @Test
    public void realNameRegisterQueriesTheCertificate() {
        GuopanSdk.getInstance().realNameRegister();
        // With no age set, the certificate query reports age 18 and adult 1.
        assertEquals("addiction 39 {\"adult\":1,\"age\":18}", results.get(1));
        // With age 16 set for the next query, the result is adult 0.
        GPApiFactory.certAgeNextForTest(16);
        GuopanSdk.getInstance().realNameRegister();
        assertEquals("addiction 39 {\"adult\":0,\"age\":16}", results.get(2));
    }

    @Test
    public void customLogIsPostedToTheLogServer() throws Exception {
        final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // -1 sends no body. The request body is queued only after the exchange closes, so a
            // poll that returns means the client got its 200.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            posted.add(body);
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        // The log SDK is set up with the URL, its config and a login before the plugin posts,
        // because each record carries account, appId and devId from these calls.
        ValvaviaLog.getInstance().init(TDConfig.getInstance(activity, "test", url));
        ValvaviaLog.getInstance().setLogConfig(new LogConfig().appId("g1").devId("d1").sdkVc("1"));
        ValvaviaLog.getInstance().login("acc");
        ValvaviaAnalytics analytics = new ValvaviaAnalytics(activity);

        // Message and tag are posted as "tag:msg", here "pay:ok".
        analytics.customLog("ok", "pay");
        // Posting is asynchronous, so poll waits up to 10 s. On timeout it returns null and the
        // test fails.
        JSONObject record = new JSONObject(posted.poll(10, TimeUnit.SECONDS));
        assertEquals("pay:ok", record.getString("text"));
        assertEquals("acc", record.getString("account"));
        assertEquals("g1", record.getString("appId"));
        assertEquals("d1", record.getString("devId"));
        // A throwable is posted with its stack, whose first line is the exception's toString.
        analytics.customLog(new IllegalStateException("boom"), "test");
        assertTrue(new JSONObject(posted.poll(10, TimeUnit.SECONDS)).getString("stack")
                .startsWith("java.lang.IllegalStateException: boom"));

        server.stop(0);
        // With the server stopped this post fails. Its null tag leaves the text as just "lost".
        analytics.customLog("lost", null);
        String failed = "post to " + url + " failed";
        // This waits at most 100 times 100 ms for the failure line, then expects exactly one, and
        // the failed record is logged once.
        for (int i = 0; i < 100 && count("ValvaviaLogSDK", failed) == 0; i++) Thread.sleep(100);
        assertEquals(1, count("ValvaviaLogSDK", failed));
        assertEquals(1, count("ValvaviaLogSDK", "\"text\":\"lost\""));
    }

    @Test
    public void applicationStartsAnalyticsEarlyOnceAgreed() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Counts are relative, because earlier setup may already have started analytics.
        int started = count("YFY_ValvaviaAnalyticsSdk", "initValvaviaAnalytics");
        // With agree_report 0 in the yfysdk prefs, a new application's onCreate leaves analytics
        // unstarted.
        base.getSharedPreferences("yfysdk", Context.MODE_PRIVATE).edit().putInt("agree_report", 0).commit();
        YFYApplication first = new YFYApplication();
        first.attachBaseContext(base);
        first.onCreate();
        assertEquals(started, count("YFY_ValvaviaAnalyticsSdk", "initValvaviaAnalytics"));

        // With agree_report 1, onCreate starts analytics exactly once, so the count grows by one.
        base.getSharedPreferences("yfysdk", Context.MODE_PRIVATE).edit().putInt("agree_report", 1).commit();
        YFYApplication next = new YFYApplication();
        next.attachBaseContext(base);
        next.onCreate();
        assertEquals(started + 1, count("YFY_ValvaviaAnalyticsSdk", "initValvaviaAnalytics"));
    }
}

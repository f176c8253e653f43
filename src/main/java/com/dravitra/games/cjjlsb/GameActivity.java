/*
 * Hosts a LayaAir game engine in a full-screen Android activity and connects it to QuickSDK login,
 * payment, role reporting and exit, plus WeChat and QQ sharing, ads and Bugly crash reports.
 * onCreate runs a fixed order of setup steps: engine first, then channel detection, then the SDKs
 * that read the detected channel name. JavaScript calls doLogin, doPay, doReportUser and doLogout.
 * Each posts its SDK work to JSBridge.m_Handler, and the results come back to JS as JSON through
 * ExportJavaFunction.CallBackToJS. Lifecycle callbacks forward to the engine plugin, QuickSDK and
 * AdManager, and are guarded by isLoad and quickSdkInited.
 */
package com.dravitra.games.cjjlsb;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.FileNotFoundException;
import java.io.InputStream;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Activity {
    /**
     * QQ API handle set by initQQAPI; it stays null if reading the meta-data or creating the
     * instance throws there.
     */
    public Tencent mTencent;
    /**
     * WeChat API handle created in initWxAPI; the refresh receiver registers the app with it again
     * on each broadcast.
     */
    public IWXAPI wxapi;
    /**
     * Kept so onDestroy can unregister the WeChat refresh receiver; null when initWxAPI failed
     * before registering it.
     */
    private BroadcastReceiver wxRefreshReceiver;
    Updater updater;
    /**
     * Product code and key passed to Sdk.init, both from initQuickSDK and from
     * onRequestPermissionsResult.
     */
    static final String QUICK_SDK_P_CODE = "YOUR_QUICK_SDK_PRODUCT_CODE";
    static final String QUICK_SDK_P_KEY = "YOUR_QUICK_SDK_PRODUCT_KEY";
    /**
     * Set first thing in onCreate and cleared in onDestroy, so getInstance returns null outside
     * that span; the SDK callbacks and posted runnables use it as the activity argument.
     */
    protected static GameActivity _instance;
    /**
     * Static, so it outlives a single activity instance; created and shown in onCreate before the
     * engine view is set.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Static notifiers are built once per process on the first doLogin or doPay. A later activity
     * instance reuses them, and their anonymous classes read channelName from the instance that
     * created them.
     */
    protected static LoginNotifier loginNotifier;
    protected static PayNotifier payNotifier;

    /**
     * 定义游戏插件
     */
    IPlugin mPlugin = null;

    /**
     * 定义游戏插件运行时代理接口
     */
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Becomes true only at the end of initEngine; it gates JS injection in initChannelInfo and the
     * plugin calls in onStart, onStop and onDestroy.
     */
    boolean isLoad = false;
    static final String TAG = "BPPROJ_LAYA";
    /**
     * Replaced by initChannelInfo; it keeps this default if that method throws before the switch
     * assigns it.
     */
    String channelName = "unknow";

    public static GameActivity getInstance() {
        return _instance;
    }

    /**
     * Installs a listener that reapplies immersive full-screen flags whenever system UI visibility
     * changes, so bars that the user swipes in are hidden again; the flags are set only from
     * inside the listener.
     */
    private void hideNavigationButtons() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(final int visibility) {
                int defaultOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                GameActivity.this.getWindow().getDecorView().setSystemUiVisibility(defaultOptions);
                // Display cutout mode exists only from API 28 (P), so short-edge drawing is
                // requested only there; setAttributes is needed for the changed layout params to
                // take effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    GameActivity.this.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    GameActivity.this.getWindow().setAttributes(GameActivity.this.getWindow().getAttributes());
                }
            }
        });
    }

    public AdManager adManager;

    /**
     * Starts QuickSDK login and reports the outcome to JS callback "login" as JSON. ret is 0 on
     * success with openid, token and channel_code; -1 on cancel; -2 on failure with the SDK
     * message.
     */
    public void doLogin() {
        if (loginNotifier == null) {
            // Created and registered only once, so repeated login calls do not stack notifiers.
            loginNotifier = new LoginNotifier() {

                @Override
                public void onCancel() {
                    try {
                        Log.d(TAG, "QuickSDK登录取消");
                        JSONObject ret = new JSONObject();
                        ret.put("ret", -1);
                        ret.put("msg", "cancelled");
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "login", ret);
                    } catch (Exception e) {
                        Log.d(TAG, "执行JS回调出现错误", e);
                    }
                }

                @Override
                public void onFailed(String message, String trace) {
                    try {
                        Log.d(TAG, "QuickSDK登录失败 " + message + " " + trace);
                        // When the channel is "m233", a failed login sends nothing to JS, so the
                        // game gets no "login" callback for that failure.
                        if (channelName.equals("m233")) {
                            return;
                        }
                        JSONObject ret = new JSONObject();
                        ret.put("ret", -2);
                        ret.put("msg", message);
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "login", ret);
                    } catch (Exception e) {
                        Log.d(TAG, "执行JS回调出现错误", e);
                    }
                }

                @Override
                public void onSuccess(UserInfo userInfo) {
                    try {
                        Log.d(TAG, "QuickSDK登录成功 uid=" + userInfo.getUID() + " name=" + userInfo.getUserName());
                        JSONObject ret = new JSONObject();
                        ret.put("ret", 0);
                        ret.put("msg", "ok");
                        ret.put("openid", userInfo.getUID());
                        ret.put("token", userInfo.getToken());
                        // Channel type comes from QuickSDK Extend, not from channelName, so it can
                        // differ from the value injected into JS.
                        ret.put("channel_code", Extend.getInstance().getChannelType());
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "login", ret);
                    } catch (Exception e) {
                        Log.d(TAG, "执行JS回调出现错误", e);
                    }
                }
            };
            QuickSDK.getInstance().setLoginNotifier(loginNotifier);
        }
        // The login call is posted to JSBridge.m_Handler rather than run on the calling thread;
        // the notifier above is registered before this post runs.
        JSBridge.m_Handler.post(new Runnable() {

            @Override
            public void run() {
                User.getInstance().login(GameActivity.getInstance());
            }
        });
    }

    /**
     * Posts a QuickSDK logout; a successful logout reaches the LogoutNotifier set in initQuickSDK,
     * which reloads the game.
     */
    public void doLogout() {
        JSBridge.m_Handler.post(() -> User.getInstance().logout(GameActivity.getInstance()));
    }

    /**
     * Builds a QuickSDK order from a JSON string and starts payment. Results go to JS callback
     * "pay" with ret 0, -1 or -2 and orderId set to the game's own cpOrderId.
     */
    public void doPay(String payParamsStr) {
        if (payNotifier == null) {
            payNotifier = new PayNotifier() {

                @Override
                public void onCancel(String cpOrderId) {
                    try {
                        Log.d(TAG, "QuickSDK支付取消 cpOrder=" + cpOrderId);
                        JSONObject ret = new JSONObject();
                        ret.put("ret", -1);
                        ret.put("msg", "支付取消");
                        ret.put("orderId", cpOrderId);
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", ret);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }

                @Override
                public void onFailed(String cpOrderId, String message, String trace) {
                    try {
                        Log.d(TAG, "QuickSDK支付失败 cpOrder=" + cpOrderId + " message=" + message + " trace=" + trace);
                        JSONObject ret = new JSONObject();
                        ret.put("ret", -2);
                        ret.put("msg", "支付失败:" + message);
                        ret.put("orderId", cpOrderId);
                        ret.put("trace", trace);
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", ret);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }

                @Override
                public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                    try {
                        Log.d(TAG, "QuickSDK支付成功 sdkOrder=" + sdkOrderId + " cpOrder=" + cpOrderId + " extrasParams=" + extrasParams);
                        JSONObject ret = new JSONObject();
                        ret.put("ret", 0);
                        ret.put("msg", "ok");
                        ret.put("orderId", cpOrderId);
                        ret.put("extras", extrasParams);
                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", ret);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            };
            QuickSDK.getInstance().setPayNotifier(payNotifier);
        }
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getString, getInt and getDouble throw JSONException for a missing or
                    // mistyped key. That is caught below and only logged, so malformed params send
                    // no "pay" callback at all.
                    JSONObject options = new JSONObject(payParamsStr);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();

                    // Server, level, party, power and profession fields are fixed values; only
                    // name, id, VIP level, balance, create time and gender come from the JSON.
                    gameRoleInfo.setServerID("1");
                    gameRoleInfo.setServerName("全区服");
                    gameRoleInfo.setGameRoleName(options.getString("userName"));
                    gameRoleInfo.setGameRoleID(options.getString("userId"));
                    gameRoleInfo.setGameUserLevel("1");
                    gameRoleInfo.setVipLevel(options.getString("userVipLevel"));
                    gameRoleInfo.setGameBalance(options.getString("userBalance")); // 角色游戏币余额
                    gameRoleInfo.setPartyName("unknow"); // 游戏的工会或者帮派或者行会的名字，无可填“无”
                    gameRoleInfo.setRoleCreateTime(options.getString("userCreateTime")); // 游戏角色的创建时间，如果没有这个时间，可填上角色的升级时间
                    gameRoleInfo.setPartyId("1"); // 游戏的工会或者帮派或者行的id，无可填1
                    gameRoleInfo.setGameRoleGender(options.getString("userGender")); // 游戏角色性别
                    gameRoleInfo.setGameRolePower("1"); // 游戏角色战力值
                    gameRoleInfo.setPartyRoleId("1"); // 游戏角色工会、帮派或行会的职位id，默认填1，例如领主
                    gameRoleInfo.setPartyRoleName("unknow"); // 游戏的工会或帮派或行会的职位，如工会的会长，帮派的掌门，无可填R1
                    gameRoleInfo.setProfessionId("1"); // 游戏角色的职业ID,默认填1
                    gameRoleInfo.setProfession("unknow"); // 游戏角色的职业，默认填1
                    gameRoleInfo.setFriendlist("无"); // 游戏角色好友关系列表

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(options.getString("payId")); // 商户订单号 (必填，且每次qucik支付都不能相同)
                    orderInfo.setGoodsName(options.getString("payName")); // 商品名称 (必填)
                    // Count, amount and price are read separately and not checked against each
                    // other; for example, payCount 2 with payPrice 6 and payAmount 12 is passed on
                    // exactly as given.
                    orderInfo.setCount(options.getInt("payCount")); // 购买商品个数 (必填)
                    orderInfo.setAmount(options.getDouble("payAmount")); // 总金额 (必填)
                    orderInfo.setGoodsID(options.getString("payIndex")); // 由CP自定义的商品id（必填）
                    orderInfo.setGoodsDesc(options.getString("payDesc")); // 商品描述 (必填)
                    orderInfo.setPrice(options.getDouble("payPrice")); // 商品单价 (必填)
                    orderInfo.setExtrasParams(options.getString("payExtras")); // 透传参数 (必填)
                    Payment.getInstance().pay(GameActivity.getInstance(), orderInfo, gameRoleInfo);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Reports the current role to QuickSDK, tags Bugly crash reports with the user id and stores
     * it in JSBridge.userId. It expects the same role keys as doPay plus a boolean isCreate.
     */
    public void doReportUser(String userInfoStr) {
        JSBridge.m_Handler.post(() -> {
            try {
                JSONObject options = new JSONObject(userInfoStr);
                GameRoleInfo gameRoleInfo = new GameRoleInfo();

                gameRoleInfo.setServerID("1");
                gameRoleInfo.setServerName("全区服");
                gameRoleInfo.setGameRoleName(options.getString("userName"));
                gameRoleInfo.setGameRoleID(options.getString("userId"));
                gameRoleInfo.setGameUserLevel("1");
                gameRoleInfo.setVipLevel(options.getString("userVipLevel"));
                gameRoleInfo.setGameBalance(options.getString("userBalance")); // 角色游戏币余额
                gameRoleInfo.setPartyName("unknow"); // 游戏的工会或者帮派或者行会的名字，无可填“无”
                gameRoleInfo.setRoleCreateTime(options.getString("userCreateTime")); // 游戏角色的创建时间，如果没有这个时间，可填上角色的升级时间
                gameRoleInfo.setPartyId("1"); // 游戏的工会或者帮派或者行的id，无可填1
                gameRoleInfo.setGameRoleGender(options.getString("userGender")); // 游戏角色性别
                gameRoleInfo.setGameRolePower("1"); // 游戏角色战力值
                gameRoleInfo.setPartyRoleId("1"); // 游戏角色工会、帮派或行会的职位id，默认填1，例如领主
                gameRoleInfo.setPartyRoleName("unknow"); // 游戏的工会或帮派或行会的职位，如工会的会长，帮派的掌门，无可填R1
                gameRoleInfo.setProfessionId("1"); // 游戏角色的职业ID,默认填1
                gameRoleInfo.setProfession("unknow"); // 游戏角色的职业，默认填1
                gameRoleInfo.setFriendlist("无"); // 游戏角色好友关系列表

                // Read before any state is changed, so a missing isCreate throws first and leaves
                // the Bugly user id and JSBridge.userId untouched.
                boolean isCreate = options.getBoolean("isCreate");
                CrashReport.setUserId(options.getString("userId"));
                JSBridge.userId = options.getString("userId");
                // isCreate tells QuickSDK whether this report is for a newly created role or for
                // an existing one entering the game.
                User.getInstance().setGameRoleInfo(GameActivity.getInstance(), gameRoleInfo, isCreate);
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Asks QuickSDK to exit; on success, the ExitNotifier from initQuickSDK finishes the activity
     * and ends the process.
     */
    public void exitSafely() {
        Sdk.getInstance().exit(GameActivity.getInstance());
    }

    /**
     * Always returns the constant "-1"; the role reports above use server id "1" instead.
     */
    public String getServerId() {
        return "-1";
    }

    /**
     * AdManager is always constructed so the lifecycle methods can call it without a null check;
     * init runs only when the channel is not "local". This depends on initChannelInfo having set
     * channelName first.
     */
    protected void initAdSystem() {
        adManager = new AdManager();
        if (!"local".equals(channelName)) {
            adManager.init(this);
        }
    }

    /**
     * Uses channelName as the Bugly app channel, so it must run after initChannelInfo.
     */
    public void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(channelName);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Resolves channelName from the "channel_name" manifest meta-data and a sub-channel, then, if
     * the engine is loaded, pushes channel name, version code and Env.ENV into JS globals.
     */
    protected void initChannelInfo() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Log.d(TAG, "当前packageName " + getPackageName());
            String cn = ai.metaData.getString("channel_name");
            Log.d(TAG, "当前channelName " + cn);
            // The sub-channel is first asked of QuickSDK Extend; the asset file below is used only
            // when that answer is null or empty.
            String subCn = Extend.getInstance().callFunction(this, 0);
            Log.d(TAG, "当前subChannelName " + subCn);
            try {
                // 渠道接口未给出子渠道时，读取打包时写入的渠道文件
                if (subCn == null || "".equals(subCn)) {
                    InputStream inputStream = getAssets().open("quickgame_sdk/channel_id.txt");
                    int c = -1;
                    StringBuilder builder = new StringBuilder();
                    try {
                        // Reads the file one byte at a time and turns each byte into one char, so
                        // the whole file, including any trailing newline, becomes the sub-channel.
                        while ((c = inputStream.read()) != -1) {
                            builder.append((char) c);
                        }
                    } finally {
                        inputStream.close();
                    }
                    subCn = builder.toString();
                    Log.d(TAG, "修正subChannelName " + subCn);
                }
            } catch (FileNotFoundException e) {
                // A missing file is only logged; subCn keeps its null or empty value, and for the
                // "official" case that value becomes channelName.
                Log.e(TAG, e.getMessage());
            }
            // Switching on a null cn throws NullPointerException, which the outer catch logs, so
            // channelName stays "unknow". Example: cn "official" with file text "abc" gives
            // channelName "abc"; cn "quicksdk_channel" gives "local"; any other cn is used as is.
            switch (cn) {
                case "quicksdk_channel": {
                    channelName = "local";
                }
                    break;
                case "official":
                    channelName = subCn;
                    break;
                default:
                    channelName = cn;
                    break;
            }
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Log.d(TAG, "当前ClientChannelName " + channelName);
            // Works only because onCreate calls initEngine before this method; otherwise isLoad is
            // false and no globals are set.
            if (isLoad) {
                // With channelName "local" and versionCode 12, this builds
                // window.$bp$native$android$channelName="local";window.$bp$native$android$versionCode=12;
                // and the channel name is inserted without escaping.
                String script = "window.$bp$native$android$channelName=\"" + channelName + "\";";
                script += "window.$bp$native$android$versionCode=" + packageInfo.versionCode + ";";
                ConchJNI.RunJS(script);
                ConchJNI.RunJS("window.$bp$native$android$env=\"" + Env.ENV + "\";");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Creates the runtime proxy and the game plugin, links them, sets options, then installs the
     * plugin view as the activity content. The proxy must be set on the plugin before
     * game_plugin_init.
     */
    public void initEngine() {
        /**
         * 创建运行时代理实例
         */
        mProxy = new RuntimeProxy(this);
        /**
         * 创建游戏插件实例，并设置游戏插件的运行时代理
         */
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        /**
         * 初始化游戏插件运行前的配置项,如果需要每次更新则 localize 设为false
         */
        mPlugin.game_plugin_set_option("localize", "false");
        // The game is loaded from Env.GAMEURL, the same URL the Updater is given in onCreate.
        mPlugin.game_plugin_set_option("gameUrl", Env.GAMEURL);
        /**
         * 初始化游戏插件，参数为屏幕方向
         */
        mPlugin.game_plugin_init(5);
        /**
         * 添加游戏插件提供的画面到当前页面
         */
        setContentView(mPlugin.game_plugin_get_view());
        // Set only after setContentView, so an exception earlier in this method leaves isLoad
        // false and the plugin lifecycle calls are skipped.
        isLoad = true;
    }

    /**
     * Reads the QQ share id from manifest meta-data, strips its two-letter prefix and creates the
     * Tencent instance with a file provider authority built from the package name.
     */
    protected void initQQAPI() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String qqShareId = ai.metaData.getString("bp_qqshare_id");
            // If the meta-data still holds the literal value "qqquicksdk_bpqqshareid", a built-in
            // id is used instead.
            if ("qqquicksdk_bpqqshareid".equals(qqShareId)) {
                qqShareId = "qqYOUR_QQ_APP_ID";
            }
            // 去掉 "qq" 前缀
            if (qqShareId != null) {
                // For example, "qq12345" becomes "12345". A value shorter than two characters
                // throws here, the catch logs it, and mTencent stays null.
                qqShareId = qqShareId.substring(2);
            }
            Log.d(TAG, "当前qqshareid " + qqShareId);
            mTencent = Tencent.createInstance(qqShareId, this, getPackageName() + ".qqshareprovider");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Registers QuickSDK notifiers for init, logout, account switch and exit, then runs Sdk.init
     * now if both permissions are held, or requests them with request code 1.
     */
    protected void initQuickSDK() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "QuickSDK初始化成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "QuickSDK初始化失败");
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "QuickSDK注销成功");
                // After a logout or an account switch, the game is reloaded through JSBridge so
                // that JS starts again from login.
                JSBridge.reload();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "QuickSDK注销失败");
            }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG,
                        "QuickSDK账号切换成功 uid=" + userInfo.getUID() + " name=" + userInfo.getUserName());
                JSBridge.reload();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "QuickSDK账号切换失败");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "QuickSDK账号切换取消");
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "QuickSDK退出成功");
                GameActivity.getInstance().finish();
                // System.exit after finish ends the process outright, so the static fields do not
                // survive into a later launch.
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "QuickSDK退出失败");
            }
        });

        try {
            // Sdk.init runs here only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are
            // granted; otherwise it waits for onRequestPermissionsResult.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Sdk.getInstance().init(this, QUICK_SDK_P_CODE, QUICK_SDK_P_KEY);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            // If the permission check itself throws, the same request is made, so init still goes
            // through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    /**
     * Creates the WeChat API from the "bp_wxshare_id" meta-data, registers the app, and listens
     * for WeChat's refresh broadcast to register again.
     */
    protected void initWxAPI() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            String wxShareId = ai.metaData.getString("bp_wxshare_id");
            // If the meta-data still holds the literal "quicksdk_bpwxshareid", a built-in app id
            // replaces it.
            if ("quicksdk_bpwxshareid".equals(wxShareId)) {
                wxShareId = "YOUR_WX_APP_ID";
            }
            Log.d(TAG, "当前wxshareid " + wxShareId);
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxapi = WXAPIFactory.createWXAPI(this, wxShareId, true);
            // 将应用的appId注册到微信
            {
                final String WX_APP_ID = wxShareId;
                wxapi.registerApp(WX_APP_ID);
                // 动态监听微信启动广播进行注册到微信
                BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        wxapi.registerApp(WX_APP_ID);
                    }
                };
                // The receiver is stored only after registerReceiver returns, so onDestroy
                // unregisters only a receiver that was actually registered.
                registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
                wxRefreshReceiver = receiver;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Forwards activity results to QuickSDK so that its channel login and payment screens can
     * report back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The order matters: the window feature before any content view, then the engine before
     * channel detection (for the JS injection), channel detection before ads and Bugly, and
     * initQuickSDK before the quickSdkInited check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any setup so that getInstance works inside the SDK callbacks and posted
        // runnables started below.
        _instance = this;
        // requestFeature has to come before setContentView, which initEngine calls, or Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationButtons();
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        updater = new Updater(this.getApplicationContext(), Env.GAMEURL);
        // Version check and cleanup run before the engine starts loading from the same game URL.
        updater.checkVersionUpdate();
        updater.cleanup();
        initEngine();
        initChannelInfo();
        initQuickSDK();
        initWxAPI();
        initQQAPI();
        initAdSystem();
        initBugly();
        // True once initQuickSDK has registered its init notifier, even when Sdk.init is still
        // waiting on the permission result.
        if (quickSdkInited()) {
            Sdk.getInstance().onCreate(this);
        }
        JSBridge.initSounds();
    }

    /**
     * Clears the static instance, then tears down the engine, QuickSDK, ads, the WeChat receiver
     * and JSBridge.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        _instance = null;
        if (isLoad) {
            /**
             * 活动对象销毁
             */
            mPlugin.game_plugin_onDestory();
        }
        if (quickSdkInited()) {
            Sdk.getInstance().onDestroy(this);
        }
        // Relies on initAdSystem having run in onCreate; adManager is not null-checked here or in
        // onPause and onResume.
        adManager.onDestroy(this);
        if (wxRefreshReceiver != null) {
            unregisterReceiver(wxRefreshReceiver);
        }
        JSBridge.onDestroy();
    }

    /**
     * Passes every key to the default handling; back-key handling is not changed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards new intents to QuickSDK, for example results returned by a channel's login or
     * payment app.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (quickSdkInited()) {
            Sdk.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (quickSdkInited()) {
            Sdk.getInstance().onPause(this);
        }
        adManager.onPause(this);
    }

    /**
     * Both branches call Sdk.init with the same arguments, and requestCode is not checked, so
     * QuickSDK is initialised whatever the user answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(this, QUICK_SDK_P_CODE, QUICK_SDK_P_KEY);
        } else {
            Sdk.getInstance().init(this, QUICK_SDK_P_CODE, QUICK_SDK_P_KEY);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (quickSdkInited()) {
            Sdk.getInstance().onRestart(this);
        }
    }

    /**
     * Each resume calls JSBridge.share_callback(1) before QuickSDK and ads are resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.share_callback(1);
        if (quickSdkInited()) {
            Sdk.getInstance().onResume(this);
        }
        adManager.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
            // The && guard calls window.onAppResume only if the game defined it; it runs after the
            // plugin has resumed.
            ConchJNI.RunJS("window.onAppResume && window.onAppResume();");
        }

        // When JSBridge marked a web page as open, coming back to this activity triggers its
        // callback.
        if (JSBridge.openingWeb) {
            JSBridge.openwebCallback();
        }
        if (quickSdkInited()) {
            Sdk.getInstance().onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isLoad) {
            // JS gets onAppPause while the plugin is still running, before game_plugin_onPause
            // stops it.
            ConchJNI.RunJS("window.onAppPause && window.onAppPause();");
            mPlugin.game_plugin_onPause();
        }
        if (quickSdkInited()) {
            Sdk.getInstance().onStop(this);
        }
    }

    /**
     * Reports whether QuickSDK holds an init notifier, which initQuickSDK sets; it does not check
     * whether Sdk.init has finished or succeeded.
     */
    protected boolean quickSdkInited() {
        return QuickSDK.getInstance().getInitNotifier() != null;
    }

}

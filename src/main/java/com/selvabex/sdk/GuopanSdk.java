/*
 * Connects the host YFYSDK framework to an IGPApi that GPApiFactory supplies asynchronously. init
 * records the activity and registers lifecycle callbacks, and YFYSDK's onCreate then triggers
 * initSDK, which fetches, configures and initializes the API. Login, logout, exit, pay,
 * player-info upload and real-name certification each call into that API and report outcomes back
 * through YFYSDK's onLogin, onLogout and numeric onResult codes. Each of these entry points first
 * checks mIGPApi and logs and returns when it is null, so calls made before the factory callback
 * arrives, or after destroySDK, do nothing. pay is the exception: it reports code 11 in that case.
 */
package com.selvabex.sdk;

import android.app.Activity;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPOpenCertWindowResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPOpenCertWindowObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.utils.android.library.log.LOG;

import org.json.JSONObject;

public class GuopanSdk {

    private final String TAG = "YFY_GuopanSdk";
    /**
     * Host activity stored by init and passed to login, pay and SDK initialization; it must be set
     * before onCreate fires initSDK.
     */
    private Activity mActivity;
    private static GuopanSdk instance = null;
    /**
     * Keys read from YFYSDK's SDK params: a debug flag for setLogOpen, plus the app id and key
     * passed to initSdk; login also copies the app id into its result JSON.
     */
    private final String KEY_GUOPAN_DEBUG_KEY = "key_guopan_debug_key";
    private final String KEY_GUOPAN_APPID_KEY = "key_guopan_appid_key";
    private final String KEY_GUOPAN_APPKEY_KEY = "key_guopan_appkey_key";

    /**
     * Lazily creates one shared instance on the first call; every later call returns that same
     * object.
     */
    public static GuopanSdk getInstance() {
        if (instance == null) {
            instance = new GuopanSdk();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // Only the registration happens here; the API is not requested until YFYSDK delivers
        // onCreate, and onDestroy drops it again.
        YFYSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
            @Override
            public void onCreate() {
                super.onCreate();
                LOG.i(TAG, "onCreate()");
                initSDK();
            }

            @Override
            public void onDestroy() {
                LOG.i(TAG, "onDestroy()");
                destroySDK();
            }
        });
    }

    /**
     * Null until the factory callback in initSDK assigns it, and cleared by destroySDK.
     */
    private IGPApi mIGPApi = null;

    /**
     * SDK销毁
     */
    private void destroySDK() {
        // Only drops the reference, so later entry points see null and return early until initSDK
        // runs again.
        LOG.i(TAG, "destroySDK");
        if (mIGPApi != null) {
            mIGPApi = null;
        }
    }

    /**
     * 账号登录
     */
    public void login() {
        LOG.i(TAG, "login");
        if (mIGPApi == null) {
            LOG.i(TAG, "获取IGPApi对象失败！");
            return;
        }
        mIGPApi.login(mActivity, new IGPUserObsv() {

            @Override
            public void onFinish(GPUserResult result) {

                // On success the uin and token are read from the API after the callback, not from
                // the result object, and are sent as JSON with game_uin, token and appid.
                if (result.mErrCode == 0) {
                    String loginUin = mIGPApi.getLoginUin();
                    String loginToken = mIGPApi.getLoginToken();
                    String resultLogin = "";
                    try {
                        JSONObject json = new JSONObject();
                        json.put("game_uin", loginUin);
                        json.put("token", loginToken);
                        json.put("appid", YFYSDK.getInstance().getSDKParams().getString(KEY_GUOPAN_APPID_KEY));
                        // If building the JSON throws, resultLogin stays the empty string, and
                        // onLoginResult is still called with it.
                        resultLogin = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LOG.i(TAG, "login result game_uin: " + loginUin);
                    YFYSDK.getInstance().onLoginResult(resultLogin);
                } else {
                    String errorMsg = result.toString();
                    LOG.i(TAG, "login:登录失败：" + errorMsg);
                    // Reports code 5 with the result text, then starts login again, so each
                    // failure reopens the login flow with no retry limit here.
                    YFYSDK.getInstance().onResult(5, errorMsg);
                    login();
                }
            }
        });
    }


    /**
     * 注销
     */
    public void logout() {
        LOG.i(TAG, "logout");
        if(mIGPApi == null){
            LOG.i(TAG, "获取IGPApi对象失败！");
        } else {
            // onLogout is only reached when the API exists; with a null API nothing is reported.
            mIGPApi.logout();
            YFYSDK.getInstance().onLogout();
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        LOG.i(TAG, "switchLogin");
        // Only logs out; no new login is started here.
        logout();
    }

    /**
     * 退出游戏
     */
    public void exit() {
        LOG.i(TAG, "exit");
        if (mIGPApi == null) {
            LOG.i(TAG, "获取IGPApi对象失败！");
            return;
        }
        mIGPApi.exit(new IGPExitObsv() {

            @Override
            public void onExitFinish(GPExitResult result) {
                LOG.i(TAG, "退出回调: " + result.toString());
                // Only result code 1 reports code 36, with an empty message; any other exit result
                // is only logged.
                if (1 == result.mResultCode) {
                    YFYSDK.getInstance().onResult(36, "");
                }
            }
        });
    }

    /**
     * 支付接口
     *
     * @param params
     */
    public void pay(PayParams params) {
        LOG.i(TAG, "pay");
        // A null params, a missing API object or unreadable pay JSON each report 11.
        if (params == null) {
            LOG.i(TAG, "pay failed payparams is null");
            YFYSDK.getInstance().onResult(11, "支付失败");
            return;
        }

        if (mIGPApi == null) {
            LOG.i(TAG, "pay:获取IGPApi对象失败！");
            YFYSDK.getInstance().onResult(11, "支付失败");
            return;
        }

        // Defaults that the try block overwrites. They are never used on the failure path, because
        // a parse error returns before the payment is built.
        String itemName = "";
        String paymentDes = "";
        float itemPrice = 0;
        int itemCount = 0;
        float itemOrigPrice = 0;
        String serialNumber = "";
        String itemId = "";
        String playerId = "";
        String playerNickName = "";
        String serverId = "";
        String serverName = "";
        float rate = 0;

        // Keys absent from the JSON fall back to optString's empty string, optInt's 0 and
        // optDouble's NaN, which stays NaN when cast to float. If yfyResult is not valid JSON,
        // nothing is bought.
        try {
            String yfyResult = params.getYfyResult();
            JSONObject json = new JSONObject(yfyResult);
            itemName = json.optString("itemName");
            paymentDes = json.optString("paymentDes");
            itemPrice = (float) json.optDouble("itemPrice");
            itemOrigPrice = (float) json.optDouble("itemOrigPrice");
            itemId = json.optString("itemId");
            itemCount = json.optInt("itemCount");
            serialNumber = json.optString("serialNumber");
            playerId = json.optString("playerId");
            playerNickName = json.optString("playerNickName");
            serverId = json.optString("serverId");
            serverName = json.optString("serverName");
            rate = (float) json.optDouble("rate");
        } catch (Exception e) {
            e.printStackTrace();
            YFYSDK.getInstance().onResult(11, "支付失败");
            return;
        }

        // Copies the parsed values field by field, and adds the activity from init plus a reserved
        // string.
        GPSDKGamePayment mGPSDKGamePayment = new GPSDKGamePayment();
        mGPSDKGamePayment.mItemName = itemName;
        mGPSDKGamePayment.mPaymentDes = paymentDes;
        mGPSDKGamePayment.mItemPrice = itemPrice;
        mGPSDKGamePayment.mItemCount = itemCount;
        mGPSDKGamePayment.mItemOrigPrice = itemOrigPrice;
        mGPSDKGamePayment.mCurrentActivity = mActivity;
        mGPSDKGamePayment.mSerialNumber = serialNumber;
        mGPSDKGamePayment.mItemId = itemId;
        // Appends the current time in milliseconds, so each call gets a different reserved value.
        mGPSDKGamePayment.mReserved = "reserved_string_" + System.currentTimeMillis();
        mGPSDKGamePayment.mPlayerId = playerId;
        mGPSDKGamePayment.mPlayerNickName = playerNickName;
        mGPSDKGamePayment.mServerId = serverId;
        mGPSDKGamePayment.mServerName = serverName;
        mGPSDKGamePayment.mRate = rate;

        LOG.i(TAG, "pay:payParam: " + mGPSDKGamePayment.toString());
        // Outcome mapping: a null result or a nonzero mErrCode reports 11, and mErrCode 0 reports
        // 10.
        mIGPApi.buy(mGPSDKGamePayment, new IGPPayObsv() {

            @Override
            public void onPayFinish(GPPayResult result) {

                if (result == null) {
                    LOG.i(TAG, "pay:支付失败！");
                    YFYSDK.getInstance().onResult(11, "支付失败");
                } else {
                    if (result.mErrCode == 0) {
                        LOG.i(TAG, "pay:支付成功！");
                        YFYSDK.getInstance().onResult(10, "支付成功");
                    } else {
                        LOG.i(TAG, "pay:支付失败！！ " + "ErroCode: " + result.mErrCode);
                        YFYSDK.getInstance().onResult(11, "支付失败");
                    }
                }
            }
        });
    }

    public void submitExtraData(UserExtraData data) {
        LOG.i(TAG, "submitExtraData");

        if (data == null) {
            LOG.i(TAG, "submitExtraData:传入参数有误");
            return;
        }

        if (mIGPApi == null) {
            LOG.i(TAG, "pay:获取IGPApi对象失败！");
            return;
        }

        GPSDKPlayerInfo mGPSDKPlayerInfo = new GPSDKPlayerInfo();

        // map the data type to the SDK's upload type
        int dataType = data.getDataType();
        // Data type 2 maps to 102, 3 to 100, 4 to 101 and 5 to 103; any other type leaves mType
        // unset by this code.
        if (2 == dataType) {
            mGPSDKPlayerInfo.mType = 102;
        } else if (3 == dataType) {
            mGPSDKPlayerInfo.mType = 100;
        } else if (4 == dataType) {
            mGPSDKPlayerInfo.mType = 101;
        } else if (5 == dataType) {
            mGPSDKPlayerInfo.mType = 103;
        }

        mGPSDKPlayerInfo.mGameLevel = data.getRoleLevel();
        mGPSDKPlayerInfo.mPlayerId = data.getRoleID();
        mGPSDKPlayerInfo.mPlayerNickName = data.getRoleName();
        // The server ID is turned into text, so 7 becomes "7".
        mGPSDKPlayerInfo.mServerId = String.valueOf(data.getServerID());
        mGPSDKPlayerInfo.mServerName = data.getServerName();

        // Balance, VIP level and party name are always sent as these fixed values, not taken from
        // data.
        mGPSDKPlayerInfo.mBalance = 0;
        mGPSDKPlayerInfo.mGameVipLevel = "0";
        mGPSDKPlayerInfo.mPartyName = "";
        LOG.i(TAG, "GPSDKPlayerInfo:" + mGPSDKPlayerInfo.toString());

        mIGPApi.uploadPlayerInfo(mGPSDKPlayerInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult result) {
                // The upload outcome is only logged; nothing is reported back to YFYSDK.
                if (result.mResultCode == 0) {
                    LOG.i(TAG, "submitExtraData:报数据回调:成功");
                } else {
                    LOG.i(TAG, "submitExtraData:报数据回调:失败");
                }
            }
        });
    }

    public void realNameRegister() {

        if(mIGPApi == null){
            LOG.i(TAG, "pay:获取IGPApi对象失败！");
            return;
        }

        mIGPApi.openCertWindow(new IGPOpenCertWindowObsv() {

            @Override
            public void onOpenCertWindowFinish(GPOpenCertWindowResult result) {
                // Only mErrCode 2 goes on to query the certification info; any other code is
                // logged as a failed verification.
                if (2 == result.mErrCode) {
                    queryAntiAddiction();
                } else {
                    LOG.i(TAG, "onOpenCertWindowFinish:玩家本次实名认证失败");
                }
            }
        });
    }

    public void queryAntiAddiction() {
        LOG.i(TAG, "queryAntiAddiction");

        if(mIGPApi == null){
            LOG.i(TAG, "pay:获取IGPApi对象失败！");
            return;
        }
        mIGPApi.queryCertInfo(new IGPQueryCertInfoObsv() {

            @Override
            public void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo info) {
                LOG.i(TAG, "queryAntiAddiction:onQueryCertInfoFinish");

                // With mErrCode 0 and certified info, reports code 39 with adult and age. For
                // example, age 17 gives {"adult":0,"age":17} and age 18 gives adult 1. Uncertified
                // info with mErrCode 0 reports nothing.
                if (result.mErrCode == 0) {
                    if (info.mHasCertified) {
                        LOG.i(TAG, "queryAntiAddiction:onQueryCertInfoFinish:已认证");
                        try {
                            JSONObject json = new JSONObject();
                            if (info.mAge >= 18) {
                                json.put("adult", 1);
                            } else {
                                json.put("adult", 0);
                            }
                            json.put("age", info.mAge);
                            LOG.i(TAG, "queryAntiAddiction:" + json.toString());
                            YFYSDK.getInstance().onResult(39, json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LOG.i(TAG, "queryAntiAddiction:onQueryCertInfoFinish:未认证");
                    // A failed query reopens the certification window, so this method and
                    // realNameRegister can alternate until one of them ends the chain.
                    realNameRegister();
                }
            }
        });
    }

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // The API is assigned before the null check, so a null delivery leaves mIGPApi null and
        // every entry point returns early.
        GPApiFactory.getGPApiForMarshmellow(mActivity, new Callback() {
            @Override
            public void onCallBack(IGPApi iGPApi) {
                LOG.i(TAG, "initSDK:onCallBack");
                mIGPApi = iGPApi;

                if (mIGPApi == null) {
                    return;
                }
                // Reads the debug flag, app id and app key when the API arrives, so the SDK params
                // must be loaded by then.
                boolean debug = YFYSDK.getInstance().getSDKParams().getBoolean(KEY_GUOPAN_DEBUG_KEY);
                String appId = YFYSDK.getInstance().getSDKParams().getString(KEY_GUOPAN_APPID_KEY);
                String appKey = YFYSDK.getInstance().getSDKParams().getString(KEY_GUOPAN_APPKEY_KEY);

                // Order: enable logging, forward onCreate, attach the event observer, then call
                // initSdk with the activity and credentials.
                mIGPApi.setLogOpen(debug);
                mIGPApi.onCreate(mActivity);

                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    // Account switches raised inside the SDK are ignored here.
                    @Override
                    public void onSdkSwitchAccount() {
                    }

                    @Override
                    public void onSdkLogout() {
                        LOG.i(TAG, "sdk内部登出:onSdkLogout");
                        // A logout raised inside the SDK goes through logout(), which calls
                        // mIGPApi.logout again and then notifies YFYSDK.
                        logout();
                    }
                });

                LOG.i(TAG, "initSDK:debug" + debug + " appID:" + appId);

                mIGPApi.initSdk(mActivity, appId, appKey, new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult result) {
                        // Success reports 53 and a failure 54; mIGPApi stays set either way.
                        if (result.mInitErrCode == 0) {
                            LOG.i(TAG, "initSDK:初始化成功");
                            YFYSDK.getInstance().onResult(53, "初始化成功");
                        } else {
                            LOG.i(TAG, "initSDK:初始化失败： mInitErrCode: " + result.mInitErrCode);
                            // Logs only whether a login token exists, not its value.
                            LOG.i(TAG, "loginToken present: " + (mIGPApi.getLoginToken() != null));
                            YFYSDK.getInstance().onResult(54, "初始化失败：" + result.mInitErrCode);
                        }
                    }
                });
            }
        });
    }
}

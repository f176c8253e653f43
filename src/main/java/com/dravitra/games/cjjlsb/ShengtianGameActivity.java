/*
 * Connects the game to the YFYPlatform SDK. doLogin, doPay and doReportUser post their work to
 * JSBridge.m_Handler, which turns JSON strings into SDK objects. The SDK answers through callbacks
 * that build a JSON object with "ret" and "msg" and pass it to JS through
 * ExportJavaFunction.CallBackToJS under the name "login" or "pay". initQuickSDK must run first.
 * The two flags let a login that was asked for before init finished be carried out once init
 * succeeds. Each lifecycle method gives the event to YFYSDK before the superclass.
 */
package com.dravitra.games.cjjlsb;

import android.content.Intent;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.selvabex.sdk.PayParams;
import com.selvabex.sdk.UserExtraData;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.platform.U8ExitListener;
import com.selvabex.sdk.platform.U8InitListener;
import com.selvabex.sdk.platform.YFYPlatform;
import com.selvabex.sdk.verify.UToken;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ShengtianGameActivity extends GameActivity implements U8InitListener {
  static final String TAG = "BPPROJ_LAYA";
  
  /**
   * Set by doLogin and reset only by initQuickSDK, so onInitResult can tell whether a login is
   * waiting.
   */
  private boolean isCallLogin;
  
  /**
   * Becomes true only in onInitResult's success branch; until then doLogin just records the
   * request.
   */
  private boolean isSdkInited;
  
  public void doLogin() {
    // Set before the check so the request is kept while init is still running; nothing here clears
    // it.
    this.isCallLogin = true;
    if (this.isSdkInited)
      JSBridge.m_Handler.post(() -> YFYPlatform.getInstance().login(ShengtianGameActivity.this)); 
  }
  
  public void doLogout() {
    JSBridge.m_Handler.post(() -> YFYPlatform.getInstance().logout());
  }
  
  public void doPay(String data) {
    // Parsing runs inside the posted task, so a malformed payload is only logged and no "pay"
    // callback reaches JS.
    JSBridge.m_Handler.post(() -> {
          try {
            JSONObject infoJson = new JSONObject(data);
            PayParams payParams = new PayParams();
            // getString and getInt throw JSONException on a missing key, which ends the whole
            // request. getInt also accepts a numeric string, e.g. "price":"600" gives 600.
            payParams.setOrderID(infoJson.getString("order_id"));
            payParams.setProductId(infoJson.getString("product_id"));
            payParams.setProductName(infoJson.getString("product_name"));
            payParams.setPrice(infoJson.getInt("price"));
            payParams.setRoleId(infoJson.getString("role_id"));
            payParams.setRoleName(infoJson.getString("role_name"));
            payParams.setRoleLevel(infoJson.getInt("role_level"));
            // The JSON key server_code feeds the server ID.
            payParams.setServerId(infoJson.getString("server_code"));
            payParams.setServerName(infoJson.getString("server_name"));
            payParams.setExtension(infoJson.getString("extension"));
            payParams.setTimestamp(infoJson.getString("timestamp"));
            payParams.setSign(infoJson.getString("sign"));
            // The result arrives later through onPayResult, not as a return value.
            YFYPlatform.getInstance().pay(this, payParams);
          } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
          } 
        });
  }
  
  public void doReportUser(String data) {
    JSBridge.m_Handler.post(() -> {
          try {
            JSONObject infoJson = new JSONObject(data);
            // An absent or non-boolean isCreate counts as false, which picks the second data type.
            boolean isCreate = infoJson.optBoolean("isCreate", false);
            UserExtraData userExtraData = new UserExtraData();
            // 2 = role created, 3 = role entered game
            userExtraData.setDataType(isCreate ? 2 : 3);
            // Money, role level and server ID and name are fixed values and are not read from the
            // payload.
            userExtraData.setMoneyNum(0);
            // Accepts a number or a numeric string, fractions dropped. A missing or unreadable
            // value gives 0.
            userExtraData.setRoleCreateTime(infoJson.optLong("userCreateTime", 0));
            userExtraData.setRoleID(infoJson.getString("userId"));
            userExtraData.setRoleName(infoJson.getString("userName"));
            userExtraData.setRoleLevel("1");
            // Reuses the creation time as the level-up time.
            userExtraData.setRoleLevelUpTime(infoJson.optLong("userCreateTime", 0));
            userExtraData.setServerID(1);
            userExtraData.setServerName("全区服");
            // Because setRoleID and setRoleName throw first on a missing key, Bugly and
            // JSBridge.userId are updated only when the whole parse succeeds.
            CrashReport.setUserId(infoJson.getString("userId"));
            JSBridge.userId = infoJson.getString("userId");
            YFYPlatform.getInstance().submitExtraData(userExtraData);
          } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
          } 
        });
  }
  
  public void exitSafely() {
    // The SDK's confirmation reaches the exit listener set in initQuickSDK, which ends the
    // process.
    YFYPlatform.getInstance().exit();
  }
  
  public String getServerId() {
    // Runs directly on the caller's thread, unlike the posted calls.
    return YFYPlatform.getInstance().getServerId();
  }
  
  protected void initQuickSDK() {
    // Clears both flags so a new init starts with no pending login.
    this.isSdkInited = false;
    this.isCallLogin = false;
    YFYPlatform.getInstance().setTest(false);
    YFYPlatform.getInstance().init(this, "YOUR_GAME_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET", this);
    YFYPlatform.getInstance().setExitLisener(new U8ExitListener() {
          public void onGameExit() {
            Log.d(TAG, "YFYSDK退出成功");
            GameActivity.getInstance().finish();
            // Ends the whole process after finishing the activity, so no later code or callback
            // runs.
            System.exit(0);
          }
        });
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // SDK hook first, then super; every lifecycle override below keeps this order.
    YFYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  protected void onDestroy() {
    YFYSDK.getInstance().onDestroy();
    super.onDestroy();
  }
  
  public void onInitResult(int code, String msg) {
    // Any code other than 53 or 54 is ignored and leaves isSdkInited false.
    switch (code) {
      case 54:
        Log.d(TAG, "YFYSDK初始化失败 " + msg);
        break;
      case 53:
        Log.d(TAG, "YFYSDK初始化成功");
        this.isSdkInited = true;
        // a login requested before init finished is carried out now
        if (this.isCallLogin)
          doLogin(); 
        break;
    } 
  }
  
  public void onLoginResult(int code, UToken uToken) {
    // uToken is read only when the code is 4. Any other code sends ret -1 with the code in the
    // message.
    if (code != 4) {
      try {
        Log.d(TAG, "YFYSDK登录失败 code=" + code);
        JSONObject json = new JSONObject();
        json.put("ret", -1);
        json.put("msg", "登录失败，code=" + code);
        // Any exception, including one from CallBackToJS, is caught and logged so it does not
        // reach the SDK's caller.
        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "login", json);
      } catch (Exception e) {
        Log.d(TAG, "执行JS回调出现错误", e);
      }  
    } else {
      try {
        Log.d(TAG, "YFYSDK登录成功 uid=" + uToken.getUserID() + " name=" + uToken.getUsername());
        JSONObject json = new JSONObject();
        json.put("ret", 0);
        json.put("msg", "ok");
        json.put("openid", uToken.getUserID());
        json.put("token", uToken.getToken());
        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "login", json);
      } catch (Exception e) {
        Log.d(TAG, "执行JS回调出现错误", e);
      } 
    }
  }
  
  public void onLogout() {
    // A logout reloads the game through JSBridge; JS gets no logout callback.
    JSBridge.reload();
  }
  
  protected void onNewIntent(Intent intent) {
    YFYSDK.getInstance().onNewIntent(intent);
    super.onNewIntent(intent);
  }
  
  protected void onPause() {
    YFYSDK.getInstance().onPause();
    super.onPause();
  }
  
  public void onPayResult(int code, String msg) {
    // ret mapping: 10 gives 0 with "ok", 33 gives -4, and any other code gives -1 with the SDK's
    // message.
    switch (code) {
      case 10:
        try {
          Log.d(TAG, "YFYSDK支付成功 s=" + msg);
          JSONObject json = new JSONObject();
          json.put("ret", 0);
          json.put("msg", "ok");
          ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", json);
        } catch (JSONException e) {
          Log.e(TAG, e.getMessage(), e);
        } 
        break;
      case 33:
        try {
          Log.d(TAG, "YFYSDK支付取消 s=" + msg);
          JSONObject json = new JSONObject();
          json.put("ret", -4);
          json.put("msg", "支付取消");
          ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", json);
        } catch (JSONException e) {
          Log.e(TAG, e.getMessage(), e);
        } 
        break;
      default:
        try {
          Log.d(TAG, "YFYSDK支付失败 code=" + code + " message=" + msg);
          JSONObject json = new JSONObject();
          json.put("ret", -1);
          // Android's JSONObject.put drops the key when the value is null, so a null msg gives
          // JSON without "msg".
          json.put("msg", msg);
          ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "pay", json);
        } catch (JSONException e) {
          Log.e(TAG, e.getMessage(), e);
        } 
        break;
    } 
  }
  
  public void onQueryAddictionResult(int code, String msg) {}
  
  public void onRealNameResult(int code, String msg) {}
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    YFYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  protected void onRestart() {
    YFYSDK.getInstance().onRestart();
    super.onRestart();
  }
  
  protected void onResume() {
    YFYSDK.getInstance().onResume();
    super.onResume();
  }
  
  protected void onStart() {
    YFYSDK.getInstance().onStart();
    super.onStart();
  }
  
  protected void onStop() {
    YFYSDK.getInstance().onStop();
    super.onStop();
  }
  
  public void onSwitchAccount(UToken uToken) {
    // The new token is not used; the game reloads and logs in again from JS.
    JSBridge.reload();
  }
}

/*
 * Static entry points that the LayaAir JavaScript runtime calls to reach native Android features:
 * dialogs, clipboard, splash-screen control, short sounds through a SoundPool, an embedded video
 * player, rewarded video ads, image sharing, and hand-offs of login, logout, pay and user reports
 * to GameActivity. View and dialog work is posted to the main-thread handler m_Handler, and
 * results go back to JS through ExportJavaFunction.CallBackToJS, keyed by this class name and a
 * method-name string. The flags shareing, videoAding and openingWeb mark a pending request, so its
 * callback replies at most once, and onDestroy clears all three. initSounds must run before
 * loadSound, playSound or stopSound do anything, because each returns early while mSoundPool is
 * null.
 */
package com.dravitra.games.cjjlsb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper. Bridge methods can be called off the UI thread, so every dialog,
     * view and splash change is posted through this handler.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static Activity mMainActivity = null;
    static String TAG = "BPPROJ_LAYA";
    static String userId = null;
    /**
     * Stays null until initSounds runs. The sound methods test it to decide whether sound support
     * is ready.
     */
    protected static SoundPool mSoundPool;
    /**
     * Maps an asset path such as "sound/jinbi.ogg" to its unit. playSound looks sounds up here by
     * the path that JS sends.
     */
    protected static HashMap<String, SoundUnit> soundUnitHashMap;
    /**
     * Maps the SoundPool sample id to the same unit, so the load-complete listener, which only
     * receives an id, can mark the right unit as loaded.
     */
    protected static HashMap<Integer, SoundUnit> soundUnitIndexMap;
    /**
     * The single embedded player. While it is non-null, video "open" requests are ignored, so JS
     * must send "close" before starting another video.
     */
    protected static VideoView videoView;
    protected static ImageButton skipBtn;
    /**
     * Set by share and cleared by the first share_callback, so each share request gets one reply.
     */
    protected static boolean shareing = false;
    /**
     * Set by videoAd and cleared by the first onVideoDone, so each ad request gets one result.
     */
    protected static boolean videoAding = false;
    /**
     * Set by openweb and cleared by openwebCallback, which sends a reply only while this is set.
     */
    static boolean openingWeb = false;

    /**
     * JSON keys showCancel and content are required, and title, cancelText and confirmText fall
     * back to fixed defaults. A missing required key throws inside the runnable and is logged, so
     * no dialog appears and JS gets no reply. The reply is {"confirm": true} or {"confirm":
     * false}, sent under "alertByMessage".
     */
    public static void alertByMessage(final String jsonParams) {
        m_Handler.post(new Runnable() {
            public void run() {
                String content;
                String title;
                String cancelText;
                String confirmText;
                try {
                    JSONObject params = new JSONObject(jsonParams);
                    final boolean showCancel = params.getBoolean("showCancel");
                    if (params.has("title"))
                        title = params.getString("title");
                    else
                        title = "提示";
                    content = params.getString("content");
                    if (params.has("cancelText"))
                        cancelText = params.getString("cancelText");
                    else
                        cancelText = "取消";
                    if (params.has("confirmText"))
                        confirmText = params.getString("confirmText");
                    else
                        confirmText = "确认";
                    // Both buttons share this object. Clicking a dialog button closes the dialog,
                    // so only one "confirm" value is ever put into it and sent.
                    final JSONObject retObject = new JSONObject();
                    AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance())
                            .setTitle(title)
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(content)
                            .setPositiveButton(confirmText, new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        retObject.put("confirm", true);
                                        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "alertByMessage", retObject);
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage(), e);
                                    }
                                }
                            });
                    // Without showCancel the dialog has one button, and the only possible reply is
                    // confirm true.
                    if (showCancel) {
                        builder.setNegativeButton(cancelText, new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    retObject.put("confirm", false);
                                    ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "alertByMessage", retObject);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage(), e);
                                }
                            }
                        });
                    }
                    // A non-cancelable dialog can't be closed with back or an outside tap, so it
                    // is never dismissed without a reply to JS.
                    builder.setCancelable(false).create().show();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Shows a fixed-title dialog with one confirm button and replies with a null payload under
     * "alertSingle" when that button is tapped.
     */
    public static void alertSingle(final String content) {
        m_Handler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(GameActivity.getInstance())
                        .setTitle("提示")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(content)
                        .setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "alertSingle", null);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * The color string must be in a form Color.parseColor accepts, such as "#FF8800" or
     * "#80FF8800".
     */
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                GameActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Wraps the text in a new Throwable and reports it through Bugly as a caught exception.
     * Nothing is thrown to the caller.
     */
    public static void buglyReportError(String content) {
        CrashReport.postCatchedException(new Throwable(content));
    }

    /**
     * Runs on the caller's thread, not m_Handler. The reply always carries ret 0 and msg "ok".
     * content is the text of the first clip item, or "" when there is no clipboard service, no
     * clip, no item or no text.
     */
    public static void getClipboard() {
        ClipboardManager clipboard = (ClipboardManager) GameActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence cs = item.getText();
                    if (cs != null) {
                        try {
                            JSONObject retObject = new JSONObject();
                            retObject.put("ret", 0);
                            retObject.put("msg", "ok");
                            retObject.put("content", cs.toString());
                            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "getClipboard", retObject);
                            // Returning here skips the empty-content fallback below, so a
                            // successful read sends exactly one reply.
                            return;
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        try {
            JSONObject retObject = new JSONObject();
            retObject.put("ret", 0);
            retObject.put("msg", "ok");
            retObject.put("content", "");
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "getClipboard", retObject);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Replies with a fixed update URL compiled into the app. Nothing about it is looked up at
     * runtime.
     */
    public static void getRemoteUpdateUrl() {
        ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "getRemoteUpdateUrl", "https://updates.example/app/release");
    }

    /**
     * Replies with the activity's server id, or with the string "-2" when no GameActivity instance
     * exists yet.
     */
    public static void getServerId() {
        if (GameActivity.getInstance() != null)
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "getServerId", GameActivity.getInstance().getServerId());
        else
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "getServerId", "-2");
    }

    /**
     * Passing -1 asks the overload below for a random image.
     */
    protected static int getShareImage() {
        return getShareImage(-1);
    }

    /**
     * Chooses one of three share drawables. Two channel names get their own set of three, and any
     * other channel gets the default set. With forceIndex -1 the index is floor(random * 3). For
     * example, 0.7 * 3 = 2.1 gives index 2, and since Math.random is below 1 the index is always
     * 0, 1 or 2. Any other forceIndex is used directly, so it must be 0 to 2.
     */
    protected static int getShareImage(int forceIndex) {
        int[] images = new int[]{
                R.drawable.share_taptap_1_s,
                R.drawable.share_taptap_2_s,
                R.drawable.share_taptap_3_s
        };
        switch (GameActivity.getInstance().channelName) {
            case "m4399":
                images = new int[]{
                        R.drawable.share_4399_1_s,
                        R.drawable.share_4399_2_s,
                        R.drawable.share_4399_3_s
                };
                break;
            case "hykb":
                images = new int[]{
                        R.drawable.share_hykb_1_s,
                        R.drawable.share_hykb_2_s,
                        R.drawable.share_hykb_3_s
                };
                break;
        }
        int selectIndex = forceIndex == -1 ? Double.valueOf(Math.floor(Math.random() * images.length)).intValue() : forceIndex;
        return images[selectIndex];
    }

    /**
     * Returns a file path to a share image, because the QQ share keys below take a local path
     * rather than a resource id. Each of the three images is copied once into
     * files/bp_share_images as share1.jpg to share3.jpg and reused on later calls. The method
     * returns "" if anything fails.
     */
    protected static String getShareImagePath() {
        try {
            // The same 0 to 2 index picks both the drawable and the file name. For example, index
            // 1 is copied from the second drawable into share2.jpg.
            int selectIndex = Double.valueOf(Math.floor(Math.random() * 3d)).intValue();
            String shareImageSaveFilePath = GameActivity.getInstance().getFilesDir().getAbsolutePath() + "/bp_share_images/share" + (selectIndex + 1) + ".jpg";
            File shareImageSaveFile = new File(shareImageSaveFilePath);
            // Only a missing file is written. An existing file is reused as it is, even if the
            // drawable has since changed.
            if (!shareImageSaveFile.exists()) {
                InputStream in = GameActivity.getInstance().getResources().openRawResource(getShareImage(selectIndex));
                FileOutputStream out = null;
                try {
                    byte[] buf = new byte[1024 * 4];
                    // The parent directory has to exist before createNewFile and FileOutputStream
                    // can succeed.
                    shareImageSaveFile.getParentFile().mkdirs();
                    shareImageSaveFile.createNewFile();
                    out = new FileOutputStream(shareImageSaveFile);
                    while (in.available() > 0) out.write(buf, 0, in.read(buf));
                } finally {
                    in.close();
                    if (out != null) out.close();
                }
            }
            return shareImageSaveFilePath;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return "";
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                GameActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Creates both lookup maps and a SoundPool that can play up to 256 streams at once on the
     * music stream. It then registers every sound on a background thread so the caller isn't
     * blocked while the files load. Until a path is registered, playSound reports ret -2 for it.
     */
    public static void initSounds() {
        soundUnitHashMap = new HashMap<>();
        soundUnitIndexMap = new HashMap<>();
        mSoundPool = new SoundPool(256, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded. The id lookup returns null for a sample not
                // registered in soundUnitIndexMap, and that case is skipped.
                if (status == 0) {
                    SoundUnit soundUnit = soundUnitIndexMap.get(sampleId);
                    if (soundUnit != null) soundUnit.loaded = true;
                } else {
                    // On a failed load the unit stays not loaded and is only logged, so nothing is
                    // reported to JS.
                    SoundUnit soundUnit = soundUnitIndexMap.get(sampleId);
                    if (soundUnit != null) {
                        Log.d(TAG, soundUnit.path + " soundUnitLoadfail " + status);
                    }
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Paths are relative to the APK assets and must match exactly the path strings
                // that JS passes to playSound.
                loadSound("sound/dianji.ogg");
                loadSound("sound/peiyin/caodeliliang.ogg");
                loadSound("sound/peiyin/huoyanranshao.ogg");
                loadSound("sound/peiyin/namequba.ogg");
                loadSound("sound/peiyin/nilailaxunlianshi.ogg");
                loadSound("sound/peiyin/xianzaisuxingba.ogg");
                loadSound("sound/peiyin/zheyeyaoyongshuichongyixia.ogg");
                loadSound("sound/biansheng.ogg");
                loadSound("sound/bianyang.ogg");
                loadSound("sound/buzhuochenggong.ogg");
                loadSound("sound/buzhuojiedian.ogg");
                loadSound("sound/buzhuojindu.ogg");
                loadSound("sound/buzhuoposui.ogg");
                loadSound("sound/buzhuoshibai.ogg");
                loadSound("sound/buzhuozengzhang.ogg");
                loadSound("sound/fankang.ogg");
                loadSound("sound/fanye.ogg");
                loadSound("sound/game_success.ogg");
                loadSound("sound/gongxihuode.ogg");
                loadSound("sound/huizhang.ogg");
                loadSound("sound/jiaobu.ogg");
                loadSound("sound/jinbi.ogg");
                loadSound("sound/jinglingchuchang.ogg");
                loadSound("sound/jinglingshengji.ogg");
                loadSound("sound/jinrubuzhuo.ogg");
                loadSound("sound/leitaidaojishi.ogg");
                loadSound("sound/niudan.ogg");
                loadSound("sound/xiayu.ogg");
                loadSound("sound/xingxing.ogg");
                loadSound("sound/zhandouchenggong.ogg");
                loadSound("sound/zhandoushibai.ogg");

                // Combat effects, registered in the same way as the interface sounds above.
                loadSound("sound/combat/bing_sound_1.ogg");
                loadSound("sound/combat/bing_sound_x_1.ogg");
                loadSound("sound/combat/cao_sound_1.ogg");
                loadSound("sound/combat/cao_sound_x_1.ogg");
                loadSound("sound/combat/chong_sound_1.ogg");
                loadSound("sound/combat/chong_sound_x_1.ogg");
                loadSound("sound/combat/dian_sound_1.ogg");
                loadSound("sound/combat/dian_sound_x_1.ogg");
                loadSound("sound/combat/dilie.ogg");
                loadSound("sound/combat/di_sound_1.ogg");
                loadSound("sound/combat/di_sound_x_1.ogg");
                loadSound("sound/combat/fazhen.ogg");
                loadSound("sound/combat/fazhenqi.ogg");
                loadSound("sound/combat/feidaojizhong.ogg");
                loadSound("sound/combat/fei_sound_1.ogg");
                loadSound("sound/combat/fei_sound_x_1.ogg");
                loadSound("sound/combat/gang_sound_1.ogg");
                loadSound("sound/combat/gang_sound_x_1.ogg");
                loadSound("sound/combat/ge_sound_1.ogg");
                loadSound("sound/combat/ge_sound_x_1.ogg");
                loadSound("sound/combat/guilian.ogg");
                loadSound("sound/combat/gui_sound_1.ogg");
                loadSound("sound/combat/gui_sound_x_1.ogg");
                loadSound("sound/combat/heiseguangxian.ogg");
                loadSound("sound/combat/heiying.ogg");
                loadSound("sound/combat/huaban.ogg");
                loadSound("sound/combat/huafen.ogg");
                loadSound("sound/combat/huo_sound_1.ogg");
                loadSound("sound/combat/huo_sound_x_1.ogg");
                loadSound("sound/combat/jushi.ogg");
                loadSound("sound/combat/longhun.ogg");
                loadSound("sound/combat/long_sound_1.ogg");
                loadSound("sound/combat/long_sound_x_1.ogg");
                loadSound("sound/combat/lvyefeidao.ogg");
                loadSound("sound/combat/maochuzifu.ogg");
                loadSound("sound/combat/mofahudun.ogg");
                loadSound("sound/combat/naoyang.ogg");
                loadSound("sound/combat/nengliangjuji.ogg");
                loadSound("sound/combat/niba.ogg");
                loadSound("sound/combat/pu_sound_1.ogg");
                loadSound("sound/combat/pu_sound_x_1.ogg");
                loadSound("sound/combat/riguang.ogg");
                loadSound("sound/combat/shachenbao.ogg");
                loadSound("sound/combat/shenbo.ogg");
                loadSound("sound/combat/shuipao.ogg");
                loadSound("sound/combat/shui_sound_1.ogg");
                loadSound("sound/combat/shui_sound_x_1.ogg");
                loadSound("sound/combat/xishou.ogg");
                loadSound("sound/combat/yan_sound_1.ogg");
                loadSound("sound/combat/yan_sound_x_1.ogg");
                loadSound("sound/combat/yinfu.ogg");
                loadSound("sound/combat/yushui.ogg");
                loadSound("sound/combat/zhadanbaozha.ogg");
                loadSound("sound/combat/_chuchang.ogg");
                loadSound("sound/combat/_zhiliao.ogg");
            }
        }).start();
    }

    /**
     * The SoundUnit is built from the assets, the pool and the path, and registered under both its
     * path and its sample id. Loading the same path again replaces the path entry, but the earlier
     * id entry stays in soundUnitIndexMap.
     */
    protected static void loadSound(String path) {
        if (mSoundPool == null) return;
        SoundUnit soundUnit = new SoundUnit(GameActivity.getInstance().getAssets(), mSoundPool, path);
        soundUnitHashMap.put(path, soundUnit);
        soundUnitIndexMap.put(soundUnit.soundid, soundUnit);
    }

    /**
     * Posts the percentage to the splash dialog. The value is passed through without any range
     * check here.
     */
    public static void loading(final int percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                GameActivity.mSplashDialog.setPercent(percent);
            }
        });
    }

    /**
     * Login and logout are handed to GameActivity, and nothing happens when no activity instance
     * exists.
     */
    public static void login() {
        if (GameActivity.getInstance() != null) GameActivity.getInstance().doLogin();
    }

    public static void logout() {
        if (GameActivity.getInstance() != null) GameActivity.getInstance().doLogout();
    }

    /**
     * Removes any video view and clears the three pending flags. A late ad, share or web callback
     * arriving after this therefore sends no reply. skipBtn is left as it is here.
     */
    public static void onDestroy() {
        if (videoView != null) {
            if (videoView.getParent() != null)
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            videoView = null;
        }
        shareing = false;
        videoAding = false;
        openingWeb = false;
    }

    /**
     * Replies to JS only while videoAding is set, so each videoAd call gets at most one result.
     * ret 0 or 1, or any result when Env.ENV is "release", is passed straight through. Outside
     * release, ret -2 shows a dialog that lets the tester pick success or failure, and any other
     * failure first shows its reason in a dialog and replies once it is confirmed.
     */
    protected static void onVideoDone(final int ret, final String msg) {
        // Logs videoAding so that a late or duplicate ad result, which is then ignored, can be
        // seen in the log.
        Log.d(TAG, "onVideoDone(" + ret + "," + msg + " videoAding=" + videoAding + ")");
        if (videoAding) {
            // Cleared before any reply is sent, so a second onRes from the ad manager for the same
            // request does nothing.
            videoAding = false;
            // The choice dialog is for testers only, so a release build never grants a reward
            // without an ad.
            if (ret == -2 && !Env.ENV.equals("release")) {
                // Posted because the ad manager may call back off the main thread, and dialogs
                // must be built on the main thread.
                m_Handler.post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(GameActivity.getInstance())
                                .setTitle("本地调试")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("请选择广告结果")
                                .setPositiveButton("成功", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        videoCallback(0, "ok");
                                    }
                                })
                                .setNegativeButton("失败", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        videoCallback(-1, "广告播放失败");
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                });
            } else if (ret == 0 || ret == 1 || Env.ENV.equals("release")) {
                videoCallback(ret, msg);
            } else {
                // A non-release failure is shown with its reason first, and the reply is sent only
                // after the tester confirms the dialog.
                m_Handler.post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(GameActivity.getInstance())
                                .setTitle("测试环境提示")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("广告播放失败，原因：\n" + msg)
                                .setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        videoCallback(ret, msg);
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                });
            }
        }
    }

    /**
     * Marks a web open as pending, then asks the system to view the URL with whatever app handles
     * it. The reply to JS comes later from openwebCallback, not from this method.
     */
    public static void openweb(String url) {
        openingWeb = true;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        GameActivity.getInstance().startActivity(intent);
    }

    /**
     * Sends the single "openweb" reply {ret 0, msg "ok"}. Calls made when no openweb is pending do
     * nothing.
     */
    static void openwebCallback() {
        if (!openingWeb) return;
        openingWeb = false;
        try {
            JSONObject retObject = new JSONObject();
            retObject.put("ret", 0);
            retObject.put("msg", "ok");
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "openweb", retObject);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Hands the raw JSON string to GameActivity.doPay without parsing it.
     */
    public static void pay(String payParams) {
        GameActivity.getInstance().doPay(payParams);
    }

    /**
     * Needs the JSON keys path and volume, and a missing key throws JSONException to the caller.
     * The reply is ret -2 for an unregistered path, ret -1 when the play returns stream id 0
     * (failure), or ret 0 with the streamId, which is the value stopSound later expects.
     */
    public static void playSound(String jsonParams) throws JSONException {
        if (mSoundPool == null) return;
        Log.d(TAG, "playSound " + jsonParams);
        JSONObject params = new JSONObject(jsonParams);
        String sound = params.getString("path");
        float tryVolume = (float) params.getDouble("volume");
        SoundUnit soundUnit = soundUnitHashMap.get(sound);
        if (soundUnit != null) {
            int streamId = soundUnit.play(tryVolume);
            JSONObject retObject = new JSONObject();
            if (streamId == 0) retObject.put("ret", -1);
            else retObject.put("ret", 0);
            retObject.put("streamId", streamId);
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "playSound", retObject);
        } else {
            JSONObject retObject = new JSONObject();
            retObject.put("ret", -2);
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "playSound", retObject);
        }
    }

    /**
     * Removes the video and skip views, shows the splash, then reloads the page inside the Laya
     * runtime. Showing the splash first keeps the reload covered.
     */
    public static void reload() {
        m_Handler.post(new Runnable() {
            public void run() {
                if (videoView != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                    videoView = null;
                }
                if (skipBtn != null) {
                    ((ViewGroup) skipBtn.getParent()).removeView(skipBtn);
                    skipBtn = null;
                }
                GameActivity.mSplashDialog.showSplash();
                ConchJNI.RunJS("window.location.reload();");
            }
        });
    }

    public static void reportUserData(String jsonParams) {
        if (GameActivity.getInstance() != null) GameActivity.getInstance().doReportUser(jsonParams);
    }

    /**
     * Replaces the clipboard with a plain-text clip labelled "text". This runs on the caller's
     * thread.
     */
    public static void setClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) GameActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clipData);
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                GameActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the JSON array into a String array on the main thread. If any element can't be read,
     * the stack trace is printed and the splash tips are left unchanged.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    String[] tipsStr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsStr[i] = tips.getString(i);
                    }
                    GameActivity.mSplashDialog.setTips(tipsStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type 1 and 2 go to WeChat (1 is a chat, 2 is the timeline), type 3 to QQ and type 4 to
     * QZone. shareing is set before parsing, so an unknown type or bad JSON leaves it set with no
     * reply until a later share_callback.
     */
    public static void share(final String shareParamsStr) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    shareing = true;
                    JSONObject shareParams = new JSONObject(shareParamsStr);
                    int type = shareParams.getInt("type");
                    switch (type) {
                        case 1:
                        case 2:
                            shareToWx(shareParams);
                            break;
                        case 3:
                            shareToQQ(shareParams);
                            break;
                        case 4:
                            shareToQZone(shareParams);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Shares a local image file to QQ. The listener maps cancel to 1, complete to 0 and error to 2
     * for share_callback, while warnings are only logged. If mTencent is null nothing is sent, and
     * shareing stays set.
     */
    protected static void shareToQQ(JSONObject params) throws JSONException {
        final Bundle bundle = new Bundle();
        bundle.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        bundle.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, getShareImagePath());
        bundle.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "超级精灵手表");
        if (GameActivity.getInstance().mTencent != null) {
            GameActivity.getInstance().mTencent.shareToQQ(GameActivity.getInstance(), bundle, new IUiListener() {
                public void onCancel() {
                    Log.d(TAG, "QQShare.onCancel");
                    share_callback(1);
                }

                public void onComplete(Object o) {
                    Log.d(TAG, "QQShare.onComplete");
                    share_callback(0);
                }

                public void onError(UiError uiError) {
                    Log.d(TAG, "QQShare.onError " + uiError.errorCode + " " + uiError.errorMessage + " " + uiError.errorDetail);
                    share_callback(2);
                }

                public void onWarning(int i) {
                    Log.d(TAG, "QQShare.onWarning " + i);
                }
            });
        }
    }

    /**
     * QZone publishing takes a list of local image paths, here a list of one. It uses the same
     * result mapping as the QQ share.
     */
    protected static void shareToQZone(JSONObject params) throws JSONException {
        final Bundle bundle = new Bundle();
        ArrayList<String> imagesList = new ArrayList<>();
        imagesList.add(getShareImagePath());
        // Raw string keys are used for the QZone request type and image list, with type 3 meaning
        // this request kind.
        bundle.putInt("req_type", 3);
        bundle.putStringArrayList("imageUrl", imagesList);
        if (GameActivity.getInstance().mTencent != null) {
            GameActivity.getInstance().mTencent.publishToQzone(GameActivity.getInstance(), bundle, new IUiListener() {
                public void onCancel() {
                    Log.d(TAG, "QZoneShare.onCancel");
                    share_callback(1);
                }

                public void onComplete(Object o) {
                    Log.d(TAG, "QZoneShare.onComplete");
                    share_callback(0);
                }

                public void onError(UiError uiError) {
                    Log.d(TAG, "QZoneShare.onError " + uiError.errorCode + " " + uiError.errorMessage + " " + uiError.errorDetail);
                    share_callback(2);
                }

                public void onWarning(int i) {
                    Log.d(TAG, "QZoneShare.onWarning " + i);
                }
            });
        }
    }

    /**
     * Decodes a random share drawable and sends it to WeChat as JPEG bytes at quality 80, with a
     * second JPEG as the thumbnail. This method itself never calls share_callback.
     */
    protected static void shareToWx(JSONObject params) throws JSONException {
        Bitmap jpeg = BitmapFactory.decodeResource(GameActivity.getInstance().getResources(), getShareImage());
        WXImageObject image = new WXImageObject();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        jpeg.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        image.imageData = baos.toByteArray();
        Log.d(TAG, "msg.image.length=" + image.imageData.length);
        WXMediaMessage msg = new WXMediaMessage(image);
        // The thumbnail is scaled to exactly 192x108, so a source image that isn't 16:9 is
        // stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(jpeg, 192, 108, true);
        baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        msg.thumbData = baos.toByteArray();
        Log.d(TAG, "msg.thumbData.length=" + msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // share only routes types 1 and 2 here. 1 picks a chat session, and any other value picks
        // the timeline.
        if (params.has("type")) {
            int type = params.getInt("type");
            req.scene = (type == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        }
        GameActivity.getInstance().wxapi.sendReq(req);
    }

    /**
     * Replies only while a share is pending. ret is always 0, and the outcome is in shareRes: 0
     * completed, 1 cancelled, 2 error, as the QQ and QZone listeners pass it.
     */
    public static void share_callback(int res) {
        if (!shareing) return;
        try {
            // Cleared first, so repeated listener calls for one share send only one reply.
            shareing = false;
            Log.d(TAG, "分享回调，res=" + res);
            JSONObject retObject = new JSONObject();
            retObject.put("ret", 0);
            retObject.put("msg", "ok");
            retObject.put("shareRes", res);
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "share", retObject);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            public void run() {
                GameActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    /**
     * With force the activity finishes and the process exits with status 0 at once. Otherwise
     * GameActivity decides how to exit.
     */
    public static void shutdown(final boolean force) {
        m_Handler.post(new Runnable() {
            public void run() {
                if (force) {
                    GameActivity.getInstance().finish();
                    System.exit(0);
                } else {
                    GameActivity.getInstance().exitSafely();
                }
            }
        });
    }

    /**
     * The string is parsed as a decimal number and passed to SoundPool.stop, which takes a stream
     * id, the streamId that playSound returned. A non-numeric string throws NumberFormatException
     * to the caller.
     */
    public static void stopSound(String sound) {
        if (mSoundPool == null) return;
        int soundId = Integer.parseInt(sound);
        mSoundPool.stop(soundId);
    }

    /**
     * JSON key a chooses open, close, show or hide. Any other value leaves action at -1 and does
     * nothing. Every exception, including a missing key, is caught and logged without a reply.
     */
    public static void video(final String jsonparams) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject(jsonparams);
                    int action = -1;
                    String a = params.getString("a");
                    switch (a) {
                        case "open":
                            action = 0;
                            break;
                        case "close":
                            action = 1;
                            break;
                        case "show":
                            action = 2;
                            break;
                        case "hide":
                            action = 3;
                            break;
                    }
                    switch (action) {
                        case 0:
                            // open requires x, y, w, h, l (loop) and p (URI). canSkip is optional
                            // and defaults to false through optBoolean.
                            final int x = params.getInt("x");
                            final int y = params.getInt("y");
                            final int w = params.getInt("w");
                            final int h = params.getInt("h");
                            final boolean loop = params.getBoolean("l");
                            final boolean canSkip = params.optBoolean("canSkip");
                            String videoPath = params.getString("p");
                            Log.d(TAG, "play video: " + videoPath);
                            // An open while a player already exists is ignored, including its new
                            // position and path.
                            if (videoView == null) {
                                videoView = new VideoView(GameActivity.getInstance());
                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        // Looping can only be set on the MediaPlayer, which exists
                                        // once the view is prepared, so it is set here along with
                                        // start.
                                        mediaPlayer.setLooping(loop);
                                        mediaPlayer.start();
                                    }
                                });
                                // Only a non-looping video reports its end to JS, with a null
                                // payload under "video". A looping video sends nothing until it is
                                // skipped.
                                if (!loop) {
                                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "video", null);
                                        }
                                    });
                                }
                                // Position and size are in pixels inside the game plugin's view,
                                // which is cast to ViewGroup to add the player.
                                AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(w, h, x, y);
                                ((ViewGroup) GameActivity.getInstance().mPlugin.game_plugin_get_view()).addView(videoView, layoutParams);
                                // A VideoView is a SurfaceView, and without these calls it could
                                // be drawn beneath the game's own surface.
                                videoView.setZOrderOnTop(true);
                                videoView.setZOrderMediaOverlay(true);
                                videoView.setVideoURI(Uri.parse(videoPath));
                                if (canSkip) {
                                    skipBtn = new ImageButton(GameActivity.getInstance());
                                    // The button is 128 * density / 2 px, that is 64dp. At density
                                    // 3 it is 192 px square and is placed at the video's
                                    // bottom-right corner, at (x + w - 192, y + h - 192).
                                    float skipBtnSizeF = (128f * GameActivity.getInstance().getResources().getDisplayMetrics().density) / 2f;
                                    int skipBtnW = Math.round(skipBtnSizeF);
                                    int skipBtnH = Math.round(skipBtnSizeF);
                                    AbsoluteLayout.LayoutParams skipParams = new AbsoluteLayout.LayoutParams(skipBtnW, skipBtnH, x + w - skipBtnW, y + h - skipBtnH);
                                    skipBtn.setImageDrawable(GameActivity.getInstance().getResources().getDrawable(R.drawable.icon_tiaoguo));
                                    // A fully transparent background leaves only the icon visible
                                    // over the video.
                                    skipBtn.setBackgroundColor(Color.argb(0, 0, 0, 0));
                                    skipBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    ((ViewGroup) GameActivity.getInstance().mPlugin.game_plugin_get_view()).addView(skipBtn, skipParams);
                                    skipBtn.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            if (videoView != null) {
                                                // The completion listener is detached before
                                                // stopping, so a skip sends only the explicit
                                                // "video" reply below.
                                                videoView.setOnCompletionListener(null);
                                                videoView.stopPlayback();
                                                ((ViewGroup) videoView.getParent()).removeView(videoView);
                                                videoView = null;
                                                ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "video", null);
                                            }
                                            if (skipBtn != null) {
                                                ((ViewGroup) skipBtn.getParent()).removeView(skipBtn);
                                                skipBtn = null;
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        // close removes both views without replying to JS.
                        case 1:
                            if (videoView != null) {
                                ((ViewGroup) videoView.getParent()).removeView(videoView);
                                videoView = null;
                            }
                            if (skipBtn != null) {
                                ((ViewGroup) skipBtn.getParent()).removeView(skipBtn);
                                skipBtn = null;
                            }
                            break;
                        case 2:
                            if (videoView != null) videoView.setVisibility(View.VISIBLE);
                            if (skipBtn != null) skipBtn.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            // INVISIBLE hides the views but keeps their place in the layout, so
                            // show restores them at the same position.
                            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
                            if (skipBtn != null) skipBtn.setVisibility(View.INVISIBLE);
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Marks an ad as pending and plays it through the ad manager, which reports back through
     * onVideoDone. If the manager isn't initialised, ret -2 is reported at once, which outside
     * release opens the tester choice dialog.
     */
    public static void videoAd() {
        Log.d(TAG, "videoAd()");
        if (GameActivity.getInstance().adManager.isInited()) {
            videoAding = true;
            GameActivity.getInstance().adManager.play(new IAdCallback() {
                @Override
                public void onRes(int ret, String msg) {
                    onVideoDone(ret, msg);
                }
            });
        } else {
            videoAding = true;
            onVideoDone(-2, "广告SDK未初始化");
        }
    }

    /**
     * Sends {ret, msg} to JS under "videoAd", the name the JS side waits on for ad results.
     */
    protected static void videoCallback(int ret, String msg) {
        try {
            JSONObject retObject = new JSONObject();
            retObject.put("ret", ret);
            retObject.put("msg", msg);
            ExportJavaFunction.CallBackToJS(JSBridge.class.getName(), "videoAd", retObject);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}

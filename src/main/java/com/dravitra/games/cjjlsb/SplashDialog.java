/*
 * Non-cancelable loading dialog: showSplash starts a Runnable on JSBridge.m_Handler that reposts
 * itself every TIP_INTERVAL_MS to advance the tip, and dismissSplash removes it. setTips and
 * setPercent each rewrite the single text line, so it always shows the current tip followed by the
 * current percent.
 */
package com.dravitra.games.cjjlsb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading screen over the game view. It shows one tip at a time, the next every few seconds
 * while it is up, with the loading percent beside it.
 */
public class SplashDialog extends Dialog {
    static final int TIP_INTERVAL_MS = 3000;
    private final View mLayout;
    private final TextView mTipsView;
    private final ProgressBar mProgressBar;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;
    private int mPercent = 0;
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last tip, e.g. with 3 tips the index runs 0, 1, 2, 0; with no
            // tips it stays put and only the percent shows.
            if (mTips.length > 0) mTipIndex = (mTipIndex + 1) % mTips.length;
            updateText();
            // Reposting keeps the rotation alive until removeCallbacks in showSplash or
            // dismissSplash stops it.
            JSBridge.m_Handler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, R.style.Splash);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mLayout = findViewById(R.id.layout);
        mTipsView = findViewById(R.id.tipsView);
        mProgressBar = findViewById(R.id.progressBar);
    }

    public void showSplash() {
        show();
        // Removing first means a second showSplash leaves one rotation, not two running side by
        // side.
        JSBridge.m_Handler.removeCallbacks(mNextTip);
        JSBridge.m_Handler.postDelayed(mNextTip, TIP_INTERVAL_MS);
    }

    public void dismissSplash() {
        JSBridge.m_Handler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        // Reset so the index is in range of the new array, which may be shorter.
        mTipIndex = 0;
        updateText();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        mProgressBar.setProgress(percent);
        updateText();
    }

    public void showTextInfo(boolean show) {
        mTipsView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateText() {
        String tip = mTips.length > 0 ? mTips[mTipIndex] : "";
        mTipsView.setText(tip + " " + mPercent + "%");
    }
}

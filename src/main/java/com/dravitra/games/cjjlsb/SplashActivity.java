/*
 * Shows the QuickSdk splash on a white background, then starts GameActivity and finishes itself,
 * so Back cannot return to the splash.
 */
package com.dravitra.games.cjjlsb;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}

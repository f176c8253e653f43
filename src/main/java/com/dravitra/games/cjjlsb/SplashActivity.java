package com.dravitra.games.cjjlsb;

import android.content.Intent;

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
        // -1 is 0xFFFFFFFF, opaque white as an Android ARGB colour int.
        return -1;
    }
}

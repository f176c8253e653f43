/*
 * Base class with empty lifecycle methods; YFYSDK keeps a list of these and calls the matching
 * method on each, in the order they were registered, so a subclass overrides only the events it
 * needs.
 */
package com.selvabex.sdk;

import android.content.Intent;

/**
 * The game activity's lifecycle as YFYSDK hands it on to each registered callback; a callback
 * overrides what it needs.
 */
public class ActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

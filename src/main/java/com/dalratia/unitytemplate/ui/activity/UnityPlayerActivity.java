package com.dalratia.unitytemplate.ui.activity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * An activity that holds a Unity player and hands its own resume, pause and destroy on to it.
 * Subclasses create the player.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }
}

package com.dalratia.unitytemplate.unity;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The app's Unity player, made by ARActivity with itself as the context.
 */
public class CustomUnityPlayer extends UnityPlayer {

    public CustomUnityPlayer(Context context) {
        super(context);
    }
}

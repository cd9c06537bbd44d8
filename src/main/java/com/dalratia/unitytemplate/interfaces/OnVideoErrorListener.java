package com.dalratia.unitytemplate.interfaces;

/**
 * Listener that is used when a video could not be played because of an error
 *
 */
public interface OnVideoErrorListener {
    /**
     * Carries no error detail. The listener only learns that playback failed.
     */
    void onVideoError();
}

package com.dalratia.unitytemplate.interfaces;

/**
 * Listener that is used when a video has finished playing completely
 *
 */
public interface OnVideoFinishedListener {
    /**
     * Receives the id of the finished video, so one listener can serve several videos.
     */
    void onVideoFinished(int id);
}

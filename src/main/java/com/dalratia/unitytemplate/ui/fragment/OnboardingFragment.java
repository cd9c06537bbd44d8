/*
 * Plays one looping onboarding video sized to the screen, and only while its page is the visible
 * one. Once the view exists, init sizes the video view and starts playback if the page is already
 * visible. setUserVisibleHint later starts or stops the video as the page gains or loses
 * visibility. Each time the video ends, the hosting activity is told the page number and the clip
 * is prepared and played again.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.interfaces.OnVideoFinishedListener;
import com.dalratia.unitytemplate.ui.view.CustomVideoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_onboarding)
public class OnboardingFragment extends Fragment {

    /**
     * Both values come from the fragment arguments and stay 0 when not supplied.
     */
    @FragmentArg int pageNumber;
    @FragmentArg int videoResourceId;
    @ViewById(R.id.video) CustomVideoView videoView;


    @AfterViews void init() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        videoView.setDimensions(width, height);
        // Fixing the surface holder to the full display size keeps the surface at those pixels
        // rather than the layout's measured size.
        videoView.getHolder().setFixedSize(width, height);
        // An opaque background covers the view until the first frame is ready; the prepared
        // listener then makes it transparent.
        videoView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));


        // only start playback when this page is the visible one
        if (getUserVisibleHint()) {
            initAndStartVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the view may not exist yet when the hint is set
        if (videoView != null) {
            if (isVisibleToUser) {
                initAndStartVideo();
            } else {
                videoView.stopPlayback();
            }
        }
    }

    private void initAndStartVideo() {
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                videoView.setBackgroundColor(Color.TRANSPARENT);
            }
        });


        // After the activity is notified, the player is stopped. A stopped MediaPlayer must be
        // prepared again before it can start, so prepareAsync is called with a prepared listener
        // that starts it. Each step catches its own exception so that one failure does not skip
        // the rest.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(final MediaPlayer video) {

                try {
                    ((OnVideoFinishedListener) getActivity()).onVideoFinished(pageNumber);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    Log.e(this.getClass().getSimpleName(), "Activity has to implement OnVideoFinishedListener");
                }

                try {
                    // restart the video
                    video.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        try {
                            video.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    video.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }});

        videoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + videoResourceId));
    }

}

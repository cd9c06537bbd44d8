/*
 * Shows a headline, body text, a diagram image and a looping video from a raw resource, all named
 * by fragment arguments. init() fills the views, sizes the video to the display, installs an error
 * handler and starts playback. If onVideoError has been called, setUserVisibleHint plays the video
 * only while the fragment is visible and stops it otherwise. Video errors are forwarded to the
 * activity, which must implement OnVideoErrorListener.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.interfaces.OnVideoErrorListener;
import com.dalratia.unitytemplate.ui.view.CustomVideoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_video_info)
public class VideoInfoFragment
        extends Fragment {

    @FragmentArg
    int videoResourceId;
    @FragmentArg
    int diagramImageResourceId;
    @FragmentArg
    String title;
    @FragmentArg
    String text;

    @ViewById(R.id.video)
    CustomVideoView videoView;
    @ViewById(R.id.tvInfoText)
    TextView tvInfoText;
    @ViewById(R.id.tvHeadline)
    TextView tvHeadline;
    @ViewById(R.id.image)
    ImageView ivDiagram;

    private boolean deviceDoesNotSupportMultipleSimultaneousVideos = false;

    @AfterViews
    void init() {
        ivDiagram.setImageResource(diagramImageResourceId);
        tvInfoText.setText(text);
        tvHeadline.setText(title);

        // The flag is reset each time a view is built, so only a later onVideoError call turns
        // visibility-driven playback back on.
        deviceDoesNotSupportMultipleSimultaneousVideos = false;

        // Set video dimensions as screen dimensions. This way the video is always displayed at full screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point with the display width and height in pixels, for example 1080 x
        // 1920.
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        videoView.setDimensions(width, height);
        videoView.getHolder().setFixedSize(width, height);


        // Check for unsupported devices. Some can run only one video view simultaneously.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                ((OnVideoErrorListener) getActivity()).onVideoError();

                // Returning true marks the error as handled, so the video view shows no error
                // dialog of its own.
                return true;
            }
        });

        initAndStartVideo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility hints can arrive before the view exists or after it is destroyed, when
        // videoView is null.
        if (deviceDoesNotSupportMultipleSimultaneousVideos && videoView != null) {
            // if fragment is visible to the user, then play video, otherwise stop playing it
            if (isVisibleToUser) {
                initAndStartVideo();
            } else {
                // stopPlayback discards the video, which is why becoming visible again reloads it
                // through initAndStartVideo.
                videoView.stopPlayback();
            }
        }
    }

    public void onVideoError() {
        deviceDoesNotSupportMultipleSimultaneousVideos = true;
    }


    /**
     * Initializes and starts the video view.
     */
    private void initAndStartVideo() {
        try {
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Looping is set on the prepared player so the clip restarts at its end.
                    mediaPlayer.setLooping(true);
                }
            });

            videoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" +
                    videoResourceId));

            videoView.start();
        } catch (Exception e) {
        }
    }
}

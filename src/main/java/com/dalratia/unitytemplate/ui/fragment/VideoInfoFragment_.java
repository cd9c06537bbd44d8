/*
 * Adds view binding and argument injection to VideoInfoFragment. onCreate registers the fragment
 * on its own OnViewChangedNotifier and copies the arguments bundle into the four argument fields.
 * onViewCreated fires the notifier, so onViewChanged binds the video, text and image views and
 * then calls init(), which reads those arguments. FragmentBuilder_ writes values under the same
 * keys that injection reads. onDestroyView nulls the view fields, so setUserVisibleHint sees a
 * null videoView.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalratia.unitytemplate.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoInfoFragment_
    extends VideoInfoFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * These keys link the builder setters to injectFragmentArguments_; a key changed on one side
     * only leaves the field at its default.
     */
    public final static String VIDEO_RESOURCE_ID_ARG = "videoResourceId";
    public final static String DIAGRAM_IMAGE_RESOURCE_ID_ARG = "diagramImageResourceId";
    public final static String TITLE_ARG = "title";
    public final static String TEXT_ARG = "text";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the registration in init_ to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager adds it to the container.
            contentView_ = inflater.inflate(R.layout.fragment_video_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // A null videoView lets setUserVisibleHint skip playback control while no view exists.
        videoView = null;
        tvInfoText = null;
        tvHeadline = null;
        ivDiagram = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, before any view exists, so init() sees them when
        // onViewChanged calls it.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoInfoFragment_.FragmentBuilder_ builder() {
        return new VideoInfoFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoView = hasViews.internalFindViewById(R.id.video);
        tvInfoText = hasViews.internalFindViewById(R.id.tvInfoText);
        tvHeadline = hasViews.internalFindViewById(R.id.tvHeadline);
        ivDiagram = hasViews.internalFindViewById(R.id.image);
        // This layout has no click handlers; init() runs once the four views are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no key, the field keeps its default: 0 for the resource ids and null
        // for the strings.
        if (args_!= null) {
            if (args_.containsKey(VIDEO_RESOURCE_ID_ARG)) {
                videoResourceId = args_.getInt(VIDEO_RESOURCE_ID_ARG);
            }
            if (args_.containsKey(DIAGRAM_IMAGE_RESOURCE_ID_ARG)) {
                diagramImageResourceId = args_.getInt(DIAGRAM_IMAGE_RESOURCE_ID_ARG);
            }
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
            if (args_.containsKey(TEXT_ARG)) {
                text = args_.getString(TEXT_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoInfoFragment_.FragmentBuilder_, VideoInfoFragment>
    {


        @Override
        public VideoInfoFragment build() {
            VideoInfoFragment_ fragment_ = new VideoInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one value and returns the builder, so calls chain, as in
         * builder().videoResourceId(v).title(t).build().
         */
        public VideoInfoFragment_.FragmentBuilder_ videoResourceId(int videoResourceId) {
            args.putInt(VIDEO_RESOURCE_ID_ARG, videoResourceId);
            return this;
        }

        public VideoInfoFragment_.FragmentBuilder_ diagramImageResourceId(int diagramImageResourceId) {
            args.putInt(DIAGRAM_IMAGE_RESOURCE_ID_ARG, diagramImageResourceId);
            return this;
        }

        public VideoInfoFragment_.FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        /**
         * Strings are stored as given, so null stays null when injected.
         */
        public VideoInfoFragment_.FragmentBuilder_ text(String text) {
            args.putString(TEXT_ARG, text);
            return this;
        }

    }

}

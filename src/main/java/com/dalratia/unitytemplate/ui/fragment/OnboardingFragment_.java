/*
 * Subclass of OnboardingFragment that reads its arguments, inflates the onboarding layout and
 * binds the video view. onCreate copies pageNumber and videoResourceId out of the arguments and
 * registers for view changes. onViewCreated then fires the notifier, whose onViewChanged assigns
 * videoView and calls init. The builder writes the same two argument keys that the injection
 * reads.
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

public final class OnboardingFragment_
    extends OnboardingFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys link the builder setters to injectFragmentArguments_, so both must use the same
     * strings.
     */
    public final static String VIDEO_RESOURCE_ID_ARG = "videoResourceId";
    public final static String PAGE_NUMBER_ARG = "pageNumber";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected here, before super.onCreate and well before onViewChanged calls
        // init, so the video id and page number are set by the time init starts playback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T2 extends View> T2 internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T2) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_onboarding, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling videoView makes setUserVisibleHint ignore visibility changes until a new view is
        // bound.
        videoView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OnboardingFragment_.FragmentBuilder_ builder() {
        return new OnboardingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoView = hasViews.internalFindViewById(R.id.video);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // A missing argument bundle or key leaves the field at its current value, which is 0 for a
        // new instance.
        if (args_!= null) {
            if (args_.containsKey(VIDEO_RESOURCE_ID_ARG)) {
                videoResourceId = args_.getInt(VIDEO_RESOURCE_ID_ARG);
            }
            if (args_.containsKey(PAGE_NUMBER_ARG)) {
                pageNumber = args_.getInt(PAGE_NUMBER_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OnboardingFragment_.FragmentBuilder_, OnboardingFragment>
    {


        @Override
        public OnboardingFragment build() {
            // build() returns this subclass, so the argument injection in onCreate takes place.
            OnboardingFragment_ fragment_ = new OnboardingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().pageNumber(2).videoResourceId(id).build() stores 2 under
         * pageNumber, and injectFragmentArguments_ copies it back into the field during onCreate.
         */
        public OnboardingFragment_.FragmentBuilder_ videoResourceId(int videoResourceId) {
            args.putInt(VIDEO_RESOURCE_ID_ARG, videoResourceId);
            return this;
        }

        public OnboardingFragment_.FragmentBuilder_ pageNumber(int pageNumber) {
            args.putInt(PAGE_NUMBER_ARG, pageNumber);
            return this;
        }

    }

}

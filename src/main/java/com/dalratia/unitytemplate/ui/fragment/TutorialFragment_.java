/*
 * Adds view binding to TutorialFragment. onCreate registers the fragment on its own
 * OnViewChangedNotifier, and onCreateView inflates fragment_tutorial unless the parent returns a
 * view. onViewCreated fires the notifier, so onViewChanged binds btnPlay, routes its click to
 * startTutorial and then calls init(). onDestroyView drops the view references, and builder()
 * creates instances with an argument bundle.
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

public final class TutorialFragment_
    extends TutorialFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so this fragment's notifier is
        // installed for that call. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager places the view into the container.
            contentView_ = inflater.inflate(R.layout.fragment_tutorial, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // This runs after super.onDestroyView, which has already cancelled the animator through
        // btnPlay.
        btnPlay = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TutorialFragment_.FragmentBuilder_ builder() {
        return new TutorialFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnPlay = hasViews.internalFindViewById(R.id.btnPlay);
        // If the layout has no btnPlay the click is not wired.
        if (btnPlay != null) {
            btnPlay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TutorialFragment_.this.startTutorial();
                }

            }
            );
        }
        // init() needs btnPlay, so it runs only after the lookup above.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TutorialFragment_.FragmentBuilder_, TutorialFragment>
    {


        @Override
        public TutorialFragment build() {
            TutorialFragment_ fragment_ = new TutorialFragment_();
            // Arguments are set on the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

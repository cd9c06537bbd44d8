/*
 * Subclass of ImprintFragment that inflates the imprint layout and connects its click handler.
 * During onCreate the fragment registers as a view-changed listener on its own notifier, and
 * onCreateView inflates and keeps the root. onViewCreated then fires that notifier, so
 * onViewChanged looks up the download-marker text and attaches a listener that calls
 * openMarkerLink. Instances are made through builder().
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

public final class ImprintFragment_
    extends ImprintFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this
        // fragment's notifier is swapped in around it and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root, so lookups return null
        // and onViewChanged attaches nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent supplied no view; attachToRoot false leaves
        // adding it to the container to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_imprint, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ImprintFragment_.FragmentBuilder_ builder() {
        return new ImprintFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_ = hasViews.internalFindViewById(R.id.tvDownloadMarkerLink);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ImprintFragment_.this.openMarkerLink();
                }

            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ImprintFragment_.FragmentBuilder_, ImprintFragment>
    {


        @Override
        public ImprintFragment build() {
            // build() returns this subclass, so the lifecycle overrides above run, and the
            // builder's args become the fragment arguments.
            ImprintFragment_ fragment_ = new ImprintFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

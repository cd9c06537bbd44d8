/*
 * Adds view binding and click wiring to ScrewCalculatorFragment. onCreate registers the fragment
 * as a listener on its own OnViewChangedNotifier, and onCreateView supplies the content view.
 * onViewCreated then fires that notifier, so onViewChanged looks up five text views and a link
 * container, attaches click handlers and finally calls init(). onDestroyView clears every view
 * reference; the next view creation fills them again. FragmentBuilder_ creates instances and hands
 * them the builder's argument bundle.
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

public final class ScrewCalculatorFragment_
    extends ScrewCalculatorFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so it must run
        // between these two swaps. Restoring the previous notifier afterwards keeps objects
        // created later from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it returns one; the layout is inflated only as a fallback. It
        // is not attached to the container because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_screw_calculator, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields stay null until onViewChanged runs for the next view.
        contentView_ = null;
        tvDiameter1 = null;
        tvDiameter2 = null;
        tvDiameter3 = null;
        tvLength = null;
        tvScrewType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment only once the view exists, so lookups through
        // contentView_ can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ScrewCalculatorFragment_.FragmentBuilder_ builder() {
        return new ScrewCalculatorFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup is null when the layout has no such id; each listener below is guarded for that
        // case.
        tvDiameter1 = hasViews.internalFindViewById(R.id.tvDiameter1);
        tvDiameter2 = hasViews.internalFindViewById(R.id.tvDiameter2);
        tvDiameter3 = hasViews.internalFindViewById(R.id.tvDiameter3);
        tvLength = hasViews.internalFindViewById(R.id.tvLength);
        tvScrewType = hasViews.internalFindViewById(R.id.tvScrewType);
        // The container is kept only as a local, because nothing but its click is needed.
        View view_avLinkContainer = hasViews.internalFindViewById(R.id.avLinkContainer);
        if (tvDiameter1 != null) {
            tvDiameter1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScrewCalculatorFragment_.this.onDiameter1Selected();
                }

            }
            );
        }
        if (tvDiameter2 != null) {
            tvDiameter2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScrewCalculatorFragment_.this.onDiameter2Selected();
                }

            }
            );
        }
        if (tvDiameter3 != null) {
            tvDiameter3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScrewCalculatorFragment_.this.onDiameter3Selected();
                }

            }
            );
        }
        if (view_avLinkContainer!= null) {
            view_avLinkContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScrewCalculatorFragment_.this.gotoAVPage();
                }

            }
            );
        }
        // init() runs last, after every field and listener is in place.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ScrewCalculatorFragment_.FragmentBuilder_, ScrewCalculatorFragment>
    {


        @Override
        public ScrewCalculatorFragment build() {
            ScrewCalculatorFragment_ fragment_ = new ScrewCalculatorFragment_();
            // The builder's bundle becomes the fragment's arguments before the fragment is
            // attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

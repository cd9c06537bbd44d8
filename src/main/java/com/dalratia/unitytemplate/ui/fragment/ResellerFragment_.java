/*
 * Subclass of ResellerFragment that inflates the reseller layout and wires its three entries. It
 * registers for view changes during onCreate. After onViewCreated fires the notifier,
 * onViewChanged looks up each reseller view and attaches a listener that calls the matching
 * gotoSellerPage method. The builder creates this subclass with any arguments it holds.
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

public final class ResellerFragment_
    extends ResellerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ is sent to this fragment's own notifier by swapping it
        // in, and the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a root view, lookups give null, so no listener is attached.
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
        // Inflation happens only when the parent returned no view; attachToRoot false leaves
        // attaching the view to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_resellers, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root makes later lookups return null until onCreateView runs again.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root was stored in onCreateView before this callback, so the lookups in
        // onViewChanged find the reseller views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ResellerFragment_.FragmentBuilder_ builder() {
        return new ResellerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_ = hasViews.internalFindViewById(R.id.reseller1);
        View view_1 = hasViews.internalFindViewById(R.id.reseller2);
        View view_2 = hasViews.internalFindViewById(R.id.reseller3);
        // Each reseller view is bound on its own, and a missing one is skipped without affecting
        // the others; reseller1 to reseller3 map in order to gotoSellerPage1 to gotoSellerPage3.
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResellerFragment_.this.gotoSellerPage1();
                }

            });
        }
        if (view_1!= null) {
            view_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResellerFragment_.this.gotoSellerPage2();
                }

            });
        }
        if (view_2!= null) {
            view_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResellerFragment_.this.gotoSellerPage3();
                }

            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ResellerFragment_.FragmentBuilder_, ResellerFragment>
    {


        @Override
        public ResellerFragment build() {
            ResellerFragment_ fragment_ = new ResellerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

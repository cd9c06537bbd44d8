/*
 * Subclass of LanguageSettingsFragment that creates its preferences, inflates the language layout
 * and binds its views. In onCreate it builds the Preferences_ and registers as a view-changed
 * listener. Once onViewCreated fires the notifier, onViewChanged assigns radioContainer, hooks all
 * four language radios to onRadioClick and then calls init. onDestroyView drops the view
 * references again.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LanguageSettingsFragment_
    extends LanguageSettingsFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static listener registration in init_ land on this fragment's own
        // notifier, and the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T2 extends View> T2 internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Returns null while no root view exists, so binding leaves radioContainer null and
        // attaches no listeners.
        return ((T2) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences are built before super.onCreate, so they exist before any radio can be
        // clicked.
        preferences = new Preferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_language_settings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing radioContainer makes setUserVisibleHint skip its sync until a new view is
        // bound.
        radioContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LanguageSettingsFragment_.FragmentBuilder_ builder() {
        return new LanguageSettingsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // radioContainer is assigned before init runs, so the AfterViews hook can use it. A radio
        // id missing from the layout yields null and gets no listener, while the others are still
        // bound.
        radioContainer = hasViews.internalFindViewById(R.id.radioContainer);
        View view_ = hasViews.internalFindViewById(R.id.radioGerman);
        View view_1 = hasViews.internalFindViewById(R.id.radioEnglish);
        View view_2 = hasViews.internalFindViewById(R.id.radioFrench);
        View view_3 = hasViews.internalFindViewById(R.id.radioItalian);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LanguageSettingsFragment_.this.onRadioClick(view);
                }

            });
        }
        if (view_1!= null) {
            view_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LanguageSettingsFragment_.this.onRadioClick(view);
                }

            });
        }
        if (view_2!= null) {
            view_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LanguageSettingsFragment_.this.onRadioClick(view);
                }

            });
        }
        if (view_3!= null) {
            view_3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LanguageSettingsFragment_.this.onRadioClick(view);
                }

            });
        }
        // init is called only after every field and listener above is set, which is the point the
        // parent's AfterViews method expects to run at.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LanguageSettingsFragment_.FragmentBuilder_, LanguageSettingsFragment>
    {


        @Override
        public LanguageSettingsFragment build() {
            // build() hands back this subclass with the builder's args as its arguments.
            LanguageSettingsFragment_ fragment_ = new LanguageSettingsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

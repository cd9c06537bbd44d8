/*
 * Extends ARActivity to bind it at runtime. onCreate creates the preferences and registers for
 * view changes, and each setContentView then looks up the container and buttons by id, attaches
 * click listeners that call the annotated methods, and runs init(). toggleView and displayToast
 * are rerouted so their ARActivity bodies run on the UI thread. IntentBuilder_ builds the launch
 * intent from a Context or a support Fragment and starts it, for a result where it can.
 */
package com.dalratia.unitytemplate.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ARActivity_
        extends ARActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after ARActivity.onCreate, so requestWindowFeature and the
        // callback come first. init() then runs through onViewChanged once the views exist.
        setContentView(R.layout.activity_ar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A view of the wrong type fails with ClassCastException at the caller's assignment.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Created before any view is bound, because init() reads it.
        preferences = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call looks up the views again and runs
        // init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without one of these ids leaves that field null, and the matching click
        // listener below is skipped.
        unityContainer = hasViews.internalFindViewById(R.id.unityContainer);
        btnSettings = hasViews.internalFindViewById(R.id.btnSettings);
        btnInfo = hasViews.internalFindViewById(R.id.btnInfo);
        btnScrewInOut = hasViews.internalFindViewById(R.id.btnScrewInOut);
        btnRotateNoStairs = hasViews.internalFindViewById(R.id.btnRotateNoStairs);
        btnRotateWithStairs = hasViews.internalFindViewById(R.id.btnRotateWithStairs);
        btnFixToScreen = hasViews.internalFindViewById(R.id.btnFixToScreen);
        btnToggleStairs = hasViews.internalFindViewById(R.id.btnToggleStairs);
        if (btnSettings != null) {
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnSettings();
                }
            });
        }
        if (btnInfo != null) {
            btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnInfo();
                }
            });
        }
        if (btnScrewInOut != null) {
            btnScrewInOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screwIn();
                }
            });
        }
        if (btnToggleStairs != null) {
            btnToggleStairs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleStairs();
                }
            });
        }
        if (btnRotateWithStairs != null) {
            btnRotateWithStairs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rotateWithStairs();
                }
            });
        }
        if (btnRotateNoStairs != null) {
            btnRotateNoStairs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rotateNoStairs();
                }
            });
        }
        if (btnFixToScreen != null) {
            btnFixToScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fixToScreen();
                }
            });
        }
        // Runs last so every field above is set when init() uses it.
        init();
    }

    @Override
    void toggleView(final View view, final boolean show) {
        // Hands the ARActivity body to UiThreadExecutor with zero delay so that it runs on the UI
        // thread, whatever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ARActivity_.super.toggleView(view, show);
            }
        }, 0L);
    }

    @Override
    void displayToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ARActivity_.super.displayToast(text);
            }
        }, 0L);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ARActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. When present, startForResult goes through the
         * fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ARActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its host activity is used as the context.
            super(fragment.getActivity(), ARActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment comes first so the result returns to it. Next is an Activity context,
            // which also passes lastOptions. Any other context starts the activity without a
            // result and drops requestCode and the options.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Shows a play button that pulses and, when clicked, opens the onboarding activity with
 * openedByUser set to true. init() runs once the views are bound. It adds a coloring touch
 * listener and starts an endless scale animation. onDestroyView cancels that animation.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.activity.OnboardingActivity_;
import com.dalratia.unitytemplate.ui.view.ColoringTouchListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tutorial)
public class TutorialFragment
        extends Fragment {

    @ViewById(R.id.btnPlay)
    ImageButton btnPlay;

    private ObjectAnimator btnPlayAnimator;

    @AfterViews
    void init() {
        // Create touch listener to change the button's background on touch.
        btnPlay.setOnTouchListener(new ColoringTouchListener(
                ContextCompat.getColor(getContext(), R.color.tenz_red_transparent)));

        // Slightly animate the play button.
        btnPlayAnimator = ObjectAnimator.ofPropertyValuesHolder(btnPlay,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        // 900 ms is one leg: growing to 1.1 times size takes 900 ms, shrinking back takes another
        // 900, so a full pulse lasts 1.8 s.
        btnPlayAnimator.setDuration(900);

        // With INFINITE repeats the only stop is the cancel in onDestroyView.
        btnPlayAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        btnPlayAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // The animator targets the bound btnPlay, so it must start after views are injected, which
        // @AfterViews guarantees.
        btnPlayAnimator.start();
    }

    @Override
    public void onDestroyView() {
        // The pulse never ends by itself, so it stops with the view; a new view starts a new one.
        btnPlayAnimator.cancel();
        super.onDestroyView();
    }

    @Click(R.id.btnPlay)
    void startTutorial() {
        // The flag tells the onboarding activity that the user chose to open it.
        OnboardingActivity_.intent(getContext()).openedByUser(true).start();
    }
}

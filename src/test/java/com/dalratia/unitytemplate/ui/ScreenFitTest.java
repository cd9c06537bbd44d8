/*
 * Shows every AR button through the Unity callbacks, then opens the info screen on its calculator
 * page. For each target view it checks the window rectangle and sends a real down/up pair to the
 * decor view, so any view lying over the target would take the tap instead.
 */
package com.dalratia.unitytemplate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.activity.InfoActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Taps reach the buttons that Unity shows and the calculator's diameters on Robolectric's default 320x470dp screen,
 * with texts measured as a device measures them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenFitTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Each view lies inside the window, and a tap on its centre, hit-tested from the window down, clicks it. */
    private static void assertTappable(Activity activity, View... views) {
        View window = activity.getWindow().getDecorView();
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // A zero-size view fails, as does one reaching past any window edge; the failure
            // message prints the rectangle.
            assertTrue(bounds.toShortString(), !bounds.isEmpty() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(bounds));

            List<View> clicked = new ArrayList<>();
            // Replacing the listener records the click without running the view's own action, such
            // as opening another screen.
            view.setOnClickListener(clicked::add);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Dispatching from the decor view makes the framework hit-test down the tree, so a
                // sibling drawn on top would consume the events.
                window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bounds.exactCenterX(), bounds.exactCenterY(), 0));
            }
            // The click is posted when the up event arrives, so the looper has to run before the
            // check.
            settle();
            assertEquals(view.getResources().getResourceEntryName(view.getId()), Collections.singletonList(view), clicked);
        }
    }

    @Test
    public void unityButtonsAndDiametersAreOnScreenAndUncovered() {
        ARActivity_ ar = Robolectric.buildActivity(ARActivity_.class).setup().get();
        ARActivity.mUnityCallback.OnShowScrewInButton();
        ARActivity.mUnityCallback.OnShowAnimButtons();
        ARActivity.mUnityCallback.OnShowFixToScreenButton();
        settle();
        assertTappable(ar, ar.btnScrewInOut, ar.btnRotateNoStairs, ar.btnRotateWithStairs, ar.btnToggleStairs, ar.btnFixToScreen);

        InfoActivity_ info = Robolectric.buildActivity(InfoActivity_.class).setup().get();
        // Index 3 is the calculator page; jumping there without a smooth scroll avoids waiting for
        // the animation.
        info.<ViewPager>findViewById(R.id.vpInfo).setCurrentItem(3, false);
        settle();
        assertTappable(info, info.findViewById(R.id.tvDiameter1), info.findViewById(R.id.tvDiameter2), info.findViewById(R.id.tvDiameter3));
    }
}

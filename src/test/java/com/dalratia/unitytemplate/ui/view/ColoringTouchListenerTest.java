/*
 * A Robolectric test checks the press feedback of the AR screen's screw button. A touch down tints
 * the button; cancel or release clears the tint, and only a release sends the button's message to
 * the engine, which the player logs under the tag "Unity".
 */
package com.dalratia.unitytemplate.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.ARActivity;
import com.dalratia.unitytemplate.ui.ARActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ColoringTouchListenerTest {

    /**
     * Builds a single-pointer event at (10, 10) with down time and event time both set to now, and
     * dispatches it to the button the way a real touch would arrive.
     */
    private static void touch(ImageButton button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void pressTintsCancelClearsReleaseClearsAndClicks() {
        ARActivity_ activity = Robolectric.buildActivity(ARActivity_.class).setup().get();
        // The callback is fired as the engine would fire it, and one second of looper time lets
        // any UI work it posts finish before the button is touched.
        ARActivity.mUnityCallback.OnShowScrewInButton();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageButton screw = activity.findViewById(R.id.btnScrewInOut);
        // Cleared so that only messages caused by the touches below are counted.
        ShadowLog.clear();

        touch(screw, MotionEvent.ACTION_DOWN);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.tenz_red_transparent), PorterDuff.Mode.SRC_ATOP),
                screw.getColorFilter());
        touch(screw, MotionEvent.ACTION_CANCEL);
        assertNull(screw.getColorFilter());
        // A cancelled press must not click, so nothing reaches the engine.
        assertEquals(0, ShadowLog.getLogsForTag("Unity").size());

        touch(screw, MotionEvent.ACTION_DOWN);
        touch(screw, MotionEvent.ACTION_UP);
        assertNull(screw.getColorFilter());
        // The release both clears the tint and performs the click, whose message must be the first
        // Unity log since clearing.
        assertEquals("Schraube.hineinschrauben(nothing)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}

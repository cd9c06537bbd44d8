/*
 * Walks the onboarding pager. On a first start, pages unlock one at a time as each page's video is
 * reported finished, and the last page's button opens the AR screen and clears the first-start
 * flag. Later starts unlock all four pages, a replay opened from settings only closes the screen,
 * and the adapter's clamping and the choice of video set by screen shape are checked on their own.
 */
package com.dalratia.unitytemplate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.ARActivity_;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.utils.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private static OnboardingActivity_ open(Intent intent) {
        // A null intent gives a start without extras; the replay test passes the intent that
        // settings built.
        OnboardingActivity_ activity = Robolectric.buildActivity(OnboardingActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static VideoView video(OnboardingActivity activity, int page) {
        return ((LimitablePagerAdapter) activity.pager.getAdapter()).getItem(page).getView().findViewById(R.id.video);
    }

    /** A player plays the page's video to its end and reports that to the listener the page set. */
    private static void finishVideo(OnboardingActivity activity) throws IOException {
        ShadowVideoView video = shadowOf(video(activity, activity.pager.getCurrentItem()));
        Uri uri = Uri.parse(video.getVideoURIString());
        // Registering a 1000 ms duration with no preparation delay lets the shadow player prepare
        // and start this URI synchronously.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, uri);
        player.prepare();
        player.start();
        // The page's own completion listener receives the started player, as it would when
        // playback reaches the end.
        video.getOnCompletionListener().onCompletion(player);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartUnlocksOnePageAVideoThenOpensAR() throws IOException {
        OnboardingActivity_ activity = open(null);
        // A first start shows only page 0, with both arrows gone.
        assertEquals(1, activity.pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.btnNext.getVisibility());
        assertEquals(View.GONE, activity.btnPrev.getVisibility());

        for (int page = 0; page < 3; page++) {
            finishVideo(activity);
            // Trace: page 0's video finishing raises the count to 2 and shows Next, and clicking
            // Next moves to page 1 and hides Next until that page's video ends. After three rounds
            // the pager is on page 3 with all 4 pages unlocked.
            assertEquals(page + 2, activity.pager.getAdapter().getCount());
            assertEquals(View.VISIBLE, activity.btnNext.getVisibility());
            click(activity.btnNext);
            assertEquals(page + 1, activity.pager.getCurrentItem());
            assertEquals(View.GONE, activity.btnNext.getVisibility());
            assertEquals(View.VISIBLE, activity.btnPrev.getVisibility());
        }
        // Going back to page 2 shows Next at once, since page 3 is already reachable.
        click(activity.btnPrev);
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.btnNext.getVisibility());
        click(activity.btnNext);
        // On the last page the start button stays hidden until that page's video finishes.
        assertEquals(View.GONE, activity.btnStartAR.getVisibility());

        finishVideo(activity);
        assertEquals(View.VISIBLE, activity.btnStartAR.getVisibility());
        click(activity.btnStartAR);
        // Starting AR clears the first-start flag, launches ARActivity_ and finishes onboarding.
        assertFalse(new Preferences_(activity).firstStart().get());
        assertEquals(ARActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartsUnlockEveryPage() throws IOException {
        new Preferences_(RuntimeEnvironment.getApplication()).edit().firstStart().put(false).apply();
        OnboardingActivity_ activity = open(null);
        // With the flag already cleared, all four pages are reachable and Next shows without any
        // finished video.
        assertEquals(4, activity.pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.btnNext.getVisibility());
        activity.pager.setCurrentItem(3);
        assertEquals(3, activity.pager.getCurrentItem());

        // a finished video never makes more pages than there are
        finishVideo(activity);
        // The progress increase is clamped: min(5, 4) leaves 4.
        assertEquals(4, activity.pager.getAdapter().getCount());
    }

    @Test
    public void tutorialReplayOnlyClosesOnboarding() {
        new Preferences_(RuntimeEnvironment.getApplication()).edit().firstStart().put(false).apply();
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        // Settings page 2 holds the tutorial replay button.
        settings.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(settings.findViewById(R.id.btnPlay));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(OnboardingActivity_.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(OnboardingActivity_.OPENED_BY_USER_EXTRA, false));

        OnboardingActivity_ activity = open(intent);
        activity.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.btnStartAR);
        assertTrue(activity.isFinishing());
        // For a replay, the start button finishes without starting any activity, and the flag
        // stays cleared.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new Preferences_(activity).firstStart().get());
    }

    @Test
    public void progressNeverPassesThePageCount() {
        LimitablePagerAdapter adapter = new LimitablePagerAdapter(
                open(null).getSupportFragmentManager(), new ArrayList<>(Arrays.asList(null, null)));
        assertEquals(2, adapter.getCount());
        // Trace: the count starts at 2, setProgress(1) gives 1, two increases give min(2,2)=2 and
        // then min(3,2)=2, and setProgress(5) gives min(5,2)=2.
        adapter.setProgress(1);
        assertEquals(1, adapter.getCount());
        adapter.increaseProgress();
        adapter.increaseProgress();
        assertEquals(2, adapter.getCount());
        adapter.setProgress(5);
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void screenShapeChoosesTheVideoSet() {
        // Robolectric's default screen does not count as wide, so page 0 gets the 4:3 video.
        assertFalse(DisplayUtils.isWideScreen(RuntimeEnvironment.getApplication()));
        assertTrue(shadowOf(video(open(null), 0)).getVideoURIString().endsWith("/" + R.raw.onboarding1_4_3_small));

        // New qualifiers apply to activities built afterwards; at 360x640 dp the screen counts as
        // wide and the 16:9 set is used.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        assertTrue(DisplayUtils.isWideScreen(RuntimeEnvironment.getApplication()));
        assertTrue(shadowOf(video(open(null), 0)).getVideoURIString().endsWith("/" + R.raw.onboarding1_16_9_small));
    }
}

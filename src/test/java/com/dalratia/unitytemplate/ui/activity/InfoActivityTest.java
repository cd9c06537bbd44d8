/*
 * Checks the info screen's four pages, its page dots, video playback across page changes, and the
 * calculator's diameter choices and external link. It opens InfoActivity_ under Robolectric, pages
 * with setCurrentItem and reads the views of the adapter's fragments. The last test drives a
 * ViewPagerIndicator on its own.
 */
package com.dalratia.unitytemplate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.ui.fragment.ScrewCalculatorFragment;
import com.dalratia.unitytemplate.ui.view.ViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private static InfoActivity_ open() {
        InfoActivity_ activity = Robolectric.buildActivity(InfoActivity_.class).setup().get();
        // Running the queued main-thread tasks lets the pager attach its first fragments before
        // the test reads their views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View page(InfoActivity activity, int position) {
        // getItem returns the fragment held in the page list, so its view is the one the pager
        // shows; it is null until that page has been created.
        return ((LimitablePagerAdapter) activity.pager.getAdapter()).getItem(position).getView();
    }

    private static void show(InfoActivity activity, int position) {
        activity.pager.setCurrentItem(position);
        // A second of looper time lets the page change finish, along with the video start and stop
        // calls it triggers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ShadowVideoView video(InfoActivity activity, int position) {
        return shadowOf(page(activity, position).<VideoView>findViewById(R.id.video));
    }

    private static GradientDrawable dot(ViewPagerIndicator indicator, int dot) {
        // Each dot is an ImageView child whose drawable is a GradientDrawable, so its colour and
        // shape can be read.
        return (GradientDrawable) ((ImageView) indicator.getChildAt(dot)).getDrawable();
    }

    private static int dotColor(ViewPagerIndicator indicator, int dot) {
        return shadowOf(dot(indicator, dot)).getLastSetColor();
    }

    @Test
    public void threeVideoPagesThenTheCalculatorWithDots() {
        InfoActivity_ activity = open();
        assertEquals(4, activity.pager.getAdapter().getCount());
        int[] titles = {R.string.info_fragment_title1, R.string.info_fragment_title2, R.string.info_fragment_title3};
        int[] texts = {R.string.info_fragment_text1, R.string.info_fragment_text2, R.string.info_fragment_text3};
        int[] diagrams = {R.drawable.diag_einschraubwiderstand, R.drawable.diag_leistung, R.drawable.diag_kraftaufwand};
        // The video order differs from the title order: page 0 plays the third video, page 1 the
        // first and page 2 the second.
        int[] videos = {R.raw.info_video3_4_3_small, R.raw.info_video1_4_3_small, R.raw.info_video2_4_3_small};
        for (int i = 0; i < 3; i++) {
            View page = page(activity, i);
            assertEquals(activity.getString(titles[i]), ((TextView) page.findViewById(R.id.tvHeadline)).getText().toString());
            assertEquals(activity.getString(texts[i]), ((TextView) page.findViewById(R.id.tvInfoText)).getText().toString());
            assertEquals(diagrams[i], shadowOf(((ImageView) page.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            // Videos are addressed by raw resource id, so each URI ends with that id's number.
            assertTrue(video(activity, i).getVideoURIString().endsWith("/" + videos[i]));
        }
        assertTrue(((LimitablePagerAdapter) activity.pager.getAdapter()).getItem(3) instanceof ScrewCalculatorFragment);

        assertEquals(4, activity.viewPagerIndicator.getChildCount());
        show(activity, 3);
        for (int dot = 0; dot < 4; dot++) {
            // On the calculator page every dot is black; on a video page every dot is white, and
            // only the current one is a filled oval while the rest are rings.
            assertEquals(Color.BLACK, dotColor(activity.viewPagerIndicator, dot));
        }
        show(activity, 1);
        for (int dot = 0; dot < 4; dot++) {
            assertEquals(Color.WHITE, dotColor(activity.viewPagerIndicator, dot));
            assertEquals(dot == 1 ? GradientDrawable.OVAL : GradientDrawable.RING, dot(activity.viewPagerIndicator, dot).getShape());
        }

        activity.btnClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAVideoErrorPagesPlayOnlyWhileVisible() {
        InfoActivity_ activity = open();
        show(activity, 1);
        // Before any error, page 0's video is still reported as started after the pager moves away
        // from it.
        assertEquals(ShadowVideoView.START, video(activity, 0).getCurrentVideoState());

        // The page's error listener is called directly; returning true means the page handles the
        // error itself.
        assertTrue(video(activity, 1).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        show(activity, 2);
        // From then on, leaving page 1 stops its video and the new page starts its own, and coming
        // back restarts page 1 and stops page 2.
        assertEquals(ShadowVideoView.STOP, video(activity, 1).getCurrentVideoState());
        assertEquals(ShadowVideoView.START, video(activity, 2).getCurrentVideoState());
        show(activity, 1);
        assertEquals(ShadowVideoView.START, video(activity, 1).getCurrentVideoState());
        assertEquals(ShadowVideoView.STOP, video(activity, 2).getCurrentVideoState());
    }

    @Test
    public void calculatorShowsEachDiameterAndLinksToTheVendor() {
        InfoActivity_ activity = open();
        show(activity, 3);
        View page = page(activity, 3);
        TextView[] diameters = {page.findViewById(R.id.tvDiameter1), page.findViewById(R.id.tvDiameter2), page.findViewById(R.id.tvDiameter3)};
        // Expected length range and screw type for each diameter, in the order of the three views;
        // diameter 0 is already chosen when the page opens, so it needs no click.
        String[][] values = {{"40-300", "30"}, {"40-600", "40"}, {"40-600", "50"}};
        int red = ContextCompat.getColor(activity, R.color.tenz_red);
        int brown = ContextCompat.getColor(activity, R.color.tenz_dark_brown);
        for (int chosen = 0; chosen < 3; chosen++) {
            if (chosen > 0) {
                // A click disables all three diameters while the change runs, and they are enabled
                // again once the looper has run for a second.
                diameters[chosen].performClick();
                for (TextView diameter : diameters) {
                    assertFalse(diameter.isEnabled());
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertEquals(values[chosen][0], ((TextView) page.findViewById(R.id.tvLength)).getText().toString());
            assertEquals(values[chosen][1], ((TextView) page.findViewById(R.id.tvScrewType)).getText().toString());
            for (int i = 0; i < 3; i++) {
                // Only the chosen diameter is drawn in red; the other two stay dark brown.
                assertEquals(i == chosen ? red : brown, diameters[i].getCurrentTextColor());
                assertTrue(diameters[i].isEnabled());
            }
        }

        page.findViewById(R.id.avLinkContainer).performClick();
        // The link opens a view intent for a fixed web address rather than another screen of the
        // app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.vendor.example", intent.getDataString());
    }

    @Test
    public void onlyTheSelectedDotIsActive() {
        ViewPagerIndicator indicator = new ViewPagerIndicator(RuntimeEnvironment.getApplication());
        indicator.setIndicatorColors(Color.RED, Color.BLUE);
        indicator.setNumberOfPages(3);
        // The first colour goes to the selected dot and the second to every other dot.
        indicator.onPageSelected(2);
        for (int dot = 0; dot < 3; dot++) {
            assertEquals(dot == 2 ? Color.RED : Color.BLUE, dotColor(indicator, dot));
        }
    }
}

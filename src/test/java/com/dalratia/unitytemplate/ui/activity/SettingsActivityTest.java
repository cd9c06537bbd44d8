/*
 * Robolectric tests drive the settings screen through its pager: the page order and indicator
 * dots, the close button, language selection, the language page's radio state when it is shown
 * again, and links that open pages through a view intent. Helpers move the pager and drain the
 * main looper so that fragment work runs before each assertion. The language test also pairs the
 * settings screen with a paused AR screen and reads the engine messages that its player logs under
 * the tag "Unity".
 */
package com.dalratia.unitytemplate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.ARActivity_;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.ui.fragment.ImprintFragment_;
import com.dalratia.unitytemplate.ui.fragment.LanguageSettingsFragment_;
import com.dalratia.unitytemplate.ui.fragment.ResellerFragment_;
import com.dalratia.unitytemplate.ui.fragment.TutorialFragment_;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The four language radio buttons; assertChecked expects exactly the one passed to be checked
     * and every other one unchecked.
     */
    private static final int[] RADIOS = {R.id.radioGerman, R.id.radioEnglish, R.id.radioItalian, R.id.radioFrench};

    /**
     * Jumps without smooth scrolling, then runs everything queued on the main looper so that page
     * creation and visibility callbacks finish before the caller asserts.
     */
    private static void show(SettingsActivity activity, int position) {
        activity.pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passing an id that is not in RADIOS would demand that none of the four is checked.
     */
    private static void assertChecked(SettingsActivity activity, int checked) {
        for (int radio : RADIOS) {
            assertEquals(radio == checked, ((RadioButton) activity.findViewById(radio)).isChecked());
        }
    }

    /**
     * Clicks the view and returns the data URI of the activity it started; getNextStartedActivity
     * takes that intent off the queue, so each call sees only its own click, and the test fails if
     * nothing was started or the action is not ACTION_VIEW.
     */
    private static String opened(SettingsActivity activity, int link) {
        activity.findViewById(link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void fourPagesWithDotsAndClose() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        LimitablePagerAdapter adapter = (LimitablePagerAdapter) activity.pager.getAdapter();
        Class<?>[] pages = {ImprintFragment_.class, LanguageSettingsFragment_.class, TutorialFragment_.class, ResellerFragment_.class};
        // The adapter must hold exactly these pages in this order: imprint, language, tutorial,
        // reseller.
        assertEquals(pages.length, adapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // One indicator dot per page.
        assertEquals(4, activity.viewPagerIndicator.getChildCount());
        show(activity, 2);
        for (int dot = 0; dot < 4; dot++) {
            ImageView image = (ImageView) activity.viewPagerIndicator.getChildAt(dot);
            // Only the dot of the shown page, here 2, is white; the other three must have gray as
            // the last color set on their drawable.
            assertEquals(dot == 2 ? Color.WHITE : Color.parseColor("#aaaaaa"),
                    shadowOf((GradientDrawable) image.getDrawable()).getLastSetColor());
        }
        activity.btnClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingALanguageChangesTheAppsLanguage() {
        // The AR screen is created and paused first, so resuming it later acts like returning to
        // it after the language was changed.
        ActivityController<ARActivity_> ar = Robolectric.buildActivity(ARActivity_.class).setup().pause();
        ActivityController<SettingsActivity_> controller = Robolectric.buildActivity(SettingsActivity_.class).setup();
        // Page 1 is the language page; with no stored choice, the default English locale decides
        // which radio is checked.
        show(controller.get(), 1);
        assertChecked(controller.get(), R.id.radioEnglish);

        controller.get().findViewById(R.id.radioFrench).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the controller again after idling, because the click stores the language and
        // the activity may have been recreated.
        SettingsActivity_ recreated = controller.get();
        assertEquals("fr", recreated.getLanguage());
        assertEquals("fr", new Preferences_(recreated).currentLanguageISO().get());
        assertChecked(recreated, R.id.radioFrench);
        // A newly created activity applies the stored language in onCreate, so it starts in French
        // as well.
        assertEquals("fr", Robolectric.buildActivity(InfoActivity_.class).setup().get().getLanguage());

        // back on the AR screen the choice reaches Unity
        ShadowLog.clear();
        ar.resume();
        // Index 1 is read, so exactly one Unity log line must come before the language message on
        // resume; FRA is the code sent for French.
        assertEquals("ARCamera.SetLanguage(FRA)", ShadowLog.getLogsForTag("Unity").get(1).msg);

        // recreated, e.g. on rotation, where the platform makes the device language the default again
        Locale.setDefault(Locale.ENGLISH);
        ShadowLog.clear();
        // The last message after recreation must still be French, even though the default locale
        // was just set to English.
        ar.recreate();
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        assertEquals("ARCamera.SetLanguage(FRA)", sent.get(sent.size() - 1).msg);
    }

    @Test
    public void becomingVisibleChecksOnlyTheCurrentLanguage() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        show(activity, 1);
        ((RadioButton) activity.findViewById(R.id.radioItalian)).setChecked(true);
        show(activity, 0);
        show(activity, 1);
        assertChecked(activity, R.id.radioEnglish);

        // from the last page the language page's view was destroyed; it is rebuilt as it is shown
        show(activity, 3);
        show(activity, 1);
        assertChecked(activity, R.id.radioEnglish);
    }

    @Test
    public void linksOpenTheirPages() {
        SettingsActivity_ activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        // Checked before any paging; the expected target comes from a string resource rather than
        // a literal.
        assertEquals(activity.getString(R.string.link_to_marker), opened(activity, R.id.tvDownloadMarkerLink));
        // The reseller entries are looked up only after the last page is shown, so that its view
        // exists.
        show(activity, 3);
        assertEquals("http://www.unifix.it/it/home/1-0.html", opened(activity, R.id.reseller1));
        assertEquals("https://www.dkh.ch/da/de/da/index.html", opened(activity, R.id.reseller2));
        assertEquals("https://www.dresselhaus.de/", opened(activity, R.id.reseller3));
    }
}

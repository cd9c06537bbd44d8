/*
 * Drives the AR screen under Robolectric. Unity player calls and messages appear as log entries
 * under the "Unity" tag, and the static ARActivity.mUnityCallback is called directly as Unity
 * would call back into the app. Each test opens the screen, clears or checks what was sent, and
 * runs the main looper so that posted button changes finish before the button states are read.
 */
package com.dalratia.unitytemplate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.activity.InfoActivity_;
import com.dalratia.unitytemplate.ui.activity.SettingsActivity_;
import com.dalratia.unitytemplate.unity.CustomUnityPlayer;
import com.dalratia.unitytemplate.unity.UnityCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {

    private static ActivityController<ARActivity_> open() {
        // setup runs create, start, post-create, resume and visible, so the player has already
        // been resumed when this returns.
        ActivityController<ARActivity_> controller = Robolectric.buildActivity(ARActivity_.class).setup();
        settle();
        return controller;
    }

    /** Lets the posted button toggles and their animations run to their end. */
    private static void settle() {
        // Robolectric's main looper runs queued tasks only when the test idles it; moving its
        // clock a second ahead lets delayed toggles and animations run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What the app has sent to Unity since the last call, as the stand-in logged it. */
    private static List<String> sentToUnity() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            sent.add(item.msg);
        }
        // Clearing after reading makes each call report only what arrived since the previous call,
        // which is why tests call it once and ignore the result to drop start-up messages.
        ShadowLog.clear();
        return sent;
    }

    private static ImageButton[] unityButtons(ARActivity activity) {
        return new ImageButton[]{activity.btnScrewInOut, activity.btnRotateNoStairs, activity.btnRotateWithStairs,
                activity.btnToggleStairs, activity.btnFixToScreen};
    }

    private static void assertShown(boolean shown, ImageButton... buttons) {
        for (ImageButton button : buttons) {
            // Hidden buttons are expected to be scaled to zero and disabled rather than made
            // invisible, so both the scale and the enabled state are checked.
            assertEquals(shown ? 1f : 0f, button.getScaleX(), 0f);
            assertEquals(shown, button.isEnabled());
        }
    }

    private static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "de")
    public void openRunsThePlayerHidesTheButtonsAndSendsTheLanguage() {
        ActivityController<ARActivity_> controller = open();
        ARActivity_ activity = controller.get();
        assertTrue(activity.unityContainer.getChildAt(0) instanceof CustomUnityPlayer);
        assertShown(false, unityButtons(activity));
        assertEquals("de", new Preferences_(activity).currentLanguageISO().get());

        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("resume", "ARCamera.SetLanguage(GER)", "pause", "quit"), sentToUnity());
    }

    @Test
    public void anUnknownLanguageReachesUnityAsEnglish() {
        ActivityController<ARActivity_> controller = open();
        // Storing a code with no mapping, then pausing and resuming, shows that the language is
        // read again on every resume and falls back to ENG.
        new Preferences_(controller.get()).edit().currentLanguageISO().put("pt").apply();
        sentToUnity();
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume", "ARCamera.SetLanguage(ENG)"), sentToUnity());
    }

    @Test
    public void buttonsSendTheirMessagesToTheScrew() {
        ARActivity_ activity = open().get();
        sentToUnity();
        activity.btnScrewInOut.performClick();
        activity.btnToggleStairs.performClick();
        activity.btnRotateWithStairs.performClick();
        activity.btnRotateNoStairs.performClick();
        activity.btnFixToScreen.performClick();
        // In their starting states, each of the five buttons sends exactly one message, in click
        // order.
        assertEquals(Arrays.asList("Schraube.hineinschrauben(nothing)", "Schraube.zeigeGewinde(nothing)",
                "Schraube.wechselTenzNormal(nothing)", "Schraube.zeigeReibung(nothing)", "Schraube.toScreen(nothing)"),
                sentToUnity());

        // not fixed to the screen: the screw is brought to the screen first
        ARActivity.mUnityCallback.OnSwitchFixButton();
        // After the fix button switches, a screw click sends two messages, bringing the screw to
        // the screen before screwing.
        settle();
        activity.btnScrewInOut.performClick();
        assertEquals(Arrays.asList("Schraube.toScreen(nothing)", "Schraube.hineinschrauben(nothing)"), sentToUnity());

        // the screw button in its other state only screws
        ARActivity.mUnityCallback.OnSwitchScrewInButton();
        settle();
        activity.btnScrewInOut.performClick();
        assertEquals(Arrays.asList("Schraube.hineinschrauben(nothing)"), sentToUnity());
    }

    @Test
    public void unityCallbacksShowHideAndFlipTheButtons() {
        ARActivity_ activity = open().get();
        UnityCallback unity = ARActivity.mUnityCallback;
        unity.OnShowScrewInButton();
        unity.OnShowAnimButtons();
        unity.OnShowFixToScreenButton();
        settle();
        // The three show callbacks reveal all five buttons; OnShowAnimButtons covers the three
        // between the screw and fix buttons.
        assertShown(true, unityButtons(activity));

        unity.OnHideScrewInButton();
        unity.OnHideFixToScreenButton();
        settle();
        assertShown(false, activity.btnScrewInOut, activity.btnFixToScreen);
        assertShown(true, activity.btnRotateNoStairs, activity.btnRotateWithStairs, activity.btnToggleStairs);
        // Hiding the animation group after the other two leaves all five hidden.
        unity.OnHideAnimButtons();
        settle();
        assertShown(false, unityButtons(activity));

        unity.OnSwitchFixButton();
        unity.OnSwitchScrewInButton();
        settle();
        assertEquals(R.drawable.ic_fix_to_target, image(activity.btnFixToScreen));
        assertEquals(R.drawable.ic_back, image(activity.btnScrewInOut));
        // A second switch restores each button's first image, so each switch callback is a toggle.
        unity.OnSwitchFixButton();
        unity.OnSwitchScrewInButton();
        settle();
        assertEquals(R.drawable.ic_fix_to_screen, image(activity.btnFixToScreen));
        assertEquals(R.drawable.ic_screw_in, image(activity.btnScrewInOut));
    }

    @Test
    public void settingsAndInfoButtonsOpenTheirScreens() {
        ARActivity_ activity = open().get();
        activity.btnSettings.performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // info screen's start.
        assertEquals(SettingsActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.btnInfo.performClick();
        assertEquals(InfoActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Hosts a Unity player view inside a frame container and lays buttons over it. Each click sends a
 * named message to a Unity object through UnitySendMessage, and Unity answers through the static
 * mUnityCallback. The callback shows or hides buttons with toggleView's scale animation and flips
 * the fix and screw icons in two stages, updating the fixToScreen and screwIn flags that a
 * screw-in click reads. onCreate sets window flags and the callback, init creates the player,
 * hides the Unity-driven buttons and stores a language, and onResume sends that language to Unity.
 */
package com.dalratia.unitytemplate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.activity.InfoActivity_;
import com.dalratia.unitytemplate.ui.activity.SettingsActivity_;
import com.dalratia.unitytemplate.ui.activity.UnityPlayerActivity;
import com.dalratia.unitytemplate.ui.view.ColoringTouchListener;
import com.dalratia.unitytemplate.unity.CustomUnityPlayer;
import com.dalratia.unitytemplate.unity.UnityCallback;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * An activity that starts the UnityPlayer for rendering the AR scene on screen
 *
 */
@EActivity(R.layout.activity_ar)
public class ARActivity extends UnityPlayerActivity {

    /**
     * init creates the Unity player and adds its view as a child of this container.
     */
    @ViewById(R.id.unityContainer)
    FrameLayout unityContainer;

    /**
     * Static and reassigned on every onCreate. Unity events reach the most recently created
     * instance; onDestroy clears it, so a destroyed activity is not kept reachable.
     */
    public static UnityCallback mUnityCallback;
    @ViewById(R.id.btnSettings)
    ImageButton btnSettings;
    @ViewById(R.id.btnInfo)
    ImageButton btnInfo;
    /**
     * Unity shows and hides this button through the callback, and init starts it hidden. Its icon
     * alternates between ic_screw_in and ic_back.
     */
    @ViewById(R.id.btnScrewInOut)
    ImageButton btnScrewInOut;
    /**
     * Shown and hidden as a group with btnRotateWithStairs and btnToggleStairs by
     * OnShowAnimButtons and OnHideAnimButtons.
     */
    @ViewById(R.id.btnRotateNoStairs)
    ImageButton btnRotateNoStairs;
    @ViewById(R.id.btnRotateWithStairs)
    ImageButton btnRotateWithStairs;

    /**
     * init and onResume read this for the language code that is sent to Unity.
     */
    @Pref
    Preferences_ preferences;

    /**
     * Hidden by init and shown by Unity. Its icon alternates between ic_fix_to_target and
     * ic_fix_to_screen.
     */
    @ViewById(R.id.btnFixToScreen)
    ImageButton btnFixToScreen;

    @ViewById(R.id.btnToggleStairs)
    ImageButton btnToggleStairs;

    /**
     * True while the next OnSwitchFixButton should turn the icon to ic_fix_to_target, false while
     * it should turn it back to ic_fix_to_screen. It also decides whether a screw-in click first
     * sends toScreen. It changes only when the second half of the flip ends, so a switch that
     * arrives mid-flip reads the old value and runs the same branch again.
     */
    private boolean fixToScreen = true;

    /**
     * True while the next OnSwitchScrewInButton should show ic_back, false while it should show
     * ic_screw_in. Unlike fixToScreen, it flips at the midpoint of the animation, when the icon is
     * swapped.
     */
    private boolean screwIn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before any content view is set, because Android rejects a window feature
        // request once content exists. ARActivity_ sets the layout only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //keepScreenOn
        // Hides the status bar so the Unity view can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Built anew on every onCreate. The show and hide methods go through toggleView, which
        // runs on the UI thread, and the switch methods post their work with runOnUiThread, so a
        // call can arrive on any thread.
        mUnityCallback = new UnityCallback() {

            @Override
            public void OnShowScrewInButton() {
                System.out.println("SHOW SCREW-IN");
                toggleView(btnScrewInOut, true); // show button
            }

            @Override
            public void OnHideScrewInButton() {
                System.out.println("HIDE SCREW-IN");
                toggleView(btnScrewInOut, false); // hide button
            }

            @Override
            public void OnShowAnimButtons() {
                // The three animation buttons are shown as a group. OnHideAnimButtons hides the
                // same three.
                toggleView(btnRotateNoStairs, true);
                toggleView(btnRotateWithStairs, true);
                toggleView(btnToggleStairs, true);
            }

            @Override
            public void OnHideAnimButtons() {
                toggleView(btnRotateNoStairs, false);
                toggleView(btnRotateWithStairs, false);
                toggleView(btnToggleStairs, false);
            }

            @Override
            public void OnShowFixToScreenButton() {
                toggleView(btnFixToScreen, true);
            }

            @Override
            public void OnHideFixToScreenButton() {
                System.out.println("HIDING FIX CHANGE BUTTON");
                toggleView(btnFixToScreen, false);
            }

            @Override
            public void OnSwitchFixButton() {
                // When true, the button shrinks to its middle with to_middle, ic_fix_to_target is
                // swapped in, and from_middle grows it back. The else branch does the same with
                // ic_fix_to_screen.
                if (fixToScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both halves are loaded new on each switch, so their listeners belong
                            // to this call only.
                            final Animation inAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.to_middle);
                            final Animation outAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.from_middle);
                            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The flag flips here, once the button has grown back with its
                                    // new icon.
                                    fixToScreen = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The icon changes at the midpoint, between the two
                                    // animations.
                                    btnFixToScreen.setImageResource(R.drawable.ic_fix_to_target);
                                    btnFixToScreen.clearAnimation();
                                    // Chains the second half, so from_middle starts only after
                                    // to_middle ends.
                                    btnFixToScreen.setAnimation(outAnimation);
                                    btnFixToScreen.startAnimation(outAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // Clearing first drops any view animation still attached from an
                            // earlier flip before the first half starts.
                            btnFixToScreen.clearAnimation();
                            btnFixToScreen.setAnimation(inAnimation);
                            btnFixToScreen.startAnimation(inAnimation);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Animation inAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.to_middle);
                            final Animation outAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.from_middle);
                            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Set back to true only when the reverse flip has finished.
                                    fixToScreen = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    btnFixToScreen.setImageResource(R.drawable.ic_fix_to_screen);
                                    btnFixToScreen.clearAnimation();
                                    btnFixToScreen.setAnimation(outAnimation);
                                    btnFixToScreen.startAnimation(outAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            btnFixToScreen.clearAnimation();
                            btnFixToScreen.setAnimation(inAnimation);
                            btnFixToScreen.startAnimation(inAnimation);
                        }
                    });
                }
            }

            @Override
            public void OnSwitchScrewInButton() {
                // Uses the same two-stage flip as the fix button, driven by screwIn: true shows
                // ic_back and false shows ic_screw_in.
                if (screwIn) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Animation inAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.to_middle);
                            final Animation outAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.from_middle);

                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    btnScrewInOut.setImageResource(R.drawable.ic_back);
                                    btnScrewInOut.clearAnimation();
                                    btnScrewInOut.setAnimation(outAnimation);
                                    btnScrewInOut.startAnimation(outAnimation);
                                    // Flipped at the midpoint, so a screw-in click during the
                                    // second half already sees the new value.
                                    screwIn = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            btnScrewInOut.clearAnimation();
                            btnScrewInOut.setAnimation(inAnimation);
                            btnScrewInOut.startAnimation(inAnimation);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Animation inAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.to_middle);
                            final Animation outAnimation = AnimationUtils.loadAnimation(ARActivity.this,
                                    R.anim.from_middle);
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    btnScrewInOut.setImageResource(R.drawable.ic_screw_in);
                                    btnScrewInOut.clearAnimation();
                                    btnScrewInOut.setAnimation(outAnimation);
                                    btnScrewInOut.startAnimation(outAnimation);
                                    screwIn = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            btnScrewInOut.clearAnimation();
                            btnScrewInOut.setAnimation(inAnimation);
                            btnScrewInOut.startAnimation(inAnimation);
                        }
                    });
                }

            }
        };
    }

    /**
     * Animate the visibility and usability of UI buttons
     * @param view The view that needs to be animated (btn or img)
     * @param show Should the view be shown or hidden?
     */
    @UiThread
    void toggleView(final View view, boolean show) {

        // The view's tag serves as a busy flag. Only a view tagged "idle" is changed, and a
        // request made while it is "animating" is dropped, not queued. Each view passed in must
        // carry the string tag "idle", because a view with no tag makes getTag() return null and
        // this line throw. Example: a hide followed by a show within the 100 ms hide animation
        // leaves the view hidden.
        if (view.getTag().equals("idle")) {

            // Marked busy before the animation starts, so a second call made before it ends is
            // turned away.
            view.setTag("animating");

            // Enabled state stands in for visibility: a shown button is enabled at scale 1, and a
            // hidden one is disabled at scale 0. Showing an already enabled view therefore changes
            // nothing.
            if (show && !view.isEnabled()) {
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The button is enabled and released only when the 100 ms grow ends, so it
                        // cannot be tapped while half-grown.
                        view.setEnabled(true);
                        view.setTag("idle");
                    }
                });
            } else if (!show && view.isEnabled()){
                view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(100L).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Disabled at the end so a button scaled to zero no longer receives
                        // clicks.
                        view.setEnabled(false);
                        view.setTag("idle");
                    }
                });
            }  else {
                // The view is already in the requested state, so the lock is released at once.
                view.setTag("idle");
            }
        }
    }

    @AfterViews
    void init() {
        // Creates the player into the inherited mUnityPlayer field, places it in the container,
        // and gives it input focus.
        mUnityPlayer = new CustomUnityPlayer(this);
        unityContainer.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // One translucent color from resources is shared by the touch listeners below.
        // btnToggleStairs is not given one.
        int transparentColor = ContextCompat.getColor(this, R.color.tenz_red_transparent);
        btnInfo.setOnTouchListener(new ColoringTouchListener(transparentColor));
        btnSettings.setOnTouchListener(new ColoringTouchListener(transparentColor));

        btnScrewInOut.setOnTouchListener(new ColoringTouchListener(transparentColor));
        btnRotateNoStairs.setOnTouchListener(new ColoringTouchListener(transparentColor));
        btnRotateWithStairs.setOnTouchListener(new ColoringTouchListener(transparentColor));
        btnFixToScreen.setOnTouchListener(new ColoringTouchListener(transparentColor));

        // Starts the Unity-driven buttons hidden: each enabled one shrinks to scale 0 and is
        // disabled until Unity shows it through mUnityCallback.
        toggleView(btnScrewInOut, false);
        toggleView(btnRotateNoStairs, false);
        toggleView(btnRotateWithStairs, false);
        toggleView(btnToggleStairs, false);
        toggleView(btnFixToScreen, false);

        // Stores the device language while none is saved, so a language chosen on the settings
        // screen stays. onResume then sends it to Unity.
        if (!preferences.currentLanguageISO().exists()) {
            // getLanguage gives a lowercase code such as "fr". setUnityLanguage maps the codes it
            // knows and sends ENG for any other.
            preferences.currentLanguageISO().put(Locale.getDefault().getLanguage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so a language changed on the settings screen reaches Unity when
        // this activity returns to the front.
        setUnityLanguage(preferences.currentLanguageISO().get());
    }

    @Override
    protected void onDestroy() {
        // Cleared before the activity is torn down so Unity events stop reaching its views.
        mUnityCallback = null;
        super.onDestroy();
    }

    /**
     * Sends the currently chosen app language to the Unity Player
     *
     * @param languageISO The language ISO as a string
     */
    private void setUnityLanguage(String languageISO) {
        // Starts as ENG, which is also the result for unlisted codes. Example: "ja" becomes "JAP",
        // while "pt" matches no case and stays "ENG".
        String id = "ENG";
        switch (languageISO) {
            case "de":
                id = "GER";
                break;
            case "fr":
                id = "FRA";
                break;
            case "it":
                id = "ITA";
                break;
            case "es":
                id = "ESP";
                break;
            case "en":
                id = "ENG";
                break;
            case "ja":
                id = "JAP";
                break;
            case "zh":
                id = "CHI";
                break;
        }
        // Delivers the three-letter id to the SetLanguage method of the Unity object named
        // ARCamera.
        UnityPlayer.UnitySendMessage("ARCamera", "SetLanguage", id);
    }

    /**
     * Button click for the settings button. Opens the settings screen
     */
    @Click(R.id.btnSettings)
    void onBtnSettings() {
        // The settings button is shared with the new screen under the transition name "settings".
        Intent intent = SettingsActivity_.intent(this).get();
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, btnSettings, "settings");
        startActivity(intent, options.toBundle());
    }

    /**
     * Button click for the info button. Opens the info screen
     */
    @Click(R.id.btnInfo)
    void onBtnInfo() {

        // The info button is shared with the new screen under the transition name "info".
        Intent intent = InfoActivity_.intent(this).get();
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, btnInfo, "info");
        startActivity(intent, options.toBundle());
    }

    /**
     * Screw in the screw
     */
    @Click(R.id.btnScrewInOut)
    void screwIn() {
        // When fixToScreen is false and screwIn is true, toScreen is sent before the screw
        // message. Example: fixToScreen false and screwIn true send two messages, while
        // fixToScreen true sends only "hineinschrauben".
        if (!fixToScreen && screwIn) {
            UnityPlayer.UnitySendMessage("Schraube", "toScreen", "nothing");
        }

        // Sent on every click, after toScreen when that was sent.
        UnityPlayer.UnitySendMessage("Schraube", "hineinschrauben", "nothing");
    }

    /**
     * Toggle the threads of stairs on the screw
     */
    @Click(R.id.btnToggleStairs)
    void toggleStairs() {
        // Like the other Schraube messages, this one carries the fixed argument "nothing".
        UnityPlayer.UnitySendMessage("Schraube", "zeigeGewinde", "nothing");
    }

    /**
     * Shows the rotation-animation with Tenz and the stairs
     */
    @Click(R.id.btnRotateWithStairs)
    void rotateWithStairs() {
        UnityPlayer.UnitySendMessage("Schraube", "wechselTenzNormal", "nothing");
    }

    /**
     * Shows the rotation-animation without the stairs
     */
    @Click(R.id.btnRotateNoStairs)
    void rotateNoStairs() {
        UnityPlayer.UnitySendMessage("Schraube", "zeigeReibung", "nothing");
    }

    /**
     * Fixes or unfixes the 3D object to the screen center
     */
    @Click(R.id.btnFixToScreen)
    void fixToScreen() {
        // Sends the same toScreen message that a screw-in click may send first. The icon and
        // fixToScreen change only when Unity calls OnSwitchFixButton.
        UnityPlayer.UnitySendMessage("Schraube", "toScreen", "nothing");
    }

    @UiThread
    void displayToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}

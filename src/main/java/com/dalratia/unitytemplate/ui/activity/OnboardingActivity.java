/*
 * Runs a walkthrough of four video pages in a pager, with Previous, Next and Start AR buttons
 * whose visibility depends on the shown page and on whether its video has finished. The
 * viewedPages flags are shared by init, onVideoFinished and the page listener, and the adapter's
 * progress is raised each time a video finishes. Finishing the last video shows Start AR. That
 * button either returns to the caller or, on a first run, records that the walkthrough is done and
 * opens the AR screen.
 */
package com.dalratia.unitytemplate.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.interfaces.OnVideoFinishedListener;
import com.dalratia.unitytemplate.ui.ARActivity_;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.ui.fragment.OnboardingFragment_;
import com.dalratia.unitytemplate.ui.view.OptionallySwipeableViewPager;
import com.dalratia.unitytemplate.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_onboarding)
@Fullscreen
public class OnboardingActivity extends LocalizationActivity implements OnVideoFinishedListener
{

    private LimitablePagerAdapter adapter;
    private List<Fragment> onboardingPages = new ArrayList<>();
    /**
     * One flag per page, indexed by the pageNumber given to each fragment, and sized to the four
     * pages built in init.
     */
    boolean[] viewedPages = new boolean[4];

    @ViewById(R.id.vpOnboarding)
    OptionallySwipeableViewPager pager;
    @ViewById(R.id.btnNext)
    ImageButton btnNext;
    @ViewById(R.id.btnPrev)
    ImageButton btnPrev;
    @ViewById(R.id.btnStartAR)
    ImageButton btnStartAR;

    /**
     * Holds the first-start flag that init reads and onStartAR clears.
     */
    @Pref
    Preferences_ preferences;

    /**
     * Read from the launch intent; it stays false when the extra is absent.
     */
    @Extra
    boolean openedByUser;

    @AfterViews
    void init()
    {
        // Both branches build the same four pages numbered 0 to 3; only the clip aspect ratio
        // differs.
        if (DisplayUtils.isWideScreen(this))
        {
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding1_16_9_small).pageNumber(0).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding2_16_9_small).pageNumber(1).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding3_16_9_small).pageNumber(2).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding4_16_9_small).pageNumber(3).build());
        } else
        {
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding1_4_3_small).pageNumber(0).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding2_4_3_small).pageNumber(1).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding3_4_3_small).pageNumber(2).build());
            onboardingPages.add(OnboardingFragment_.builder().videoResourceId(R.raw.onboarding4_4_3_small).pageNumber(3).build());
        }

        adapter = new LimitablePagerAdapter(getSupportFragmentManager(), onboardingPages);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new OnboardingPageChangeListener());
        pager.setOffscreenPageLimit(3);
        pager.setSwipeable(true);

        // after the first start all pages count as viewed
        if (!preferences.firstStart().get())
        {
            // Returning users can move freely, so Next is shown, all flags are set and progress
            // starts at 4. First-time users start at 1 and unlock pages by finishing videos.
            btnNext.setVisibility(View.VISIBLE);
            for (int i = 0; i < 4; i++)
            {
                viewedPages[i] = true;
            }
            adapter.setProgress(4);
        } else
        {
            adapter.setProgress(1);
        }

        // Needed after changing progress so the pager asks the adapter again.
        adapter.notifyDataSetChanged();

    }

    @Click(R.id.btnNext)
    void onNext()
    {
        // ViewPager clamps the index into range, so a step past the last or before the first page
        // leaves the pager where it is.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    @Click(R.id.btnPrev)
    void onPrev()
    {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Click(R.id.btnStartAR)
    void onStartAR()
    {

        // When opened from inside the app, the activity just closes back to its caller. Otherwise
        // the flag is cleared before the AR screen opens, so the next launch treats every page as
        // viewed.
        if (openedByUser)
        {
            finish();
        } else
        {
            preferences.firstStart().put(false);
            ARActivity_.intent(this).start();
            finish();
        }
    }

    @Override
    public void onVideoFinished(int pageIndex)
    {
        // pageIndex must be 0 to 3, or the array access throws. Example: finishing page 1 sets
        // viewedPages[1], shows Next and asks the adapter to raise its progress by one.
        viewedPages[pageIndex] = true;
        if (pageIndex == 3)
        {
            btnStartAR.setVisibility(View.VISIBLE);
        } else
        {
            btnNext.setVisibility(View.VISIBLE);
        }

        adapter.increaseProgress();
        adapter.notifyDataSetChanged();

    }

    class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Example: on a first run, reaching page 2 before its video ends hides Next and shows
            // Previous; returning after the video has finished shows Next. Positions outside 0 to
            // 3 leave the buttons unchanged.
            switch (position)
            {
                case 0:
                    // Next is shown on page 0 whatever its flag says.
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrev.setVisibility(View.GONE);
                    btnStartAR.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    if (viewedPages[position])
                    {
                        btnNext.setVisibility(View.VISIBLE);
                    } else
                    {
                        btnNext.setVisibility(View.GONE);
                    }
                    btnPrev.setVisibility(View.VISIBLE);
                    btnStartAR.setVisibility(View.GONE);
                    break;
                case 3:
                    if (viewedPages[3])
                    {
                        btnStartAR.setVisibility(View.VISIBLE);
                    } else
                    {
                        btnStartAR.setVisibility(View.GONE);
                    }
                    btnNext.setVisibility(View.GONE);
                    btnPrev.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    }
}

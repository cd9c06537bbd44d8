/*
 * Shows the settings screen as a swipeable pager of four pages (imprint, language, tutorial and
 * reseller) with a page indicator and a close button. Once the views are bound, init builds the
 * page list, hands it to the adapter and registers the indicator for page changes. The close
 * button finishes the activity with its exit transition.
 */
package com.dalratia.unitytemplate.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.ui.fragment.ImprintFragment_;
import com.dalratia.unitytemplate.ui.fragment.LanguageSettingsFragment_;
import com.dalratia.unitytemplate.ui.fragment.ResellerFragment_;
import com.dalratia.unitytemplate.ui.fragment.TutorialFragment_;
import com.dalratia.unitytemplate.ui.view.ColoringTouchListener;
import com.dalratia.unitytemplate.ui.view.OptionallySwipeableViewPager;
import com.dalratia.unitytemplate.ui.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_settings)
@Fullscreen
public class SettingsActivity extends LocalizationActivity
{

    private LimitablePagerAdapter adapter;
    private List<Fragment> pages = new ArrayList<>();

    @ViewById(R.id.vpSettings)
    OptionallySwipeableViewPager pager;
    @ViewById(R.id.viewPagerIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @ViewById(R.id.btnClose)
    ImageButton btnClose;

    @AfterViews
    void init()
    {

        // List order sets both the page order and the indicator order.
        pages.add(ImprintFragment_.builder().build());
        pages.add(LanguageSettingsFragment_.builder().build());
        pages.add(TutorialFragment_.builder().build());
        pages.add(ResellerFragment_.builder().build());

        adapter = new LimitablePagerAdapter(getSupportFragmentManager(), pages);
        // No offscreen limit is set, so the pager's default applies, and pages more than one step
        // away may be released and rebuilt.
        pager.setAdapter(adapter);
        pager.setSwipeable(true);

        pager.addOnPageChangeListener(viewPagerIndicator);
        // The count is read from the list, so it matches the pages added above.
        viewPagerIndicator.setNumberOfPages(pages.size());

        // The touch listener is given the transparent red color resource, while clicks go to
        // onClose.
        btnClose.setOnTouchListener(new ColoringTouchListener(ContextCompat.getColor(this,R.color.tenz_red_transparent)));

    }

    @Click(R.id.btnClose)
    void onClose()
    {
        supportFinishAfterTransition();
    }
}

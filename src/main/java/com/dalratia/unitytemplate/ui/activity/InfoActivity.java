/*
 * Shows an info screen as a swipeable pager of three video pages and one calculator page, with a
 * page indicator and a close button. Once the views are bound, init picks the video resources for
 * the screen shape, builds the page list and hands it to the adapter. It then registers both the
 * indicator and this activity for page changes. The page list is shared state: init fills it,
 * onVideoError walks it, and onPageSelected uses its size to detect the last page.
 */
package com.dalratia.unitytemplate.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.dalratia.unitytemplate.R;
import com.dalratia.unitytemplate.interfaces.OnVideoErrorListener;
import com.dalratia.unitytemplate.ui.adapter.LimitablePagerAdapter;
import com.dalratia.unitytemplate.ui.fragment.ScrewCalculatorFragment_;
import com.dalratia.unitytemplate.ui.fragment.VideoInfoFragment;
import com.dalratia.unitytemplate.ui.fragment.VideoInfoFragment_;
import com.dalratia.unitytemplate.ui.view.ColoringTouchListener;
import com.dalratia.unitytemplate.ui.view.OptionallySwipeableViewPager;
import com.dalratia.unitytemplate.ui.view.ViewPagerIndicator;
import com.dalratia.unitytemplate.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_info)
@Fullscreen
public class InfoActivity extends LocalizationActivity implements OnVideoErrorListener, ViewPager.OnPageChangeListener
{

    private LimitablePagerAdapter adapter;
    /**
     * Filled once in init, and its order is the pager order, so the calculator added last must
     * stay last for the color switch in onPageSelected to hit it.
     */
    private List<Fragment> infoPages = new ArrayList<>();

    @ViewById(R.id.vpInfo)
    OptionallySwipeableViewPager pager;
    @ViewById(R.id.btnClose)
    ImageButton btnClose;
    @ViewById(R.id.viewPagerIndicator)
    ViewPagerIndicator viewPagerIndicator;

    @AfterViews
    void init()
    {

        int video1ResourceId, video2ResourceId, video3ResourceId;

        // Wide screens get the 16:9 clips and all others get the 4:3 clips. The titles, texts and
        // diagrams are the same in both cases.
        if (DisplayUtils.isWideScreen(this))
        {
            video1ResourceId = R.raw.info_video1_16_9_small;
            video2ResourceId = R.raw.info_video2_16_9_small;
            video3ResourceId = R.raw.info_video3_16_9_small;

        } else
        {
            video1ResourceId = R.raw.info_video1_4_3_small;
            video2ResourceId = R.raw.info_video2_4_3_small;
            video3ResourceId = R.raw.info_video3_4_3_small;

        }

        // The first page plays the third clip, and the next two play the first and second.
        // Reordering pages therefore means moving each video id together with its title, text and
        // diagram.
        infoPages.add(VideoInfoFragment_.builder()
                .videoResourceId(video3ResourceId)
                .title(getString(R.string.info_fragment_title1))
                .text(getString(R.string.info_fragment_text1))
                .diagramImageResourceId(R.drawable.diag_einschraubwiderstand).build());
        infoPages.add(VideoInfoFragment_.builder()
                .videoResourceId(video1ResourceId)
                .title(getString(R.string.info_fragment_title2))
                .text(getString(R.string.info_fragment_text2))
                .diagramImageResourceId(R.drawable.diag_leistung).build());
        infoPages.add(VideoInfoFragment_.builder()
                .videoResourceId(video2ResourceId)
                .title(getString(R.string.info_fragment_title3))
                .text(getString(R.string.info_fragment_text3))
                .diagramImageResourceId(R.drawable.diag_kraftaufwand).build());
        infoPages.add(ScrewCalculatorFragment_.builder().build());

        adapter = new LimitablePagerAdapter(getSupportFragmentManager(), infoPages);
        pager.setAdapter(adapter);
        // With four pages, a limit of three on each side keeps every page attached wherever the
        // user is, so video pages are not torn down and rebuilt while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setSwipeable(true);

        // Both listeners receive every page change: the indicator tracks the position and this
        // activity recolors it.
        pager.addOnPageChangeListener(viewPagerIndicator);
        pager.addOnPageChangeListener(this);

        // The count is read from the list, so adding a page above also updates the indicator.
        viewPagerIndicator.setNumberOfPages(infoPages.size());

        btnClose.setOnTouchListener(new ColoringTouchListener(ContextCompat.getColor(this,R.color.tenz_red_transparent)));
    }

    @Click(R.id.btnClose)
    void onClose()
    {
        // Finishes the activity, playing a shared element exit transition first when one is set
        // up.
        supportFinishAfterTransition();
    }

    @Override
    public void onVideoError()
    {

        // Forwards the error to every video page, including pages not on screen. The type check
        // skips the calculator page.
        for (Fragment f : infoPages)
        {
            if (f instanceof VideoInfoFragment)
            {
                ((VideoInfoFragment) f).onVideoError();
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {

        // the last page (screw calculator) has a light background
        if (position == infoPages.size() - 1)
        {
            // Example: with four pages, position 3 gets black dots and positions 0 to 2 get white.
            // Colors change only here, on a selection change.
            viewPagerIndicator.setIndicatorColors(Color.BLACK, Color.BLACK);
        } else
        {
            viewPagerIndicator.setIndicatorColors(Color.WHITE, Color.WHITE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}

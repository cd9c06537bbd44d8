/*
 * Draws a horizontal row of page dots that follows a ViewPager's selected page. Dot size, gap,
 * colors and drawables come from XML attributes or from built-in defaults. setNumberOfPages and
 * setIndicatorColors rebuild the whole row and mark the dot at currentPosition active. When
 * registered as the pager's page-change listener, onPageSelected records the new position and
 * restyles the existing dots without rebuilding them.
 */
package com.dalratia.unitytemplate.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalratia.unitytemplate.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Holds the dots in display order, so a dot's list index equals its page index; a new list
     * replaces it on each rebuild.
     */
    private List<ImageView> indicators;
    private int numPages = 0;
    /**
     * Kept across rebuilds, so changing the page count or the colors keeps the same dot active.
     */
    private int currentPosition = 0;
    private int indicatorSize;
    private int indicatorSpace;

    private int colorActive;
    private int colorInactive;
    private int indicatorActiveDrawableResource;
    private int indicatorInactiveDrawableResource;

    private static final int DEFAULT_COLOR_ACTIVE = Color.parseColor("#ffffff");
    private static final int DEFAULT_COLOR_INACTIVE = Color.parseColor("#aaaaaa");

    public void setIndicatorColors(int activeColor, int inactiveColor) {
        this.colorActive = activeColor;
        this.colorInactive = inactiveColor;
        updateIndicators();
    }

    public ViewPagerIndicator(Context context) {
        super(context);
        init(null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Without attributes, as when created in code, the defaults below apply.
     */
    private void init(AttributeSet attrs){

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0);
        try {
            // Dimensions come back in pixels; the fallback converts 20 dp with the screen density,
            // for example 40 px at density 2.0, and the cast drops any fraction.
            indicatorSize = (int) ta.getDimension(R.styleable.ViewPagerIndicator_indicatorSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            indicatorSpace = (int) ta.getDimension(R.styleable.ViewPagerIndicator_indicatorSpace, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            colorActive = ta.getColor(R.styleable.ViewPagerIndicator_indicatorActiveColor, DEFAULT_COLOR_ACTIVE);
            colorInactive = ta.getColor(R.styleable.ViewPagerIndicator_indicatorInactiveColor, DEFAULT_COLOR_INACTIVE);
            // Both states default to the same circle drawable, so by default only the color tells
            // the active dot from the inactive ones.
            indicatorActiveDrawableResource = ta.getResourceId(R.styleable.ViewPagerIndicator_indicatorActiveImage, R.drawable.circle);
            indicatorInactiveDrawableResource = ta.getResourceId(R.styleable.ViewPagerIndicator_indicatorInactiveImage, R.drawable.circle);
        } finally {
            ta.recycle();
        }
        setOrientation(HORIZONTAL);
    }

    public void setNumberOfPages(int num) {
        this.numPages = num;
        updateIndicators();
    }

    private void updateIndicators() {

        LayoutParams params;
        // Clearing the children and the list first makes repeated calls replace the row rather
        // than append to it; a page count of 0 or less leaves the row empty.
        removeAllViews();
        indicators = new ArrayList<>();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

        if(numPages > 0) {
            for (int i = 0; i < numPages; i++) {
                ImageView indicator = new ImageView(getContext());
                indicator.setAdjustViewBounds(true);
                indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
                indicator.setImageResource(indicatorInactiveDrawableResource);

                params = new LayoutParams(indicatorSize, indicatorSize);
                // Only the gaps between dots get the margin, so 3 dots of size 20 with space 4
                // span 3*20 + 2*4 = 68 px.
                if(i != (numPages-1)) {
                    params.setMargins(0, 0, indicatorSpace, 0);
                }
                indicator.setLayoutParams(params);
                indicator.setPadding(padding,padding,padding,padding);

                // If currentPosition is at or beyond numPages, no dot is marked active.
                if(i == currentPosition) {
                    setIndicatorActive(indicator, true);
                } else {
                    setIndicatorActive(indicator, false);
                }
                addView(indicator);
                indicators.add(indicator);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;

        // indexOf works as a position here because each ImageView is a distinct object added once.
        for(ImageView indicator : indicators) {
            if(indicators.indexOf(indicator) == position) {
                setIndicatorActive(indicator, true);
            } else {
                setIndicatorActive(indicator, false);
            }
        }
    }

    /**
     * The image is set before it is colored, so the color lands on the newly set drawable.
     */
    private void setIndicatorActive(ImageView indicator, boolean active) {
        if(active) {
            indicator.setImageResource(indicatorActiveDrawableResource);
            // A GradientDrawable is recolored directly; any other drawable makes the cast throw
            // and gets a SRC_ATOP color filter instead, which paints the color over its opaque
            // pixels.
            try {
                ((GradientDrawable)indicator.getDrawable()).setColor(colorActive);
            } catch (Exception e) {
                indicator.setColorFilter(colorActive, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            indicator.setImageResource(indicatorInactiveDrawableResource);
            try {
                ((GradientDrawable)indicator.getDrawable()).setColor(colorInactive);
            } catch (Exception e) {
                indicator.setColorFilter(colorInactive, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}

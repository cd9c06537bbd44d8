/*
 * Turns drag paging on and off: while swipeable is false, both touch hooks return false before the
 * pager sees the event, so no drag can begin, yet setCurrentItem still changes pages from code.
 */
package com.dalratia.unitytemplate.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; the pages can then be changed only from code.
 */
public class OptionallySwipeableViewPager extends ViewPager {

    private boolean swipeable = true;

    public OptionallySwipeableViewPager(Context context) {
        super(context);
    }

    public OptionallySwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because of the short-circuit, super is not called at all while swiping is off.
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}

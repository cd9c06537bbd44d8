package com.dalratia.unitytemplate.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments, of which only the first "progress" ones can be reached. All
 * pages are reachable until setProgress is called; progress never exceeds the number of pages.
 */
public class LimitablePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    private int progress;

    public LimitablePagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
        this.progress = pages.size();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, pages.size());
    }

    public void increaseProgress() {
        setProgress(progress + 1);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return progress;
    }
}

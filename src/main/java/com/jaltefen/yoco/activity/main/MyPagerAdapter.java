/*
 * Feeds a fixed list of fragments and their tab titles to a state-saving view pager, and turns the
 * pager's primary-item calls into selection events. When the primary page changes, the page that
 * was selected is told it was deselected and the new page is told it was selected. The page count
 * comes from the titles array.
 */
package com.jaltefen.yoco.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private PrimaryItemListener selectedItem;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager can report the same primary page many times, so this identity check fires
        // events only on a real change. Every page object must implement PrimaryItemListener, or
        // the cast throws. On the first change no page is deselected, because selectedItem starts
        // null.
        if (getCurrentItem() != object) {
            if (selectedItem != null) selectedItem.onDeselected();
            selectedItem = (PrimaryItemListener) object;
            selectedItem.onSelected();
        }
        super.setPrimaryItem(container, position, object);
    }

    public PrimaryItemListener getCurrentItem() {
        return selectedItem;
    }

}

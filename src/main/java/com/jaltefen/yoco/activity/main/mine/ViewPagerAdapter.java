/*
 * Supplies a ViewPager with pages and tab titles from a list and an array that the caller builds,
 * both read by position. The page count comes from the list alone, so the title array needs an
 * entry for every list index or getPageTitle throws.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *ViewPager适配器
 */

public class ViewPagerAdapter extends FragmentStatePagerAdapter {//这个类继承的 V4包的 FragmentStatePagerAdapter
    private List<Fragment> fragments; //fragment数组,每个元素用来存放一个Fragment
    private String[] titles; // 每个Fragment对应的标题的数组

    public ViewPagerAdapter(FragmentManager fm,List<Fragment> fragments,String[] title) {
        super(fm);
        this.fragments = fragments;
        this.titles = title;
    }

    @Override
    public int getCount() { // 这个方法用来显示 Fragment的数量
        return fragments.size();
    }

    @Override  //这个方法用来显示 Tabs 的标题
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {  //这个方法用来得到对应位置的 Fragment
        return fragments.get(position);
    }

}

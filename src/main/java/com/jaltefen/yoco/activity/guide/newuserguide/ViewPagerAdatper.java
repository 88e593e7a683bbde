/*
 * Shows a fixed list of ready-made views as pager pages. Each page's object is the view itself,
 * added to the container when instantiated and removed when destroyed.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 新手引导页的ViewPager适配器：每页一个已创建好的View
 */
public class ViewPagerAdatper extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdatper(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the view itself, so a simple identity check matches
        // them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the same view instance each time, so it must not still belong to another parent.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Wires SearchActivity's view fields and click handlers from an inflated view tree, and undoes
 * this on unbind. The constructor looks up each id as a required view, casts it and stores it on
 * the target, and three clickable views also get debounced listeners that call back into the
 * activity. unbind may run once: it clears the target, nulls every bound field and detaches the
 * three listeners.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding
        implements Unbinder
{
    private SearchActivity target;
    /**
     * These clickable views are held here, apart from the target's fields, so unbind can still
     * detach their listeners after nulling those fields.
     */
    private View titleLeftView;
    private View cancelView;
    private View clearHistoryImgView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source)
    {
        this.target = target;
        View view;
        // A required lookup throws when the id is absent or of another type, so every id here must
        // exist in the bound layout.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'",
                ClearEditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'",
                LinearLayout.class);
        target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'",
                TagFlowLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'",
                SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
        target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
        titleLeftView = view;
        // Butter Knife's debouncing listener ignores a repeat click that arrives before the main
        // thread has run again, so a fast double tap closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // Passes the clicked view so onViewClicked(View) can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout,
                "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.hotWordSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_search_layout,
                "field 'hotWordSearchLayout'", LinearLayout.class);
        target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'",
                LinearLayout.class);
        target.behaviorLayout = Utils.findRequiredViewAsType(source, R.id.behavior_layout, "field 'behaviorLayout'",
                RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
        target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        target.historyTxt = Utils.findRequiredViewAsType(source, R.id.history_txt, "field 'historyTxt'", TextView.class);
        target.historyTagLayout = Utils.findRequiredViewAsType(source, R.id.history_tag_layout,
                "field 'historyTagLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.clear_history_img, "field 'clearHistoryImg' and method 'onViewClicked'");
        target.clearHistoryImg = Utils.castView(view, R.id.clear_history_img, "field 'clearHistoryImg'", ImageView.class);
        clearHistoryImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // Calls the no-argument overload, the clear-history handler, not the id switch.
                target.onViewClicked();
            }
        });
        target.historyTitleLayout = Utils.findRequiredViewAsType(source, R.id.history_title_layout, "field 'historyTitleLayout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one clears target before nulling the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.searchEdt = null;
        target.searchLayout = null;
        target.hotSearchLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.titleLeftImg = null;
        target.coordinatorLayout = null;
        target.hotWordSearchLayout = null;
        target.tabParentLayout = null;
        target.behaviorLayout = null;
        target.cancelTxt = null;
        target.historyTxt = null;
        target.historyTagLayout = null;
        target.clearHistoryImg = null;
        target.historyTitleLayout = null;
        // Listeners are removed through this class's own references, since the target's fields are
        // already null at this point.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        clearHistoryImgView.setOnClickListener(null);
        clearHistoryImgView = null;
    }
}

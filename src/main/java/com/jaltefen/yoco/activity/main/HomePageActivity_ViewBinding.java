/*
 * Looks up every home-page view by id, writes it into the activity's fields, and attaches click
 * listeners to the five bottom-bar layouts and the root view. The tab listeners call
 * onViewClicked(View), so one switch handles every tab. The root listener calls the no-argument
 * overload. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener after the activity's fields are cleared.
 */
package com.jaltefen.yoco.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.NoScrollViewPager;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * These six fields exist only so unbind can remove the listeners. The activity keeps its own
   * references to the same views under other names.
   */
  private View recommendView;

  private View followView;

  private View addView;

  private View messageView;

  private View mineView;

  private View rootClickView;

  /**
   * Every lookup is required. A missing id or a view of an unexpected type fails here during
   * binding rather than leaving a field null.
   */
  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    // view is reused for each clickable layout. It is found untyped first so it can be stored for
    // unbind and then cast into the activity's typed field.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabRecommendImg = Utils.findRequiredViewAsType(source, R.id.tab_recommend_img, "field 'tabRecommendImg'", ImageView.class);
    target.tabRecommendTxt = Utils.findRequiredViewAsType(source, R.id.tab_recommend_txt, "field 'tabRecommendTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_recommend_layout, "field 'tabRecommendLayout' and method 'onViewClicked'");
    target.tabRecommendLayout = Utils.castView(view, R.id.tab_recommend_layout, "field 'tabRecommendLayout'", RelativeLayout.class);
    recommendView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabFollowImg = Utils.findRequiredViewAsType(source, R.id.tab_follow_img, "field 'tabFollowImg'", ImageView.class);
    target.tabFollowTxt = Utils.findRequiredViewAsType(source, R.id.tab_follow_txt, "field 'tabFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_follow_layout, "field 'tabFollowLayout' and method 'onViewClicked'");
    target.tabFollowLayout = Utils.castView(view, R.id.tab_follow_layout, "field 'tabFollowLayout'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabAddImg = Utils.findRequiredViewAsType(source, R.id.tab_add_img, "field 'tabAddImg'", ImageView.class);
    target.tabAddTxt = Utils.findRequiredViewAsType(source, R.id.tab_add_txt, "field 'tabAddTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_add_layout, "field 'tabAddLayout' and method 'onViewClicked'");
    target.tabAddLayout = Utils.castView(view, R.id.tab_add_layout, "field 'tabAddLayout'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabMessageImg = Utils.findRequiredViewAsType(source, R.id.tab_message_img, "field 'tabMessageImg'", ImageView.class);
    target.tabMessageTxt = Utils.findRequiredViewAsType(source, R.id.tab_message_txt, "field 'tabMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_message_layout, "field 'tabMessageLayout' and method 'onViewClicked'");
    target.tabMessageLayout = Utils.castView(view, R.id.tab_message_layout, "field 'tabMessageLayout'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabMineImg = Utils.findRequiredViewAsType(source, R.id.tab_mine_img, "field 'tabMineImg'", ImageView.class);
    target.tabMineTxt = Utils.findRequiredViewAsType(source, R.id.tab_mine_txt, "field 'tabMineTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_mine_layout, "field 'tabMineLayout' and method 'onViewClicked'");
    target.tabMineLayout = Utils.castView(view, R.id.tab_mine_layout, "field 'tabMineLayout'", RelativeLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // lineView is declared as a plain View, so no cast or type check is needed.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.scoreMsgCountTxt = Utils.findRequiredViewAsType(source, R.id.score_msg_count_txt, "field 'scoreMsgCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The root view calls the no-argument overload, not the tab switch, so taps on it never
        // change page.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the activity's fields first and then detaches and drops each stored listener view. A
   * second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabRecommendImg = null;
    target.tabRecommendTxt = null;
    target.tabRecommendLayout = null;
    target.tabFollowImg = null;
    target.tabFollowTxt = null;
    target.tabFollowLayout = null;
    target.tabAddImg = null;
    target.tabAddTxt = null;
    target.tabAddLayout = null;
    target.tabMessageImg = null;
    target.tabMessageTxt = null;
    target.tabMessageLayout = null;
    target.tabMineImg = null;
    target.tabMineTxt = null;
    target.tabMineLayout = null;
    target.tabLayout = null;
    target.lineView = null;
    target.scoreMsgCountTxt = null;
    target.rootView = null;

    // Removing the listeners matters because they capture the activity as a final variable. The
    // views would otherwise keep the activity reachable.
    recommendView.setOnClickListener(null);
    recommendView = null;
    followView.setOnClickListener(null);
    followView = null;
    addView.setOnClickListener(null);
    addView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}

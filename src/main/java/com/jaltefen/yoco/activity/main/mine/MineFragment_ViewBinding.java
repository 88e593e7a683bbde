/*
 * Connects MineFragment's annotated fields to the views found by id in the inflated layout, and
 * routes clicks on seven container views to MineFragment.onViewClicked; unbind undoes both. The
 * constructor looks up each id under source and assigns the typed view to the fragment field. The
 * clickable views are also kept in this binder's own fields so that unbind can remove their
 * listeners. The target field marks the bound state: the constructor sets it and unbind clears it,
 * so a second unbind throws.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.HeaderView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can clear its listener; the
   * fragment's own fields are nulled separately.
   */
  private View zanLayoutView;

  private View userInfoLayoutView;

  private View followLayoutView;

  private View fansLayoutView;

  private View nightNodleLayoutView;

  private View feedbackLayoutView;

  private View settingLayoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message built from the quoted description when the id is
    // missing or the view has another type. A layout change therefore shows up here rather than as
    // a later NullPointerException.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", LinearLayout.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    // Clickable views are looked up untyped first, so the same view can be stored, cast and given
    // a listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    // DebouncingOnClickListener drops a second click that comes in right after the first, so a
    // quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    // zan_layout is wired to onViewClicked like the other rows, although that method has no case
    // for its id.
    view = Utils.findRequiredView(source, R.id.zan_layout, "field 'zanLayout' and method 'onViewClicked'");
    target.zanLayout = Utils.castView(view, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    zanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.followTxt = Utils.findRequiredViewAsType(source, R.id.follow_txt, "field 'followTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fansTxt = Utils.findRequiredViewAsType(source, R.id.fans_txt, "field 'fansTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.function_recycler_view, "field 'functionRecyclerView'", RecyclerView.class);
    target.skinSwitch = Utils.findRequiredViewAsType(source, R.id.skin_switch, "field 'skinSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.night_nodle_layout, "field 'nightNodleLayout' and method 'onViewClicked'");
    target.nightNodleLayout = Utils.castView(view, R.id.night_nodle_layout, "field 'nightNodleLayout'", RelativeLayout.class);
    nightNodleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", RelativeLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is null once the bindings are cleared, so this stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.userNameTxt = null;
    target.usernameLayout = null;
    target.arrowImg = null;
    target.userInfoLayout = null;
    target.zanTxt = null;
    target.zanLayout = null;
    target.followTxt = null;
    target.followLayout = null;
    target.fansTxt = null;
    target.fansLayout = null;
    target.functionRecyclerView = null;
    target.skinSwitch = null;
    target.nightNodleLayout = null;
    target.feedbackLayout = null;
    target.settingLayout = null;
    target.rootView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the fragment as target.
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    zanLayoutView.setOnClickListener(null);
    zanLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    nightNodleLayoutView.setOnClickListener(null);
    nightNodleLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}

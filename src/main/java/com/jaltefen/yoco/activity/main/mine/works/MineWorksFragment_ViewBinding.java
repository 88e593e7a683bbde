/*
 * Connects MineWorksFragment's annotated fields to views in the inflated layout, sends clicks on
 * four views to onViewClicked, and undoes all of it in unbind. The constructor looks up each id in
 * source and fails if a view is missing or has the wrong type. It keeps the four clickable views
 * in private fields so unbind can detach their listeners after the target's fields are cleared.
 * unbind can succeed only once per binding.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class MineWorksFragment_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MineWorksFragment target;

  @UiThread
  public MineWorksFragment_ViewBinding(MineWorksFragment target, View source)
  {
    this.target = target;

    // Reused for each clickable view, so one object serves the field cast, the private copy for
    // unbind and the listener.
    View view;
    // Throws when the id is missing or the view is not of the given class; the quoted text names
    // the field in that error.
    target.myWorksRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_works_recycler_view, "field 'myWorksRecyclerView'", XRecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    // Clickable views are looked up without a type first, then cast for the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    // The field is a plain View, so there is no type check.
    target.defaultPage = Utils.findRequiredView(source, R.id.default_page, "field 'defaultPage'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.all_btn, "field 'allBtn' and method 'onViewClicked'");
    target.allBtn = Utils.castView(view, R.id.all_btn, "field 'allBtn'", TextView.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_img_btn, "field 'textImgBtn' and method 'onViewClicked'");
    target.textImgBtn = Utils.castView(view, R.id.text_img_btn, "field 'textImgBtn'", TextView.class);
    textImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'onViewClicked'");
    target.videoBtn = Utils.castView(view, R.id.video_btn, "field 'videoBtn'", TextView.class);
    videoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MineWorksFragment target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed views, and it is what the fragment's
    // null checks on myWorksRecyclerView rely on.
    target.myWorksRecyclerView = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
    target.nestedScrollView = null;
    target.allBtn = null;
    target.textImgBtn = null;
    target.videoBtn = null;
    target.rootView = null;

    // Listeners are removed through the private copies because the target's fields have already
    // been cleared.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    textImgBtnView.setOnClickListener(null);
    textImgBtnView = null;
    videoBtnView.setOnClickListener(null);
    videoBtnView = null;
  }

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View reloadBtnView;
  private View allBtnView;
  private View textImgBtnView;
  private View videoBtnView;
}

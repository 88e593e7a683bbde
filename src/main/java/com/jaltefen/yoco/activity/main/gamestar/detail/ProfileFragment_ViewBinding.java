/*
 * Binds ProfileFragment's view fields from the inflated layout and wires the zan icon, count and
 * container to its onViewClicked handler. The constructor looks up each view by id, fails if a
 * required view is missing or has the wrong type, and keeps the three clickable views so unbind
 * can detach their listeners. unbind then nulls every field and listener and may run only once per
 * binding.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.youth.banner.Banner;

import skin.support.widget.SkinCompatCardView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ProfileFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners: view2131690105 holds
   * zan_layout, view2131689912 zan_img and view2131689903 zan_txt.
   */
  private View view2131690105;
  private View view2131689912;
  private View view2131689903;

  /**
   * Must run on the UI thread with source being the inflated fragment layout, after which every
   * field below is non-null.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted string names the field in that error.
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", CornerImageView.class);
    target.mIntroductionTxt = Utils.findRequiredViewAsType(source, R.id.introduction_txt, "field 'mIntroductionTxt'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // For clickable views the lookup and the cast are separate steps, so the same View instance
    // also gets the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.zan_img, "field 'mZanImg' and method 'onViewClicked'");
    target.mZanImg = Utils.castView(view, R.id.zan_img, "field 'mZanImg'", ImageView.class);
    view2131689912 = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after a previous one,
    // so a quick double tap does not toggle the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_txt, "field 'mZanTxt' and method 'onViewClicked'");
    target.mZanTxt = Utils.castView(view, R.id.zan_txt, "field 'mZanTxt'", TextView.class);
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_layout, "field 'mZanLayout' and method 'onViewClicked'");
    target.mZanLayout = Utils.castView(view, R.id.zan_layout, "field 'mZanLayout'", LinearLayout.class);
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handler and are only looked up and cast.
    target.mPeopleInfoCardView = Utils.findRequiredViewAsType(source, R.id.people_info_card_view, "field 'mPeopleInfoCardView'", SkinCompatCardView.class);
    target.mExperienceRecyclerView = Utils.findRequiredViewAsType(source, R.id.experience_recycler_view, "field 'mExperienceRecyclerView'", RecyclerView.class);
    target.mExperienceCardView = Utils.findRequiredViewAsType(source, R.id.experience_card_view, "field 'mExperienceCardView'", SkinCompatCardView.class);
    target.mWinningRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.winning_record_recycler_view, "field 'mWinningRecordRecyclerView'", RecyclerView.class);
    target.mWinningRecordCardView = Utils.findRequiredViewAsType(source, R.id.winning_record_card_view, "field 'mWinningRecordCardView'", SkinCompatCardView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
    target.mNodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'mNodataMsgTxt'", TextView.class);
    target.mNodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'mNodataMsgLayout'", LinearLayout.class);
    target.mLoaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'mLoaderrorImg'", ImageView.class);
    target.mLoaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'mLoaderrorMsgTxt'", TextView.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    target.mLoaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'mLoaderrorMsgLayout'", LinearLayout.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mProgressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'mProgressbarLayout'", LinearLayout.class);
    target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks; it drops every reference the
   * binding set up.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old view
    // tree.
    target.mNameTxt = null;
    target.mTagLayout = null;
    target.mHeaderImg = null;
    target.mIntroductionTxt = null;
    target.mBanner = null;
    target.mZanImg = null;
    target.mZanTxt = null;
    target.mZanLayout = null;
    target.mPeopleInfoCardView = null;
    target.mExperienceRecyclerView = null;
    target.mExperienceCardView = null;
    target.mWinningRecordRecyclerView = null;
    target.mWinningRecordCardView = null;
    target.mNestedScrollView = null;
    target.mNoDataImg = null;
    target.mNoDataText = null;
    target.mNodataMsgTxt = null;
    target.mNodataMsgLayout = null;
    target.mLoaderrorImg = null;
    target.mLoaderrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mLoaderrorMsgLayout = null;
    target.mProgressbarMsgTxt = null;
    target.mProgressbarLayout = null;
    target.mDefaultPage = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
  }
}

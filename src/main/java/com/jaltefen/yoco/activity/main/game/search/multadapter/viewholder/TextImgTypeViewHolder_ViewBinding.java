/*
 * Connects TextImgTypeViewHolder's annotated fields, including the cover and both shadow layouts,
 * to views in its row layout and releases them again. ButterKnife.bind in the holder's constructor
 * creates it.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class TextImgTypeViewHolder_ViewBinding implements Unbinder {
  private TextImgTypeViewHolder target;

  @UiThread
  public TextImgTypeViewHolder_ViewBinding(TextImgTypeViewHolder target, View source) {
    this.target = target;

    // Every lookup throws when the id is absent from the layout or the view is not of the given
    // class, so each id listed here must exist in the row layout.
    target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
    target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
    target.textimgCoverImg = Utils.findRequiredViewAsType(source, R.id.textimg_cover_img, "field 'textimgCoverImg'", CornerImageView.class);
    target.shadowTopLayout = Utils.findRequiredViewAsType(source, R.id.shadow_top_layout, "field 'shadowTopLayout'", RelativeLayout.class);
    target.shadowButtomLayout = Utils.findRequiredViewAsType(source, R.id.shadow_buttom_layout, "field 'shadowButtomLayout'", RelativeLayout.class);
    target.textimgNameTxt = Utils.findRequiredViewAsType(source, R.id.textimg_name_txt, "field 'textimgNameTxt'", TextView.class);
    target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // The divider is fetched without a type check and kept as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextImgTypeViewHolder target = this.target;
    // Calling unbind again throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, releasing the holder's references to the row's views.
    target.typeTitleMoreTxt = null;
    target.typeTitleLayout = null;
    target.textimgCoverImg = null;
    target.shadowTopLayout = null;
    target.shadowButtomLayout = null;
    target.textimgNameTxt = null;
    target.playCountTxt = null;
    target.zanTxt = null;
    target.itemLayout = null;
    target.line = null;
  }
}

/*
 * Binds a FeedBackAdapter row for ButterKnife. The constructor finds the CornerImageView img and
 * the deleteImg ImageView in the row's source view and assigns them to the holder. unbind nulls
 * both fields and its target, and a repeated unbind throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class FeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeedBackAdapter.ViewHolder target;

    @UiThread
    public FeedBackAdapter$ViewHolder_ViewBinding(FeedBackAdapter.ViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CornerImageView.class);
        target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.deleteImg = null;
    }
}

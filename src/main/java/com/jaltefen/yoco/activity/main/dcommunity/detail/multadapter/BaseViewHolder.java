/*
 * Common base for the community detail list holders, so the adapter can bind every row, footer
 * included, through one bind(model, position) call.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(VideoInfoBean model, int position);

}

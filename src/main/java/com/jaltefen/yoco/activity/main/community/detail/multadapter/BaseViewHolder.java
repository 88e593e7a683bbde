/*
 * Base class for every row holder in the multi-type adapter; the adapter calls bind with the row's
 * VideoInfoBean and its adapter position, and the footer holder receives null as the bean.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

/**
 * 多类型RecyclerView的ViewHolder基类
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     *
     * @param t        数据
     * @param adapPosi position
     */
    public abstract void bind(VideoInfoBean t, int adapPosi);
}

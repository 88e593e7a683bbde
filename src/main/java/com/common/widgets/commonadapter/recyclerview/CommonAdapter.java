/*
 * Single-layout RecyclerView adapter: every view type is inflated from mLayoutId, and the row's
 * click listeners are attached once, when the holder is created. Subclasses supply convert.
 */
package com.common.widgets.commonadapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        // Attaching here rather than on bind gives each holder exactly one listener pair, and the
        // position is read only when the click happens.
        setListener(holder);
        return holder;
    }
}

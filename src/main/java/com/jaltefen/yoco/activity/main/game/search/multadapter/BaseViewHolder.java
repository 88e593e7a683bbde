/*
 * Base class for the search list's row holders: it keeps the inflated row view and declares the
 * one bind call the adapter makes for every row.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * Description 多种类ViewHolder基类
 */

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    View rootView;
    SparseArray<View> viewCache;

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        viewCache = new SparseArray<View>();
    }


    /**
     * The adapter works out both flags by comparing the view types of neighbouring rows.
     */
    public abstract void bindData(List<T> list, int position, boolean showTitle, boolean showDivider);

}

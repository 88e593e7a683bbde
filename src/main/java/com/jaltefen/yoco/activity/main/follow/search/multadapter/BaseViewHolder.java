/*
 * Base class for the search list's view holders. It keeps the inflated row and declares bind,
 * which takes the whole list, a position, and the adapter's title and divider flags.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    View rootView;
    SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        views = new SparseArray<View>() ;
    }

    public abstract void bind(List<T> list, int position, boolean isShowTitle, boolean isShowLine);
}

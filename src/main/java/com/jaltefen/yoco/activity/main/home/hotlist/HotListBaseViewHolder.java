/*
 * Common base for hot-list rows: it keeps the item view and an empty view cache, and subclasses
 * must fill the row from a list and position through bind.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

public abstract class HotListBaseViewHolder<T> extends RecyclerView.ViewHolder {
    View itemView;
    SparseArray<View> views;

    public HotListBaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public abstract void bind(List<T> list, int position, boolean showAuthor, boolean showLike);

}

/*
 * Base ListView adapter that gives every row the same layout. getView asks ViewHolder2 for a
 * recycled or newly inflated row, then calls the subclass's convert with the position, that holder
 * and the item. The list is held by reference, so setData swaps it and redraws, and a null list
 * counts as empty.
 */
package com.common.widgets.commonadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter2<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter2(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(int position, ViewHolder2 holder, T item);

    /** Replaces the rows with the given list and redraws. */
    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the last convert set, so convert has to set every changing
        // view on every call.
        ViewHolder2 holder = ViewHolder2.get(mContext, convertView, parent, mLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }
}

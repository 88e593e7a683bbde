/*
 * Holder for ListView rows. The constructor inflates the layout and stores the holder in the row
 * view's tag, and get returns that stored holder for a recycled row or builds a new one. getView
 * caches views by id in a SparseArray, so findViewById runs once per id per row, and every setter
 * goes through that cache.
 */
package com.common.widgets.commonadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter2 (ListView rows). It is kept in the row view's tag, so a recycled
 * row keeps its holder and its looked-up views.
 */
public class ViewHolder2 {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder2(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false the parent's layout params are applied, but the ListView adds
        // the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** Returns the holder of a recycled row, or inflates a new row with its holder. */
    public static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a ViewHolder2 is not reused: a new row is inflated, so
        // the caller must return getConvertView rather than the view it passed in.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder2)) {
            return new ViewHolder2(context, parent, layoutId);
        }
        return (ViewHolder2) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked, so asking for the wrong type throws ClassCastException where
        // the result is assigned. An id missing from the row stores null and is searched again on
        // the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText2(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor2(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setMovementMethod2(int viewId, MovementMethod method) {
        TextView tv = getView(viewId);
        tv.setMovementMethod(method);
    }

    public void setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setBackground2(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
    }

    public void setChecked2(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
    }

    public void setVisible(int viewId, boolean visible) {
        // false uses GONE, so the view also gives up its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener2(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setAdapter(int viewId, ListAdapter adapter) {
        // Needs an AbsListView, such as a ListView or a GridView.
        AbsListView view = getView(viewId);
        view.setAdapter(adapter);
    }
}

/*
 * Turns a TagAdapter's items into child views, added in item order, and sends taps on them to one
 * listener. setAdapter links the adapter back to this layout, so a later notifyDataChanged on that
 * adapter calls changeAdapter, which discards every child and asks the adapter for all the views
 * again.
 */
package com.common.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter. A tap on a tag whose view does not handle clicks itself
 * is reported to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        // Unlinks the previous adapter first, so its notifyDataChanged stops rebuilding this
        // layout.
        if (mTagAdapter != null) {
            mTagAdapter.setLayout(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setLayout(this);
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        // Children are never updated in place: each change removes all of them and builds the full
        // list again, and a null adapter leaves the layout empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A view that already has its own click listener keeps it, and its taps never reach
            // the OnTagClickListener.
            if (!tagView.hasOnClickListeners()) {
                final int position = i;
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after the views were built
                        // still hears taps.
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                        }
                    }
                });
            }
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}

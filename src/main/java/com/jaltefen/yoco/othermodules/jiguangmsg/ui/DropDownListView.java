package com.jaltefen.yoco.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The message list: pulling down at the top shows a progress header and asks the listener for
 * older messages, until a load brings none.
 */
public class DropDownListView extends ListView {

    private ProgressBar headerView;
    private OnDropDownListener dropDownListener;
    private boolean loading;
    /**
     * -1 until a load reports, so pulling works before the first offset arrives.
     */
    private int offset = -1;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new ProgressBar(context);
        headerView.setVisibility(View.GONE);
        // Added in the constructor, before any adapter is set; false keeps the header from being
        // selectable.
        addHeaderView(headerView, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.dropDownListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fires once per load while dragging with the list at its very top; loading blocks repeats
        // until onDropDownComplete, and an offset of 0 stops it for good.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !loading && offset != 0 && dropDownListener != null
                && getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)) {
            loading = true;
            headerView.setVisibility(View.VISIBLE);
            dropDownListener.onDropDown();
        }
        return super.onTouchEvent(ev);
    }

    /** hides the header after a load */
    public void onDropDownComplete() {
        loading = false;
        headerView.setVisibility(View.GONE);
    }

    public int getHeaderHeight() {
        return headerView.getHeight();
    }

    /** messages brought by the last load; 0 means there are no older ones */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}

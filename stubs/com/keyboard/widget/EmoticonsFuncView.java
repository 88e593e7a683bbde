// Stand-in for the emoticons keyboard's EmoticonsFuncView (the pager of emoticon pages); tells its listener
// which page of which set is shown, so the indicator and toolbar follow.
package com.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {

    public interface OnIndicatorListener {
        void onIndicatorPosition(int position, PageSetEntity pageSetEntity);

        void onIndicatorMove(int position, int oldPosition, PageSetEntity pageSetEntity);

        void onPageSetChanged(PageSetEntity pageSetEntity);
    }

    private PageSetAdapter pageSetAdapter;
    private OnIndicatorListener indicatorListener;
    private PageSetEntity currentPageSet;
    private int currentPosition;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        indicatorListener = listener;
    }

    public void setAdapter(PageSetAdapter adapter) {
        pageSetAdapter = adapter;
        currentPageSet = null;
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            onPageShown(0);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (pageSetAdapter != null) {
            setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    private void onPageShown(int position) {
        PageSetEntity pageSet = pageSetAdapter == null ? null : pageSetAdapter.getPageSetAt(position);
        if (pageSet == null || indicatorListener == null) {
            return;
        }
        int inSet = position - pageSetAdapter.getPageSetStartPosition(pageSet);
        if (pageSet != currentPageSet) {
            currentPageSet = pageSet;
            indicatorListener.onPageSetChanged(pageSet);
            indicatorListener.onIndicatorPosition(inSet, pageSet);
        } else {
            indicatorListener.onIndicatorMove(inSet, currentPosition, pageSet);
        }
        currentPosition = inSet;
    }
}

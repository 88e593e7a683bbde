// Stand-in for the emoticons keyboard's EmoticonsIndicatorView (one dot per page of the current emoticon set,
// the shown page's dot dark).
package com.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.DisplayUtils;

public class EmoticonsIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF888888;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorPosition(int position, PageSetEntity pageSetEntity) {
        int count = pageSetEntity.getPageCount();
        if (getChildCount() != count) {
            removeAllViews();
            int size = DisplayUtils.dp2px(getContext(), 6);
            for (int i = 0; i < count; i++) {
                LayoutParams params = new LayoutParams(size, size);
                params.leftMargin = params.rightMargin = size / 2;
                addView(new View(getContext()), params);
            }
        }
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }

    public void moveIndicator(int position, int oldPosition, PageSetEntity pageSetEntity) {
        setIndicatorPosition(position, pageSetEntity);
    }
}

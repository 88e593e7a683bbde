// Stand-in for Android-PickerView (com.contrarywind.view.WheelView): a vertical wheel of items; a drag
// moves it by whole items, a tap selects the item tapped. Items are shown by getPickerViewText() when
// they are IPickerViewData, otherwise by toString().
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = new ArrayList<>();
    private int currentItem;
    private float lineSpacingMultiplier = 1.6f;
    private float offset;
    private float downY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setItems(List<?> items) {
        this.items = items != null ? items : new ArrayList<>();
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        currentItem = clamp(index);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : items) {
            width = Math.max(width, paint.measureText(textOf(item)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        int shift = Math.round(offset / h);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i - shift;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + (i - shift) * h + offset;
            paint.setColor(index == currentItem - shift ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(textOf(items.get(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    target = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    // On release this stub moves the wheel by the dragged distance rounded to
                    // whole items, with no inertia, so a fast fling goes no further than a slow
                    // drag of the same length. Android-PickerView's WheelView keeps scrolling
                    // after a fling and eases onto an item.
                    target = currentItem - Math.round(offset / itemHeight());
                }
                offset = 0;
                target = clamp(target);
                if (target != currentItem) {
                    currentItem = target;
                    if (listener != null) {
                        listener.onItemSelected(target);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

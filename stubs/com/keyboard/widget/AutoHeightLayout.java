// Stand-in for the emoticons keyboard's AutoHeightLayout (a layout that watches the soft keyboard: it tells
// subclasses when the keyboard pops up or closes and remembers the keyboard's height for the function panels).
package com.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.keyboard.utils.DisplayUtils;

public abstract class AutoHeightLayout extends RelativeLayout {

    protected int softKeyboardHeight;
    private boolean softKeyboardPop;

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            // Anything covering more than a quarter of the screen from below is taken for the soft keyboard.
            boolean pop = screenHeight > 0 && keyboardHeight > screenHeight / 4;
            if (pop && (!softKeyboardPop || keyboardHeight != softKeyboardHeight)) {
                softKeyboardPop = true;
                onSoftKeyboardPop(keyboardHeight);
            } else if (!pop && softKeyboardPop) {
                softKeyboardPop = false;
                onSoftKeyboardClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        softKeyboardHeight = DisplayUtils.dp2px(context, 250);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        super.onDetachedFromWindow();
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    public void onSoftKeyboardPop(int height) {
        if (height > 0 && height != softKeyboardHeight) {
            softKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void onSoftKeyboardClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}

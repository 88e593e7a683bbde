// Stand-in for the emoticons keyboard's FuncLayout (the area under the keyboard bar that holds the function
// panels, e.g. emoticons or voice, by key: shows one panel at a time in place of the soft keyboard, or stays as
// the keyboard's room while only the soft keyboard is up).
package com.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.keyboard.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        void onFuncPop(int height);

        void onFuncClose();
    }

    /** Key of "no panel": only the soft keyboard (or nothing) is up. */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;
    private int currentFuncKey = DEF_KEY;
    private int height;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * Tapping the button of the shown panel goes back to the soft keyboard; any other key closes the soft keyboard
     * and shows that panel.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (currentFuncKey == key) {
            for (int i = 0; i < funcViews.size(); i++) {
                funcViews.valueAt(i).setVisibility(GONE);
            }
            currentFuncKey = DEF_KEY;
            if (!isSoftKeyboardPop) {
                KeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                KeyboardUtils.hideSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    private void showFuncView(int key) {
        View shown = funcViews.get(key);
        if (shown == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.valueAt(i) == shown ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(key);
        }
    }

    /** Opens (at the remembered height) or closes the area, and tells the keyboard listeners. */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = getLayoutParams();
        setVisibility(visible ? VISIBLE : GONE);
        params.height = visible ? height : 0;
        setLayoutParams(params);
        for (OnFuncKeyBoardListener listener : keyBoardListeners) {
            if (visible) {
                listener.onFuncPop(height);
            } else {
                listener.onFuncClose();
            }
        }
    }

    public boolean isSoftKeyboardOnly() {
        return currentFuncKey == DEF_KEY;
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public void updateHeight(int height) {
        this.height = height;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        onFuncChangeListener = listener;
    }
}

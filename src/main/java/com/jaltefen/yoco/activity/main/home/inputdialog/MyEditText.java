/*
 * Edit text that reports the back key to an optional listener before the input method handles it.
 * onKeyPreIme fires the listener only when the back key is released and always returns false, so
 * the input method and the default handling still run.
 */
package com.jaltefen.yoco.activity.main.home.inputdialog;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class MyEditText extends AppCompatEditText {
    private BackListener backListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checking ACTION_UP means one press calls the listener once, not once for down and again
        // for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null) {
                backListener.onBackPressed(this);
            }
        }
        return false;
    }

    /**
     * 键盘返回监听事件
     */
    public interface BackListener {
        void onBackPressed(TextView editText);
    }
}

/*
 * Draws a column of index letters in equal vertical slots and highlights the one being touched.
 * dispatchTouchEvent maps the touch's y to a slot. When the slot changes it tells the listener and
 * shows the letter in the optional text view. Releasing or cancelling clears the highlight and
 * hides that text view. Every touch is consumed.
 */
package com.jaltefen.yoco.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter index on the right of a sorted list; touching a letter reports it and shows it in
 * the centred text view.
 */
public class SideBar extends View {

    /**
     * The default index is A to Z plus "#"; setIndexText replaces it.
     */
    private List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes this 12sp, so the letters follow the system font size.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setIndexText(ArrayList<String> indexText) {
        // The list is kept as given; an empty list draws nothing and ignores touches.
        letters = indexText;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Integer division: a height of 540 with 27 letters gives 20px slots, and each baseline
        // sits at the bottom of its slot.
        int singleHeight = getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            // Each letter is centred horizontally by its own measured width.
            float x = getWidth() / 2f - paint.measureText(letters.get(i)) / 2;
            canvas.drawText(letters.get(i), x, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For y 270, height 540 and 27 letters, 0.5 times 27 truncates to 13, which is "N". The
        // cast truncates toward zero, so a y slightly above the top still maps to 0.
        int c = letters.isEmpty() ? -1 : (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (c != choose && c >= 0 && c < letters.size()) {
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(c));
            }
            if (textDialog != null) {
                textDialog.setText(letters.get(c));
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
        invalidate();
        // Returning true keeps the whole gesture, including moves and the release, on this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

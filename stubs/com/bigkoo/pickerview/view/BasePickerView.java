// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): the picker panel, shown as an overlay
// over the activity's content (at the bottom, or centred when isDialog). It holds the custom layout
// (setLayoutRes) or a bar with cancel/submit, and the WheelViews: those of the custom layout in
// tree order, or new ones when it has too few.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        // isDialog only centres the panel inside the same overlay, whereas the library shows it in
        // a separate Dialog window.
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(options.context);
            TextView cancel = new TextView(options.context);
            cancel.setText(options.textContentCancel);
            cancel.setOnClickListener(v -> dismiss());
            TextView submit = new TextView(options.context);
            submit.setText(options.textContentConfirm);
            submit.setTextColor(options.textColorConfirm);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            int pad = Math.round(12 * options.context.getResources().getDisplayMetrics().density);
            cancel.setPadding(pad, pad, pad, pad);
            submit.setPadding(pad, pad, pad, pad);
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            contentContainer.addView(bar);
        }
    }

    /** Hands the chosen values to the select listener. */
    public abstract void returnData();

    /** Returns count wheels set up with the builder's text size and spacing. */
    protected List<WheelView> wheels(int count) {
        // Wheels are taken in layout tree order, whereas the library finds those of a custom
        // layout by its own fixed view ids.
        List<WheelView> found = new ArrayList<>();
        collectWheels(contentContainer, found);
        List<WheelView> wheels = new ArrayList<>();
        if (found.size() >= count) {
            wheels.addAll(found.subList(0, count));
            for (WheelView extra : found.subList(count, found.size())) {
                extra.setVisibility(View.GONE);
            }
        } else {
            for (WheelView unused : found) {
                unused.setVisibility(View.GONE);
            }
            LinearLayout row = new LinearLayout(options.context);
            for (int i = 0; i < count; i++) {
                WheelView wheel = new WheelView(options.context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
            contentContainer.addView(row);
        }
        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    public void show() {
        show(true);
    }

    /**
     * withAnim is ignored and the panel appears at once, whereas the library plays its entry
     * animation when it is true.
     */
    public void show(boolean withAnim) {
        if (rootView.getParent() == null) {
            ViewGroup content = ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the panel at once, with none of the library's exit animation before removal.
     */
    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}

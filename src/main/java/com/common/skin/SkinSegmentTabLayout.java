package com.common.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.common.R;
import com.common.widgets.tablayout.SegmentTabLayout;

import java.lang.reflect.Field;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinSegmentTabLayout extends SegmentTabLayout implements SkinCompatSupportable {
    private int indicatorColorRes = 0;
    private int dividerColorRes = 0;
    private int textSelectColorRes = 0;
    private int textUnselectColorRes = 0;
    private int barColorRes = 0;
    private int barStrokeColorRes = 0;

    private skin.support.widget.SkinCompatBackgroundHelper skinHelper;

    public SkinSegmentTabLayout(Context context) {
        this(context, null);
    }

    public SkinSegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        skinHelper = new skin.support.widget.SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        indicatorColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_indicator_color, 0);
        indicatorColorRes = SkinCompatHelper.checkResourceId(indicatorColorRes);

        // The divider, unselected text and bar stroke fall back to the indicator color id when
        // their own attribute is missing.
        dividerColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_divider_color, indicatorColorRes);
        dividerColorRes = SkinCompatHelper.checkResourceId(dividerColorRes);

        textSelectColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_textSelectColor, 0);
        textSelectColorRes = SkinCompatHelper.checkResourceId(textSelectColorRes);

        textUnselectColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_textUnselectColor, indicatorColorRes);
        textUnselectColorRes = SkinCompatHelper.checkResourceId(textUnselectColorRes);

        barColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_bar_color, 0);
        barColorRes = SkinCompatHelper.checkResourceId(barColorRes);

        barStrokeColorRes = a.getResourceId(R.styleable.SegmentTabLayout_tl_bar_stroke_color, indicatorColorRes);
        barStrokeColorRes = SkinCompatHelper.checkResourceId(barStrokeColorRes);

        // The TypedArray must be recycled before applyColors runs; it is not used after this
        // point.
        a.recycle();
        applyColors();
    }


    /**
     * Ids are resolved through SkinCompatResources.getColor on every call so the current skin applies; zero ids are
     * skipped, leaving the parent's colors.
     */
    private void applyColors() {
        if (indicatorColorRes != 0) {
            setIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColorRes));
        }
        if (dividerColorRes != 0) {
            setDividerColor(SkinCompatResources.getColor(getContext(), dividerColorRes));
        }
        if (textSelectColorRes != 0) {
            setTextSelectColor(SkinCompatResources.getColor(getContext(), textSelectColorRes));
        }
        if (textUnselectColorRes != 0) {
            setTextUnselectColor(SkinCompatResources.getColor(getContext(), textUnselectColorRes));
        }
        if (barColorRes != 0) {
            setBarColor(SkinCompatResources.getColor(getContext(), barColorRes));
        }
        if (barStrokeColorRes != 0) {
            setBarStrokeColor(SkinCompatResources.getColor(getContext(), barStrokeColorRes));
        }
    }

    // The parent exposes no setter for the bar colors, so its fields are written via reflection
    private void setBarColor(int color) {
        try {
            // The field is looked up by its name in SegmentTabLayout, so it breaks if that name
            // changes; any failure is only printed and the color stays as it was.
            Field field = SegmentTabLayout.class.getDeclaredField("F");
            field.setAccessible(true);
            field.set(SkinSegmentTabLayout.this, color);
            // Redraw so the new bar color shows at once.
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBarStrokeColor(int color) {
        try {
            // The field is looked up by its name in SegmentTabLayout; any failure is only printed
            // and the stroke color stays as it was.
            Field field = SegmentTabLayout.class.getDeclaredField("G");
            field.setAccessible(true);
            field.set(SkinSegmentTabLayout.this, color);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The parent constructor may call this before skinHelper is assigned, hence the null
        // check.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }


    @Override
    public void applySkin() {
        applyColors();
        if(skinHelper != null){
            skinHelper.applySkin();
        }
    }

}

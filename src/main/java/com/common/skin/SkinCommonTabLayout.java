package com.common.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.common.R;
import com.common.widgets.tablayout.CommonTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCommonTabLayout extends CommonTabLayout implements SkinCompatSupportable {
    private int indicatorColorRes = 0;
    private int underlineColorRes = 0;
    private int dividerColorRes = 0;
    private int textSelectColorRes = 0;
    private int textUnselectColorRes = 0;

    private skin.support.widget.SkinCompatBackgroundHelper skinHelper;

    public SkinCommonTabLayout(Context context) {
        this(context, null);
    }

    public SkinCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before skinHelper exists, so the colors are applied once here
        // without touching the helper.
        loadAttributes(context, attrs);
        skinHelper = new skin.support.widget.SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_indicator_color, 0);
        // Each id is passed through checkResourceId before it is stored; an id of 0 means the attribute was
        // unset and its color is left to the parent.
        indicatorColorRes = SkinCompatHelper.checkResourceId(indicatorColorRes);

        underlineColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_underline_color, 0);
        underlineColorRes = SkinCompatHelper.checkResourceId(underlineColorRes);

        dividerColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_divider_color, 0);
        dividerColorRes = SkinCompatHelper.checkResourceId(dividerColorRes);

        textSelectColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_textSelectColor, 0);
        textSelectColorRes = SkinCompatHelper.checkResourceId(textSelectColorRes);

        textUnselectColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_textUnselectColor, 0);
        textUnselectColorRes = SkinCompatHelper.checkResourceId(textUnselectColorRes);

        // The TypedArray must be recycled before applyColors runs; it is not used after this
        // point.
        a.recycle();
        applyColors();
    }


    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The parent constructor may call setBackgroundResource before skinHelper is assigned,
        // hence the null check.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Ids are resolved through SkinCompatResources.getColor on every call, so the current skin's color is used each time;
     * zero ids are skipped.
     */
    private void applyColors() {
        if (indicatorColorRes != 0) {
            setIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColorRes));
        }
        if (underlineColorRes != 0) {
            setUnderlineColor(SkinCompatResources.getColor(getContext(), underlineColorRes));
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
    }



    @Override
    public void applySkin() {
        applyColors();
        if(skinHelper != null){
            skinHelper.applySkin();
        }
    }

}

package com.common.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.common.R;
import com.common.widgets.tablayout.CommonTabLayout;

import skin.support.b.a.d;
import skin.support.widget.c;
import skin.support.widget.g;

public class SkinCommonTabLayout extends CommonTabLayout implements g {
    private int indicatorColorRes = 0;
    private int underlineColorRes = 0;
    private int dividerColorRes = 0;
    private int textSelectColorRes = 0;
    private int textUnselectColorRes = 0;

    private skin.support.widget.a_2 skinHelper;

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
        skinHelper = new skin.support.widget.a_2(this);
        skinHelper.a(attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_indicator_color, 0);
        // Each id is passed through c.b before it is stored; an id of 0 means the attribute was
        // unset and its color is left to the parent.
        indicatorColorRes = c.b(indicatorColorRes);

        underlineColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_underline_color, 0);
        underlineColorRes = c.b(underlineColorRes);

        dividerColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_divider_color, 0);
        dividerColorRes = c.b(dividerColorRes);

        textSelectColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_textSelectColor, 0);
        textSelectColorRes = c.b(textSelectColorRes);

        textUnselectColorRes = a.getResourceId(R.styleable.CommonTabLayout_tl_textUnselectColor, 0);
        textUnselectColorRes = c.b(textUnselectColorRes);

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
            skinHelper.a(resId);
        }
    }

    /**
     * Ids are resolved through d.a on every call, so the current skin's color is used each time;
     * zero ids are skipped.
     */
    private void applyColors() {
        if (indicatorColorRes != 0) {
            setIndicatorColor(d.a(getContext(), indicatorColorRes));
        }
        if (underlineColorRes != 0) {
            setUnderlineColor(d.a(getContext(), underlineColorRes));
        }
        if (dividerColorRes != 0) {
            setDividerColor(d.a(getContext(), dividerColorRes));
        }
        if (textSelectColorRes != 0) {
            setTextSelectColor(d.a(getContext(), textSelectColorRes));
        }
        if (textUnselectColorRes != 0) {
            setTextUnselectColor(d.a(getContext(), textUnselectColorRes));
        }
    }



    @Override
    public void a() {
        applyColors();
        if(skinHelper != null){
            skinHelper.a();
        }
    }

}

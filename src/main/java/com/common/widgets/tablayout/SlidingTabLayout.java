/*
 * A horizontally scrolling strip of TextView tabs built from a ViewPager's adapter. setViewPager
 * registers this view as the pager's page-change listener and builds the tabs through
 * notifyDataSetChanged. From then on the pager drives currentTab and currentPositionOffset through
 * onPageScrolled and onPageSelected; these scroll the strip so the current tab stays centred and
 * restyle or redraw it. onDraw paints the dividers, the underline and an indicator interpolated
 * between the current tab and the next one. setViewPager has to be called before
 * notifyDataSetChanged or setCurrentTab, because both use viewPager directly.
 */
package com.common.widgets.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

/**
 * Scrollable tab strip bound to a ViewPager: one title per page (from the adapter's page titles),
 * an indicator line that follows the pager, an underline and dividers between the tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** setTextBold: the selected tab's title is bold. */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    /** setTextBold: every title is bold. */
    private static final int TEXT_BOLD_BOTH = 2;

    /**
     * The scroll view's only child, holding one TextView per page; every tab index in this class
     * indexes into it.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the page reported by the pager: the left-hand page while scrolling, or the selected
     * page.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab; both the scroll position
     * and the indicator use it.
     */
    private float currentPositionOffset;
    /**
     * Last scroll target, so repeated callbacks that compute the same x skip scrollTo.
     */
    private int lastScrollX;

    private int indicatorColor;
    private float indicatorHeight;
    /**
     * A negative width, the default -1, makes the indicator follow the tab's width minus its
     * padding.
     */
    private float indicatorWidth;
    private int underlineColor;
    private float underlineHeight;
    private int dividerColor;
    private float dividerWidth;
    private float tabPadding;
    private int textSelectColor;
    private int textUnselectColor;
    private float textsize;
    private int textBold;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container, and therefore the underline drawn to its width, to
        // at least the visible width when the tabs are narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.WHITE);
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        underlineColor = a.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.TRANSPARENT);
        underlineHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        dividerColor = a.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.TRANSPARENT);
        dividerWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_divider_width, 0);
        tabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(10));
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.GRAY);
        textsize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(14));
        // 0 means no bold title; see TEXT_BOLD_WHEN_SELECT and TEXT_BOLD_BOTH for the other
        // values.
        textBold = a.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager or a pager without an adapter is rejected with IllegalStateException before
        // any state changes.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = viewPager;
        // Removing before adding means repeated calls with the same pager leave this view
        // registered only once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Every existing tab is discarded and rebuilt from the adapter, so click listeners and
        // styles are all recreated.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // Every tab gets the same id, so an id lookup inside the container finds only the
            // first tab.
            tab.setId(R.id.tv_tab_title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // A null title becomes empty text, so the tab still exists and tab indexes stay
            // aligned with page indexes.
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click moves the pager only to a different page; the new styling then comes
                    // back through onPageSelected.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the pager's item into the tab range; for example, item 5 with 3 pages gives 2,
        // and 0 pages gives 0, for which getChildAt returns null and the drawing code stops early.
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabStyles();
    }

    /**
     * The index is stored and the pager is moved; the title styles follow when the pager reports
     * onPageSelected.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Indicator width in dp; a negative width follows the tab's title. */
    public void setIndicatorWidth(float indicatorWidth) {
        // The dp value is converted to pixels with a positive scale, so a negative argument stays
        // negative and still selects the title-following width.
        this.indicatorWidth = dp2px(indicatorWidth);
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** Left and right padding of each tab in dp. */
    public void setTabPadding(float tabPadding) {
        // Padding changes the tab widths, so every tab is re-padded through updateTabStyles rather
        // than only redrawn.
        this.tabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /** 0: no bold title, 1: the selected title is bold, 2: every title is bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    /** Title size in sp. */
    public void setTextsize(float textsize) {
        // Stored in pixels and applied with COMPLEX_UNIT_PX in updateTabStyles, so the size is
        // scaled only once.
        this.textsize = sp2px(textsize);
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged puts only TextViews into the container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            // For example, with textBold 1 only the tab at currentTab is bold; with 0 or any value
            // other than 1 or 2, none is.
            tab.getPaint().setFakeBoldText(textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected));
            // Changing the paint's fake-bold flag directly does not redraw the TextView by itself,
            // so each tab is invalidated.
            tab.invalidate();
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the point a fraction of the way across the current tab; for example, a tab at
        // 300 with width 100, an offset of 0.5 and a view width of 400 gives 300 + 50 - 150 = 200.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called for every frame of a page drag, so the strip scroll and the indicator follow the
        // finger; title styles change only in onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing happens in the scroll view's content coordinates, so the lines move with the
        // tabs as the strip scrolls.
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count <= 0) {
            return;
        }
        int height = getHeight();
        // The container sits after the left padding, so every x coordinate taken from a tab is
        // shifted by it.
        int left = getPaddingLeft();

        if (dividerWidth > 0) {
            paint.setColor(dividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                // Dividers cover the middle half of the height, from a quarter to three quarters,
                // centred on each tab's right edge except the last tab's.
                canvas.drawRect(left + tab.getRight() - dividerWidth / 2, height / 4f,
                        left + tab.getRight() + dividerWidth / 2, height * 3 / 4f, paint);
            }
        }

        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            canvas.drawRect(left, height - underlineHeight, tabsContainer.getWidth() + left, height, paint);
        }

        View current = tabsContainer.getChildAt(currentTab);
        // A null tab covers a currentTab past the last child, for example after a rebuild with
        // fewer pages; a height of zero or less hides the indicator.
        if (current == null || indicatorHeight <= 0) {
            return;
        }
        float tabLeft = current.getLeft();
        float tabRight = current.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Interpolates towards the next tab; for example, a current tab spanning 0 to 100, a
            // next tab spanning 100 to 180 and an offset of 0.25 give 25 to 120.
            tabLeft += currentPositionOffset * (next.getLeft() - tabLeft);
            tabRight += currentPositionOffset * (next.getRight() - tabRight);
        }
        // Continuing the example, with no fixed width the indicator is 95 minus twice a 10px
        // padding, which is 75, and it is centred at 25 + (95 - 75) / 2 = 35 from the container's
        // left.
        float width = indicatorWidth >= 0 ? indicatorWidth : tabRight - tabLeft - tabPadding * 2;
        float indicatorLeft = left + tabLeft + (tabRight - tabLeft - width) / 2;
        paint.setColor(indicatorColor);
        canvas.drawRect(indicatorLeft, height - indicatorHeight, indicatorLeft + width, height, paint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}

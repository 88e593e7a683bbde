/*
 * Shows a white panel holding a grid of eight fixed icon-and-label entries. The constructor
 * inflates the layout into this view, then initGrid looks up the grid, sets its bottom padding,
 * bottom margin and row spacing in dp, and attaches an AppsAdapter over the entries.
 */
package com.jaltefen.yoco.othermodules.keyboard.qq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.jaltefen.yoco.R;
import com.keyboard.common.adapter.AppsAdapter;
import com.keyboard.common.bean.AppBean;
import com.keyboard.utils.DisplayUtils;

import java.util.ArrayList;

public class SimpleQqGridView extends RelativeLayout {
    protected Context context;
    protected View contentView;

    public SimpleQqGridView(Context context) {
        this(context,null);
    }

    public SimpleQqGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as a child, and inflate then
        // returns this view, so contentView is the panel itself.
        contentView = mInflater.inflate(R.layout.view_apps, this);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        // Must follow the inflation, because initGrid looks up gv_apps inside the inflated layout.
        initGrid();
    }

    protected void initGrid() {
        GridView gv = (GridView) contentView.findViewById(R.id.gv_apps);
        gv.setPadding(0, 0, 0, DisplayUtils.dp2px(context, 20));
        // The cast needs the grid's parent in view_apps to be a RelativeLayout; any other parent
        // makes it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gv.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dp2px(context, 20);
        gv.setLayoutParams(layoutParams);
        gv.setVerticalSpacing(DisplayUtils.dp2px(context, 18));
        // The grid shows the entries in the order they are added here.
        ArrayList<AppBean> data = new ArrayList<>();
        data.add(new AppBean(R.mipmap.lcw, "QQ电话"));
        data.add(new AppBean(R.mipmap.lde, "视频电话"));
        data.add(new AppBean(R.mipmap.ldh, "短视频"));
        data.add(new AppBean(R.mipmap.lcx, "收藏"));
        data.add(new AppBean(R.mipmap.ldc, "发红包"));
        data.add(new AppBean(R.mipmap.ldk, "转账"));
        data.add(new AppBean(R.mipmap.ldf, "悄悄话"));
        data.add(new AppBean(R.mipmap.lcu, "文件"));
        AppsAdapter appsAdapter = new AppsAdapter(getContext(), data);
        gv.setAdapter(appsAdapter);
    }

}

// Stand-in for the emoticons keyboard demo's AppsAdapter (the apps grid: an icon above its name per entry).
package com.keyboard.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keyboard.common.bean.AppBean;
import com.keyboard.utils.DisplayUtils;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AppBean> data;

    public AppsAdapter(Context context, ArrayList<AppBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = DisplayUtils.dp2px(context, 48);
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
        }
        AppBean bean = data.get(position);
        ((ImageView) item.getChildAt(0)).setImageResource(bean.getIcon());
        ((TextView) item.getChildAt(1)).setText(bean.getFuncName());
        return item;
    }
}

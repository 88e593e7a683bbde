/*
 * Feeds official notice rows to a ListView from a list that the caller supplies and keeps. getView
 * reuses recycled rows through a ViewHolder stored as the view's tag, then fills the avatar,
 * description, image and title from one notice. The time label shows on the first row, and on a
 * later row only when DateUtils reports more than thirty minutes since the previous notice.
 * prependNotices inserts a batch at the front and asks the list to redraw.
 */
package com.jaltefen.yoco.activity.main.message.yoco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getofficialnotice.GetOfficialNoticeListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:官方通知Adapter
 */
public class OfficialNoticeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and its
     * caller share one list object and each sees the other's changes.
     */
    private List<GetOfficialNoticeListResBean.DataBean> notices = new ArrayList<>();

    public OfficialNoticeAdapter(Context context, List<GetOfficialNoticeListResBean.DataBean> notices) {
        this.notices = notices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inserting at index 0 puts the batch ahead of what is already shown while keeping the batch's
     * own order. notifyDataSetChanged makes the ListView rebind its visible rows.
     */
    public void prependNotices(List<GetOfficialNoticeListResBean.DataBean> data) {
        notices.addAll(0, data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts whenever items are prepended.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_official_notice, null);
            // A new row gets its ViewHolder stored as the view's tag, so a recycled row can
            // recover it without looking its views up again.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        long timeBase;
        GetOfficialNoticeListResBean.DataBean data = notices.get(position);
        //Date发送时间的处理
        String time = "" + DateUtils.formatRelativeTime(data.getTime());
        timeBase = data.getTime();
        // Row 0 always shows its time. A later row shows it only when
        // DateUtils.isOverThirtyMinutes(previous time, this time) is true, so a run of close
        // notices shares one label.
        if (position == 0) {
            viewHolder.timeTxt.setVisibility(View.VISIBLE);
            viewHolder.timeTxt.setText(time);
        } else {
            long lastTime = notices.get(position - 1).getTime();
            if (DateUtils.isOverThirtyMinutes(lastTime, timeBase)) {
                viewHolder.timeTxt.setVisibility(View.VISIBLE);
                viewHolder.timeTxt.setText(time);
            } else {
                // Hiding and clearing the label is needed because a recycled row may still carry
                // the label from another position.
                viewHolder.timeTxt.setVisibility(View.GONE);
                viewHolder.timeTxt.setText("");
            }
        }
        //头像
        ImageLoader2.getInstance().loadImage(context, viewHolder.headerImg, "" + data.getImage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        //内容
        viewHolder.chatContentTxt.setText("" + data.getDescription());
        // The activity block is forced visible on every bind. Both image views load the same
        // getImage URL, with icon_bitmap as placeholder and error image.
        viewHolder.activityLayout.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadImage(context, viewHolder.activityImg, "" + data.getImage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        viewHolder.activityTxt.setText("" + data.getTitle());
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, which assigns them
     * directly, so they cannot be private.
     */
    class ViewHolder {
        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.header_img)
        CornerImageView headerImg;
        @BindView(R.id.chat_content_txt)
        TextView chatContentTxt;
        @BindView(R.id.activity_img)
        CornerImageView activityImg;
        @BindView(R.id.activity_txt)
        TextView activityTxt;
        @BindView(R.id.activity_layout)
        LinearLayout activityLayout;
        @BindView(R.id.invisible_view)
        ImageView invisibleView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Turns the activity's list of game beans into grid cells showing an icon, a name, a subscriber
 * count and a subscribe button styled by the bean's subscription state. Taps go to an
 * OnGameActionListener: a tap on the cell opens the item, and the button's handler is built by
 * GameItemClickListener.create. handleGameClick picks subscribe or unsubscribe from the current
 * state. After the listener's request succeeds, markSubscribed or markUnsubscribed changes the
 * bean in place and redraws the cells.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getsubcrubegamelist.GetSubcrubeGameListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class SubscribeGameAdapter extends RecyclerView.Adapter<SubscribeGameAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference; setData swaps the reference and redraws.
     */
    List<GetSubcrubeGameListResBean.DataBean> dataList;
    OnGameActionListener listener;

    public SubscribeGameAdapter(Context context, List<GetSubcrubeGameListResBean.DataBean> dataList, OnGameActionListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    public void setData(List<GetSubcrubeGameListResBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_subscribe_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetSubcrubeGameListResBean.DataBean bean = dataList.get(position);
        ImageLoader2.getInstance().loadImage(context, holder.gameIconImg, bean.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
        holder.gameNameTxt.setText(bean.getGamename());
        // Example: a count of 25 is shown as 25 followed by the suffix.
        holder.subscribeNumTxt.setText(bean.getSubscribecount() + "人订阅");

        // 订阅状态：0 -未订阅 1- 已订阅
        if (bean.getIssubscribe() == 1) {
            // Both branches set text, color and background, so a recycled holder never keeps the
            // other state's look. Subscribed buttons have no background, and unsubscribed ones get
            // the rounded drawable.
            holder.subscribeBtn.setText("已订阅");
            holder.subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_content));
            holder.subscribeBtn.setBackground(null);
        } else {
            holder.subscribeBtn.setText("订阅");
            holder.subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_title));
            holder.subscribeBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the bean in dataList at the bound position when the click happens.
                listener.onItemClick(dataList.get(position));
            }
        });

        // The button's handler is built from this adapter, the bean and its position.
        holder.subscribeBtn.setOnClickListener(GameItemClickListener.create(this, bean, position));


    }

    /**
     * Decides by the state of bean but hands the listener the item at position in dataList. A
     * state of 1 leads to onUnsubscribe, and any other value leads to onSubscribe.
     */
    void handleGameClick(GetSubcrubeGameListResBean.DataBean bean, int position, View v) {
        if (bean.getIssubscribe() == 1) {
            listener.onUnsubscribe(dataList.get(position));
        } else {
            listener.onSubscribe(dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The activity only attaches this adapter once its list has items.
        return dataList.size();
    }

    /**
     * Changes the shared bean in place, so no reload is needed. For example, a count of 25 becomes
     * 26. notifyDataSetChanged redraws every cell, not just this one.
     */
    public void markSubscribed(GetSubcrubeGameListResBean.DataBean bean) {
        bean.setIssubscribe(1);
        bean.setSubscribecount(bean.getSubscribecount() + 1);
        notifyDataSetChanged();
    }

    /**
     * Example: a count of 26 goes back to 25, and the next bind gives the button the unsubscribed
     * style.
     */
    public void markUnsubscribed(GetSubcrubeGameListResBean.DataBean bean) {
        bean.setIssubscribe(0);
        bean.setSubscribecount(bean.getSubscribecount() - 1);
        notifyDataSetChanged();
    }

    /**
     * In this activity, the two subscription callbacks only act after a login check, and
     * onItemClick opens the detail screen.
     */
    public interface OnGameActionListener {
        void onSubscribe(GetSubcrubeGameListResBean.DataBean bean);

        void onUnsubscribe(GetSubcrubeGameListResBean.DataBean bean);

        void onItemClick(GetSubcrubeGameListResBean.DataBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_icon_img)
        CornerImageView gameIconImg;
        @BindView(R.id.game_name_txt)
        TextView gameNameTxt;
        @BindView(R.id.subscribe_num_txt)
        TextView subscribeNumTxt;
        @BindView(R.id.subscribe_btn)
        TextView subscribeBtn;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from this item view.
            ButterKnife.bind(this, itemView);
        }
    }
}

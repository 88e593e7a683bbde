/*
 * Renders a list of games as RecyclerView rows, each showing an icon, a name, a subscriber count
 * and a button whose label and background follow the bean's issubscribe flag. Row taps and button
 * taps go to a SubscribeGameListener, and the button picks subscribe or unsubscribe from the
 * current flag. After a request, the caller can call subscribe() or unsubscribe() to flip that
 * flag on the bean in place and redraw, or setItems() to swap the whole list.
 */
package com.jaltefen.yoco.activity.main.game.subscribegame;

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
     * The adapter holds this list by reference, so the caller must not pass null, because
     * getItemCount reads its size.
     */
    List<GetSubcrubeGameListResBean.DataBean> items;
    SubscribeGameListener listener;

    public SubscribeGameAdapter(Context context, List<GetSubcrubeGameListResBean.DataBean> items, SubscribeGameListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps in a new list and redraws every row. Positions captured by earlier click listeners
     * then index into the new list.
     */
    public void setItems(List<GetSubcrubeGameListResBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params, but attachRoot is false because
        // RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_subscribe_game, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        //绑定数据
        final GetSubcrubeGameListResBean.DataBean data = items.get(position);
        ImageLoader2.getInstance().loadImage(context, holder.gameIconImg, data.getGameicon(), R.mipmap.game_icon_bitmap, R.mipmap.game_icon_bitmap);
        holder.gameNameTxt.setText(data.getGamename());
        holder.subscribeNumTxt.setText(data.getSubscribecount() + "人订阅");
        // Only the value 1 counts as subscribed. Any other value, such as 0, shows the subscribe
        // label and the enabled background.
        if (data.getIssubscribe() == 1) {//已订阅
            holder.subscribeBtn.setText("已订阅");
            holder.subscribeBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_d8d8d8_12dp));
        } else {
            holder.subscribeBtn.setText("订阅");
            holder.subscribeBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads items at the position captured when the row was bound, not the
                // holder's current adapter position.
                listener.onItemClick(items.get(position));
            }
        });
        holder.subscribeBtn.setOnClickListener(v -> {
            // The flag is read at click time from the same bean object the row was bound with. A
            // flag changed by subscribe() or unsubscribe() on that bean therefore picks the right
            // callback.
            if (data.getIssubscribe() == 1) {
                listener.onUnsubscribe(items.get(position));//取消订阅
            } else {
                listener.onSubscribe(items.get(position));//订阅
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    /**
     * Receives the bean of the tapped row. The adapter itself never sends network requests; the
     * implementor decides what each tap does.
     */
    interface SubscribeGameListener {
        void onSubscribe(GetSubcrubeGameListResBean.DataBean gameInfo);

        void onUnsubscribe(GetSubcrubeGameListResBean.DataBean gameInfo);

        void onItemClick(GetSubcrubeGameListResBean.DataBean gameInfo);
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
            // Binding in the constructor fills the five annotated fields before onBindViewHolder
            // first touches them.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Changes only the bean passed in. The change shows on screen only if that same object is an
     * element of items, and then every row is rebound.
     */
    public void subscribe(GetSubcrubeGameListResBean.DataBean gameInfo) {
        gameInfo.setIssubscribe(1);
        notifyDataSetChanged();
    }

    /**
     * Same as subscribe() but stores 0, so the row shows the unsubscribed label and background
     * after the redraw.
     */
    public void unsubscribe(GetSubcrubeGameListResBean.DataBean gameInfo) {
        gameInfo.setIssubscribe(0);
        notifyDataSetChanged();
    }

}

/*
 * Shows hot games as rows, each with an icon loaded through ImageLoader2 and a name. A tap on a
 * row is reported by adapter position to the ItemClickListener given to the constructor. The list
 * is held by reference and is never copied. After swapping in another list, call updateGames so
 * the rows are redrawn. The list must not be null, since getItemCount calls size on it.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.gethotgames.GetHotGamesResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GetHotGamesResBean.GamelistBean> gameList;
    private ItemClickListener itemClickListener;

    interface ItemClickListener {
        void onItemClick(int position);
    }

    public GameAdapter(Context context, List<GetHotGamesResBean.GamelistBean> gameList, ItemClickListener itemClickListener) {
        this.context = context;
        this.gameList = gameList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole list and rebinds every visible row through notifyDataSetChanged, so no
     * per-item changes are tracked.
     */
    public void updateGames(List<GetHotGamesResBean.GamelistBean> gameList){
        this.gameList = gameList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_game_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is not typed, so the base holder type comes in here. Every holder is created
        // by onCreateViewHolder, so the cast holds.
        bindViewHolder((ViewHolder)holder,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.game_icon_img)
        CornerImageView gameIconImg;//图标
        @BindView(R.id.game_name_txt)
        TextView gameNameTxt;//名称
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;//条目

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void bindViewHolder(@NonNull ViewHolder holder,final int position){
        GetHotGamesResBean.GamelistBean bean = gameList.get(position);
        ImageLoader2.getInstance().loadImage(context,holder.gameIconImg,bean.getGameicon(),R.mipmap.app_bitmap_game,R.mipmap.app_bitmap_game);
        holder.gameNameTxt.setText(bean.getGamename());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. It stays valid because the only
                // update path, updateGames, rebinds every row.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }
}

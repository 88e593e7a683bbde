/*
 * RecyclerView adapter that shows one thumbnail per GetZanVideoListResBean.DataBean entry. Each
 * row inflates item_mine_thumbs, and ImageLoader2 loads the entry's vimg value into the row's
 * image view. setData swaps the whole list and redraws every row.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getzanvideolist.GetZanVideoListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;

import java.util.List;

public class MineThumbsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GetZanVideoListResBean.DataBean> data;

    public MineThumbsAdapter(Context context, List<GetZanVideoListResBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<GetZanVideoListResBean.DataBean> data) {
        // The list is kept by reference, not copied, and notifyDataSetChanged rebinds every row.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // data must not be null. Changes the owner makes to the same list appear at the next
        // notify.
        return data.size();
    }

    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_thumbs, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        GetZanVideoListResBean.DataBean data = this.data.get(position);
        ImageLoader2.getInstance().loadImage(context, holder.thumbImage, data.getVimg());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbImage;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.video_img);
        }
    }
}

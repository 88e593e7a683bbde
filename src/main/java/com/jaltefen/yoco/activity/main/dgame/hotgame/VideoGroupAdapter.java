/*
 * Lists video groups vertically. Each row shows a game name and a horizontal strip of that group's
 * videos. bindItem builds a new VideoChildAdapter for the row on each bind and passes in the row
 * position, so the shared listener receives that index from child clicks and from the "more"
 * click. setGroups swaps in a new list and redraws every row.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.gethotgames.GetHotGamesResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GetHotGamesResBean.GamevideolistBean> groups;
    private VideoChildAdapter.VideoItemListener listener;

    public VideoGroupAdapter(Context context, List<GetHotGamesResBean.GamevideolistBean> groups, VideoChildAdapter.VideoItemListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    public void setGroups(List<GetHotGamesResBean.GamevideolistBean> groups) {
        this.groups = groups;
        // The new list may differ in size and content, so every row is invalidated; without this
        // the RecyclerView would keep stale rows that no longer match getItemCount.
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_video_group, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, final int position) {

        GetHotGamesResBean.GamevideolistBean data = groups.get(position);

        // Concatenating with a string means a null game name is shown as the text "null" rather
        // than being passed to setText as null.
        holder.groupTitleTxt.setText(data.getGamename() + "");
        List<VideoInfoBean> childs = data.getDataX();
        // A null or empty child list is replaced by a new empty list, so VideoChildAdapter's size
        // and get calls never reach null; such a row renders no cards.
        childs = childs == null || childs.size() <= 0 ? new ArrayList<VideoInfoBean>() : childs;

        // A fresh layout manager and child adapter are installed on every bind, so a recycled row
        // drops the previous group's videos instead of showing them under the new title.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.childRecyclerView.setLayoutManager(layoutManager);
        VideoChildAdapter adapter = new VideoChildAdapter(context, childs, listener, position);
        holder.childRecyclerView.setAdapter(adapter);
        holder.groupMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for each bind, so the callback reports the group this
                // holder was last bound to.
                listener.onMoreClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_title_txt)
        TextView groupTitleTxt;
        @BindView(R.id.group_more_txt)
        TextView groupMoreTxt;
        @BindView(R.id.child_recycler_view)
        RecyclerView childRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

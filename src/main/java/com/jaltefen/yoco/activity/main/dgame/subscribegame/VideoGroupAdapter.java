/*
 * Lists one section per game group. Each section shows the game name, a more label, and a
 * horizontal list of that group's videos driven by its own child adapter. The listener passed in
 * is shared by every child adapter and by every more label. Item clicks therefore arrive with a
 * group index, and more clicks with a position, both indexing the same outer list. setGroups swaps
 * the whole list.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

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
import com.jaltefen.yoco.beans.getsubscribegamevideolist.GetSubscribeGameVideoListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter<VideoGroupAdapter.ViewHolder> {

    private Context context;

    private List<GetSubscribeGameVideoListResBean.DataBeanX> groups;

    VideoChildAdapter.ChildAdapterListener listener;

    public VideoGroupAdapter(Context context, List<GetSubscribeGameVideoListResBean.DataBeanX> groups, VideoChildAdapter.ChildAdapterListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Replaces the reference and redraws every row without diffing, so every nested list is
     * rebuilt.
     */
    public void setGroups(List<GetSubscribeGameVideoListResBean.DataBeanX> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        fillHolder(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_video_group, viewGroup, false);
        return new ViewHolder(view);
    }

    public void fillHolder(@NonNull ViewHolder viewHolder, int i) {
        GetSubscribeGameVideoListResBean.DataBeanX gameVideoGroup = groups.get(i);
        // A null game name shows as the text "null" because of the string concatenation.
        viewHolder.groupTitleTxt.setText("" + gameVideoGroup.getGamename());

        List<VideoInfoBean> videoList = gameVideoGroup.getData();
        // A null or empty video list becomes a fresh empty list, so the child adapter's count
        // never dereferences null.
        if (videoList == null || videoList.size() <= 0)
            videoList = new ArrayList<>();

        // A new layout manager and a new child adapter are made on every bind, so a recycled row
        // drops the previous group's cells and scroll position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.childRecyclerView.setLayoutManager(layoutManager);

        VideoChildAdapter childAdapter = new VideoChildAdapter(context, videoList, listener, i);
        viewHolder.childRecyclerView.setAdapter(childAdapter);

        viewHolder.groupMoreTxt.setOnClickListener(GroupClickListener.create(VideoGroupAdapter.this, i));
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

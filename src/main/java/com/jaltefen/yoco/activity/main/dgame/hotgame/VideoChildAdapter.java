/*
 * Renders one group's videos as a horizontal row of cards. createItemHolder inflates the card
 * layout, and bindItem loads the cover image and fills the formatted play count and duration. Each
 * card's click reports to the listener the group index fixed at construction, the tapped position
 * and the whole video list. The list and listener are stored by reference.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class VideoChildAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<VideoInfoBean> videos;
    private VideoItemListener listener;

    /**
     * Index of the enclosing group row in the outer list; it is sent back unchanged with every
     * video click so the listener can tell which row the card belongs to.
     */
    private int groupPosition;

    public VideoChildAdapter(Context context, List<VideoInfoBean> videos, VideoItemListener listener, int groupPosition) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.groupPosition = groupPosition;
    }

    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_video_child,parent,false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position){
        VideoInfoBean item = videos.get(position);

        ImageLoader2.getInstance().loadImage(context, holder.videoImg, item.getVico(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
        holder.playNumTxt.setText("" + ScreenUtils.formatCount(item.getPlaycount()));
        holder.durationTxt.setText("" + ScreenUtils.formatDuration((long) item.getVlength()));
        // A new click listener is attached on every bind, so a recycled holder reports the
        // position it was last bound to rather than its first one.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is passed instead of the single item, so the receiver can look up
                // the tapped video by position or reach its neighbours.
                listener.onVideoClick(groupPosition, position, videos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView through the matching generated
     * binding class, so each id must exist in the card layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_img)
        CornerImageView videoImg;
        @BindView(R.id.play_num_txt)
        TextView playNumTxt;
        @BindView(R.id.duration_txt)
        TextView durationTxt;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onVideoClick is raised by the cards of this adapter, and onMoreClick by the group header in
     * VideoGroupAdapter, which passes the same listener down.
     */
    interface VideoItemListener {
        void onVideoClick(int groupPosition, int itemPosition, List<VideoInfoBean> datas);

        void onMoreClick(int groupPosition);
    }
}

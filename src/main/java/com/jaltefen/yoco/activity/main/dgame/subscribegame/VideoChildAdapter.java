/*
 * Supplies the video cells for one game group. Each cell shows a thumbnail, a formatted play count
 * and a formatted duration, and a click on it reports this adapter's group index and the cell
 * position to a listener. The list, the listener and the group index are package-visible so the
 * click handler can read them at click time. The list reference is stored as given and is read
 * directly by every count and bind.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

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
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class VideoChildAdapter extends RecyclerView.Adapter<VideoChildAdapter.ViewHolder> {
    private Context context;

    List<VideoInfoBean> videoList;

    ChildAdapterListener listener;

    /**
     * Position of the owning group in the outer list; it is passed back unchanged on every cell
     * click.
     */
    int groupIndex;

    public VideoChildAdapter(Context context, List<VideoInfoBean> videoList, ChildAdapterListener listener, int groupIndex) {
        this.context = context;
        this.videoList = videoList;
        this.listener = listener;
        this.groupIndex = groupIndex;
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
        // The count comes straight from the stored list, so the list must not be null; the group
        // adapter replaces a null list with an empty one.
        return videoList.size();
    }

    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view_video_child, viewGroup, false);
        return new ViewHolder(view);
    }

    public void fillHolder(@NonNull final ViewHolder viewHolder, final int position) {
        VideoInfoBean videoInfo = videoList.get(position);
        ImageLoader2.getInstance().loadImage(context, viewHolder.videoImg, videoInfo.getVico(),
                R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
        // Concatenating with an empty string gives the text "null" rather than an exception if the
        // formatter returns null.
        viewHolder.playNumTxt.setText("" + ScreenUtils.formatCount(videoInfo.getPlaycount()));
        viewHolder.durationTxt.setText("" + ScreenUtils.formatDuration((long) videoInfo.getVlength()));
        // A new listener is made on every bind, so a recycled layout reports the position it shows
        // now and not the one it showed before.
        viewHolder.itemLayout.setOnClickListener(ChildClickListener.create(VideoChildAdapter.this, position));
    }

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

    interface ChildAdapterListener {
        void onItemClick(int groupIndex, int childIndex, List<VideoInfoBean> videoList);

        void onMoreClick(int position);
    }
}

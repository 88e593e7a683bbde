/*
 * Turns a list of VideoBean into grid cells: getView reuses a recycled cell or inflates
 * item_grid_select_video, then fills its thumbnail through ImageLoader2 and its duration text
 * through ScreenUtils.formatDuration.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.selectvideo.VideoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;

import java.util.List;

/**
 * Grid of the device's local videos: the thumbnail of each with its duration.
 */
public class VideoGridAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference, not copied, so changes the caller makes to it show up here once the grid
     * is told through notifyDataSetChanged.
     */
    private final List<VideoBean> videos;

    public VideoGridAdapter(Activity activity, List<VideoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoBean getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_select_video, parent, false);
        }
        // Both views of a reused cell are overwritten on each call; for example 65000 ms is passed
        // to formatDuration as 65.
        VideoBean video = videos.get(position);
        ImageLoader2.getInstance().loadImage(activity, (ImageView) convertView.findViewById(R.id.video_thumb_img), video.getThumbPath());
        // The media store gives the duration in milliseconds.
        ((TextView) convertView.findViewById(R.id.video_duration_txt)).setText(ScreenUtils.formatDuration(video.getDuration() / 1000));
        return convertView;
    }
}

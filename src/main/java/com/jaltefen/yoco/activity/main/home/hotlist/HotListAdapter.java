/*
 * Turns the activity's list of VideoInfoBean into rows, using each bean's type as the view type:
 * type 1 inflates a video row and type 3 a post row. Every holder gets the same listener, so
 * clicks and play requests go back to the activity. Binding is passed on to each holder's bind
 * with both flags false.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The same list object the activity fills; the row count and types are read from it on each
     * call.
     */
    private List<VideoInfoBean> videos;
    private ItemEventListener listener;
    private LayoutInflater inflater;

    public HotListAdapter(Context context, List<VideoInfoBean> videos, ItemEventListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setVideos(List<VideoInfoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public HotListBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 3 leaves holder null.
        HotListBaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HotListVideoHolder(context, inflater.inflate(R.layout.item_recycler_view_hotlist_video, parent, false), listener);
                break;
            case 3:
                holder = new HotListPostHolder(context, inflater.inflate(R.layout.item_recycler_view_hotlist_post, parent, false), listener);
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindHolder(HotListBaseViewHolder holder, int position) {
        holder.bind(videos, position, false, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type field decides the row layout; for example, type 3 gives a post row.
        return videos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotListBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Callbacks the holders raise; the meaning of position differs by method, and in onImageClick
     * it is the image's index within a post.
     */
    public interface ItemEventListener {
        void onVideoClick(HotListVideoHolder holder, int position);

        void onPostClick(HotListPostHolder holder, int position);

        void onImageClick(ArrayList<String> picUrls, int position, View sharedElement);

        void onVideoPlay(HotListVideoHolder holder);
    }
}

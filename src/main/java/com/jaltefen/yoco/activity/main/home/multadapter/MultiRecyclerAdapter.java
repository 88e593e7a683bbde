package com.jaltefen.yoco.activity.main.home.multadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a mixed list of video, article and post items; the view type of each row is the
 * bean's own type value.
 */
public class MultiRecyclerAdapter  extends RecyclerView.Adapter{
    private List<VideoInfoBean> videos;

    private Context context;
    private ItemEventListener listener;
    private LayoutInflater inflater;
    private int itemLayoutMode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only ever returns BaseViewHolder subclasses; a
        // null holder from an unknown type fails before this point.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, so changes made to it by the caller show up only after a
     * notify call.
     */
    public MultiRecyclerAdapter(Context context , List<VideoInfoBean> videos, ItemEventListener listener, int itemLayoutMode) {
        this.context=context;
        this.videos = videos;
        this.listener = listener;
        this.itemLayoutMode = itemLayoutMode;
        // The inflater is taken from the same context the holders receive.
        inflater = LayoutInflater.from(context);
    }



    /**
     * Replaces the whole list and redraws every row; no finer change events are sent.
     */
    public void setVideos(List<VideoInfoBean> videos) {
        this.videos=videos;
        notifyDataSetChanged();
    }

    // View type 1 is a video item, 2 an image-text article, 3 a post item; any other type gets no
    // holder.
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

        BaseViewHolder<VideoInfoBean> holder = null;
        switch (viewType) {
            case 1: {
                holder = new ViewHolderVideo(context, inflater.inflate(R.layout.item_community_detail_video, parent, false), listener, itemLayoutMode);
                break;
            }
            case 2: {
                holder = new ViewHolderGraphic(context, inflater.inflate(R.layout.item_community_detail_graphic, parent, false), listener, itemLayoutMode);
                break;
            }
            case 3: {
                holder = new ViewHolderPost(context, inflater.inflate(R.layout.item_community_detail_post, parent, false), listener, itemLayoutMode);
                break;
            }

        }
        return holder;
    }

    /**
     * Bind the data from this instance to the specified holder.
     */
    public void bindViewHolder(BaseViewHolder holder, final int position) {
        // Both flags are always false here, so a post holder always hides its top layout.
        holder.bind( videos, position, false, false);
    }


    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, 2 or 3 leads to a null holder from createItemHolder, which the
        // RecyclerView rejects.
        return videos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Section modes sent by the post holder: 0 opens the item, 1 its questions, 2 its comments.
     */
    public interface ItemEventListener {
        void onVideoSectionClicked(ViewHolderVideo holder, int mode);

        void onPostSectionClicked(ViewHolderPost holder, int mode);

        void onUserClicked(UserBean user);

        void onVideoClicked(ViewHolderVideo holder);

        void onSectionClicked(int id);

        boolean checkLoggedIn();

        void onImageClicked(ArrayList<String> images, int position, View view);

        /** an image-text row (ViewHolderGraphic): 0 opens it, 2 its comments */
        default void onGraphicSectionClicked(ViewHolderGraphic holder, int mode) {
        }

    }





}

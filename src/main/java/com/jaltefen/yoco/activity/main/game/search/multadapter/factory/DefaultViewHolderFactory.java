package com.jaltefen.yoco.activity.main.game.search.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder.AlbumTypeViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder.GameTypeViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder.TextImgTypeViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder.UserTypeViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder.VideoTypeViewHolder;
import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

/**
 * The bean arguments are ignored, so every bean of one kind gets the same layout. Each layout id
 * here must also appear as a case in create().
 */
public class DefaultViewHolderFactory implements ViewHolderFactory {

    @Override
    public int getGameLayoutRes(GameBean game) {
        return R.layout.item_recycler_view_search_game;
    }

    @Override
    public int getVideoLayoutRes(VideoInfoBean video) {
        return R.layout.item_recycler_view_search_video;
    }

    @Override
    public int getTextImgLayoutRes(TextImgBean textImg) {
        return R.layout.item_recycler_view_search_textimg;
    }

    @Override
    public int getAlbumLayoutRes(AlbumBean album) {
        return R.layout.item_recycler_view_search_album;
    }

    @Override
    public int getUserLayoutRes(UserBean user) {
        return R.layout.item_recycler_view_search_user;
    }

    @Override
    public BaseViewHolder create(Context context, int viewType, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        // Stays null for any viewType not listed below. Adding a row kind means adding both its
        // layout method and its case.
        BaseViewHolder holder = null;
        switch (viewType) {
            // The layout id doubles as the view type, so the five ids must differ from each other.
            case R.layout.item_recycler_view_search_game:
                holder = new GameTypeViewHolder(context, itemView, listener);
                break;
            case R.layout.item_recycler_view_search_video:
                holder = new VideoTypeViewHolder(context, itemView, listener);
                break;
            case R.layout.item_recycler_view_search_textimg:
                holder = new TextImgTypeViewHolder(context, itemView, listener);
                break;
            case R.layout.item_recycler_view_search_album:
                holder = new AlbumTypeViewHolder(context, itemView, listener);
                break;
            case R.layout.item_recycler_view_search_user:
                holder = new UserTypeViewHolder(context, itemView, listener);
                break;
        }
        return holder;
    }
}

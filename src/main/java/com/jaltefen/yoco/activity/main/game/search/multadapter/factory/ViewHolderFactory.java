package com.jaltefen.yoco.activity.main.game.search.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

/**
 * Maps each result bean to a layout id and a layout id back to its holder; both sides use the
 * same ids.
 */
public interface ViewHolderFactory {

    /**
     * Whatever these methods return is later passed to create() as viewType. Each id must be one
     * create() recognises and must be unique to its row kind.
     */
    int getGameLayoutRes(GameBean game);

    int getVideoLayoutRes(VideoInfoBean video);

    int getTextImgLayoutRes(TextImgBean textImg);

    int getAlbumLayoutRes(AlbumBean album);

    int getUserLayoutRes(UserBean user);

    /**
     * viewType is a layout id and itemView is already inflated from it.
     */
    BaseViewHolder create(Context context, int viewType, View itemView, MultiRecyclerAdapter.OnItemActionListener listener);
}

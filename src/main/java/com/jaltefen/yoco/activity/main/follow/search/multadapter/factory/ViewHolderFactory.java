/*
 * Contract for picking row layouts for users and posts, and for building the holder that matches a
 * layout id used as a view type; the adapter calls createViewHolder after inflating that layout.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

public interface ViewHolderFactory {

    int getUserLayoutRes(UserBean userBean) ;

    int getPostLayoutRes(VideoInfoBean bean) ;

    BaseViewHolder createViewHolder(Context context, int viewType, View itemView, MultiRecyclerAdapter.ItemEventListener listener);
}

/*
 * Default factory that maps the layout ids used as view types to concrete holders. The search-user
 * layout gets UserTypeViewHolder, and the community video and post layouts get the home package's
 * video and post holders. Each holder receives the context, the inflated row and the shared event
 * listener.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.viewholder.UserTypeViewHolder;
import com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

public class DefaultViewHolderFactory implements ViewHolderFactory {

    @Override
    public int getPostLayoutRes(VideoInfoBean bean) {
        return R.layout.item_community_detail_post ;
    }

    @Override
    public int getUserLayoutRes(UserBean userBean) {
        return R.layout.item_recycler_view_search_user;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, int viewType, View itemView, MultiRecyclerAdapter.ItemEventListener listener) {
        BaseViewHolder holder = null;

        // Cases must match the ids produced by the adapter's getItemViewType; any other view type
        // leaves holder null.
        switch (viewType) {
            case R.layout.item_recycler_view_search_user:
                holder = new UserTypeViewHolder(context, itemView, listener);
                break;
            case R.layout.item_community_detail_video:
                holder = new ViewHolderVideo(context, itemView, listener);
                break;
            case R.layout.item_community_detail_post:
                holder = new ViewHolderPost(context, itemView, listener);
                break;

        }
        return holder;
    }
}

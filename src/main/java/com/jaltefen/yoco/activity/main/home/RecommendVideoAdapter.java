package com.jaltefen.yoco.activity.main.home;

import android.content.Context;
import android.view.View;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getpushinfo.GetPushInfoResBean;
import com.jaltefen.yoco.beans.getpushinfo.PushInfoBean;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页下拉菜单----横向的推荐位卡片：用户、专辑、游戏（类型1、2、3），点击后加载它的视频列表
 */
public class RecommendVideoAdapter extends CommonAdapter<PushInfoBean> {
    /**
     * Must not be null; the row click calls it without a check.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public RecommendVideoAdapter(Context context, List<PushInfoBean> items, ItemClickListener listener) {
        super(context, R.layout.item_recycler_recommend_push, items);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, PushInfoBean item, final int position) {
        // Any other PushInfoBean subtype keeps this empty name.
        String name = "";
        if (item instanceof GetPushInfoResBean.UserdataBean) {
            name = ((GetPushInfoResBean.UserdataBean) item).getUname();
        } else if (item instanceof GetPushInfoResBean.AlbumdataBean) {
            name = ((GetPushInfoResBean.AlbumdataBean) item).getAlbumname();
        } else if (item instanceof GetPushInfoResBean.GamedataBean) {
            name = ((GetPushInfoResBean.GamedataBean) item).getGamename();
        }
        holder.setText(R.id.name_txt, "" + name);
        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was last bound.
                listener.onItemClick(position);
            }
        });
    }
}

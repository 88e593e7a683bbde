/*
 * Common base for the multi-type game list holders: each subclass fills its views from one
 * business data entry, and the footer subclass receives null.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(GetGameContentListResBean.DataBeanX.BusinessdataBean businessdataBean, int position);

}

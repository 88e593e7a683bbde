/*
 * A single-choice list of game types for the new-user guide. A tap records the chosen position,
 * redraws every row so the other images fade, and hands the chosen bean to the listener. Until a
 * choice is made, every row is fully opaque.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.newuserdata.NewUserDataBean;

import java.util.List;

/**
 * 新手引导----游戏类型列表：单选，选中后其余项变淡
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private Activity activity;
    private List<NewUserDataBean> dataList;
    private OnItemSelectedListener listener;
    /**
     * -1 means nothing chosen yet.
     */
    private int selectedPosition = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(NewUserDataBean dataBean);
    }

    public RecyclerViewAdapter(Activity activity, List<NewUserDataBean> dataList, OnItemSelectedListener listener) {
        this.activity = activity;
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycler_new_user_guide_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NewUserDataBean dataBean = dataList.get(position);
        //选中项不透明，其余半透明
        holder.typeImg.setImageResource(dataBean.getImgBigest());
        // With no choice, all rows have alpha 1. Once row 2 is chosen, row 2 stays at 1 and the
        // others drop to 0.5.
        holder.typeImg.setAlpha(selectedPosition == -1 || position == selectedPosition ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind; rows are rebound after every change, so it
                // stays current.
                selectedPosition = position;
                // Rebinds every row so their alpha values match the new choice.
                notifyDataSetChanged();
                listener.onItemSelected(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList must not be null: this is read without a check.
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView typeImg;

        ViewHolder(View itemView) {
            super(itemView);
            typeImg = itemView.findViewById(R.id.type_img);
        }
    }
}

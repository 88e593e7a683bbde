/*
 * Shows the picked feedback images in a horizontal list, followed by a "default" item drawn as an
 * add button while there is room. It keeps its own copy of the paths, rebuilt by the constructor
 * and by updateItems. Taps on an image or its delete icon go to the activity's ImageActionListener
 * by position.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:意见反馈图片
 */

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private FeedBackAdapter.ImageActionListener listener;
    /**
     * Example: 2 paths give 3 items, the last being the add button; 3 paths give 3 items with no
     * add button.
     */
    private final int maxCount = 3;          //最多选择三张图片

    public FeedBackAdapter(Context context, List<String> imagePaths, ImageActionListener listener) {
        this.items.addAll(imagePaths);
        if (items.size() < maxCount) {
            items.add("default");         //最后一个Item保留为添加图片按钮,这是特殊值，用于判断该图片是否是最后一个保留图片
        }
        this.context = context;
        this.listener = listener;

    }

    public void updateItems(List<String> imagePaths) {
        items.clear();
        items.addAll(imagePaths);
        if (items.size() < maxCount) {
            items.add("default");         //最后一个Item保留为添加图片按钮,这是特殊值，用于判断该图片是否是最后一个保留图片
        }
        notifyDataSetChanged();
    }

    @Override
    public FeedBackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FeedBackAdapter.ViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_feed_back, parent, false);
        holder = new FeedBackAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FeedBackAdapter.ViewHolder holder, final int position) {
        final String item = items.get(position);

        // The "default" item is treated as the add button only in the last position.
        if (position == items.size() - 1 && "default".equals(item)) {
            holder.img.setImageResource(R.mipmap.release_details_select_image);
            holder.deleteImg.setVisibility(View.GONE);
        } else {
            //加载图片
            ImageLoader2.getInstance().loadImage(context, holder.img, item + "");
            holder.deleteImg.setVisibility(View.VISIBLE);
        }

        //点击选择图片键和修改图片
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. The listener's notifyDataSetChanged
                // rebinds the rows, so later taps see current positions.
                listener.onImageClick(position);
            }
        });

        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own list is edited first. If the last item is now a path, the add
                // slot is restored; for example, deleting one of three images leaves two images
                // and the add slot. The listener then updates the activity's lists and redraws.
                items.remove(position);

                //确保最后一个Item是添加图片键
                if (!"default".equals(items.get(items.size() - 1))) {
                    items.add("default");
                }

                listener.onDeleteClick(position);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor and used by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        CornerImageView img;
        @BindView(R.id.delete_img)
        ImageView deleteImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //图片操作回调
    interface ImageActionListener {
        void onImageClick(int position);

        void onDeleteClick(int position);
    }
}

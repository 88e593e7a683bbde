/*
 * Adapts a list of album beans to a two-column RecyclerView grid. Each row inflates
 * item_recycler_mine_album, loads the cover with a placeholder, shows the name, sizes the image
 * area from the screen width, and reports taps through AlbumClickListener. The list is held by
 * reference and replaced only through setAlbums, which redraws every row.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getalbumlist.GetAlbumListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;

import java.util.List;

public class MineAlbumAdapter extends RecyclerView.Adapter<MineAlbumAdapter.ViewHolder> {
    private Context context;
    private List<GetAlbumListResBean.DataBean> albums;
    /**
     * Measured once in the constructor and reused for every row's width.
     */
    private int screenWidth;
    /**
     * Called on each item tap without a null check, so a listener must be supplied.
     */
    private AlbumClickListener listener;

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * ViewHolder binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_image)
        CornerImageView coverImage;
        @BindView(R.id.shadow_buttom_layout)
        RelativeLayout shadowButtomLayout;
        @BindView(R.id.play_num_txt)
        TextView playNumTxt;
        @BindView(R.id.img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.game_name_txt)
        TextView gameNameTxt;
        @BindView(R.id.zan_txt)
        TextView zanTxt;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.edit_img)
        ImageView editImg;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public MineAlbumAdapter(Context context, List<GetAlbumListResBean.DataBean> albums, AlbumClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth(context);

    }

    /**
     * Swaps the list reference and triggers a full rebind; the adapter keeps no copy, so the
     * caller's list is what gets shown.
     */
    public void setAlbums(List<GetAlbumListResBean.DataBean> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_mine_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the list live, so position must lie within the list last passed to the constructor
        // or setAlbums.
        GetAlbumListResBean.DataBean album = albums.get(position);
        ImageLoader2.getInstance().loadImage(context, holder.coverImage, album.getAlbumimage(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
        // Appending "" turns a null name into the text "null".
        holder.titleTxt.setText(album.getAlbumname() + "");

        // two columns, 17dp spacing on both sides and between them
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgLayout.getLayoutParams();
        // Example: a 1080px screen at density 3 gives 17dp = 51px, so (1080 - 153) / 2 = 463px
        // after integer division.
        params.width = (screenWidth - DensityUtils.dp2px(context, 17.0F) * 3) / 2;
        // The height is fixed whatever the width, so the image area's proportions follow the
        // screen width.
        params.height = DensityUtils.dp2px(context, 202.0F);
        holder.imgLayout.setLayoutParams(params);

        // A new listener is set on every bind, replacing the recycled row's old one; it captures
        // this position's album bean.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick(album);
            }
        });
        holder.gameNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LogUtils.error("position:"+position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return albums.size();
    }

    /**
     * Receives the bean of the tapped row; the fragment decides which detail screen to open.
     */
    public interface AlbumClickListener {
        void onAlbumClick(GetAlbumListResBean.DataBean data);
    }
}

/*
 * Binds one album row: it shows or hides the section title and divider from the adapter's flags,
 * fills name, cover and counts from the album bean, and routes taps on the title's more link and
 * on the row to the adapter's listener. Views are looked up once in the constructor. Everything
 * else is reset on each bind because holders are reused for other positions.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class AlbumTypeViewHolder extends BaseViewHolder<AlbumBean> {

    /**
     * The listener receives this constant, not the adapter's layout-based view type.
     */
    private final int viewType = 4;
    @BindView(R.id.album_cover_img)
    CornerImageView albumCoverImg;
    @BindView(R.id.album_name_txt)
    TextView albumNameTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;
    @BindView(R.id.play_count_txt)
    TextView playCountTxt;
    private Context context;
    private MultiRecyclerAdapter.OnItemActionListener listener;

    public AlbumTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        // Fills the annotated fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(List<AlbumBean> list, final int position, boolean showTitle, boolean showDivider) {
        final AlbumBean album = list.get(position);
        if (showTitle) {
            typeTitleLayout.setVisibility(View.VISIBLE);
        } else {
            typeTitleLayout.setVisibility(View.GONE);
        }
        if (showDivider) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // Concatenating with an empty string always yields a String, so a null name shows as the
        // text null.
        albumNameTxt.setText("" + album.getAlbumname());
        // The same drawable is given for both image resource arguments.
        ImageLoader2.getInstance().loadImage(context, albumCoverImg, "" + album.getAlbumimage(), R.mipmap.app_bitmap_album, R.mipmap.app_bitmap_album);
        videoCountTxt.setText("视频 " + album.getVideocount());
        playCountTxt.setText("播放 " + album.getPlaycount());
        // Listeners are set anew on every bind so the closures capture this row's position and
        // album, not those of the row the holder showed before.
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreClick(viewType);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(viewType, position, album);
            }
        });

    }


}

/*
 * Feeds a list of albums to an AdapterView, with position 0 drawn as a header row and every later
 * position as an album row. The header and album rows report different view types, so recycled
 * views never cross between the two layouts. Each album row is inflated once, and its ViewHolder
 * is kept in the view's tag for getView to reuse on later calls. setDataList replaces the list and
 * asks the attached view to redraw. The element at index 0 is counted but never displayed, because
 * the header takes its slot.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getalbumlist.GetAlbumListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

import java.util.List;

public class CollectionPopupwindowAdapter extends BaseAdapter {

    private List<GetAlbumListResBean.DataBean> dataList;
    private Context context;
    private LayoutInflater inflater;

    public CollectionPopupwindowAdapter(Context context, List<GetAlbumListResBean.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<GetAlbumListResBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // Example: getItemViewType(0) returns 0 (header) and getItemViewType(3) returns 1 (album
        // row); getViewTypeCount must stay 2 to match.
        if (i == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The count includes index 0, which the header occupies, so a list of 5 beans gives one
        // header and 4 album rows; a null list throws here.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only album rows get a ViewHolder; the header's tag is stored as null, which is harmless
        // because position 0 skips the binding block below.
        ViewHolder viewHolder = null;
        if (view == null) {
            View convertView;
            if (getItemViewType(position) == 0) {
                //创建
                convertView = inflater.inflate(R.layout.popup_window_collection_list_header, null);
            } else {
                //创建
                convertView = inflater.inflate(R.layout.item_popup_window_collection, null);
                //viewHolder
                viewHolder = new ViewHolder(convertView);
            }
            //存储
            convertView.setTag(viewHolder);
            view = convertView;
        } else {
            // Because header and album rows are recycled separately, a reused view for a position
            // above 0 is always an album row, so its tag holds a ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }

        // The header shows no item data, so dataList.get(0) is never read for display.
        if (position != 0) {
            GetAlbumListResBean.DataBean dataBean = dataList.get(position);
            // Prefixing "" makes a null field show as the text "null" instead of throwing.
            ImageLoader2.getInstance().loadImage(context, viewHolder.collectionCoverImg, "" + dataBean.getAlbumimage(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
            viewHolder.collectionName.setText("" + dataBean.getAlbumname());
            viewHolder.videoCountTxt.setText("视频 " + dataBean.getMediacount());
            viewHolder.playCountTxt.setText("播放 " + dataBean.getPlaycount());
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.collection_cover_img)
        CornerImageView collectionCoverImg;
        @BindView(R.id.collection_cover_layout)
        RelativeLayout collectionCoverLayout;
        @BindView(R.id.collection_name)
        TextView collectionName;
        @BindView(R.id.video_count_txt)
        TextView videoCountTxt;
        @BindView(R.id.play_count_txt)
        TextView playCountTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

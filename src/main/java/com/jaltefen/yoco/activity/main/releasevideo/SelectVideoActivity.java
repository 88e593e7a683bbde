/*
 * Lists the device's external videos in a grid, keeping only those that have a thumbnail in
 * MediaStore. onCreate loads all of them on the calling thread before showing the grid. Tapping a
 * cell opens EditVideoActivity with that VideoBean in the bundle under "VIDEO_MSG" and finishes
 * this screen; the close image also finishes it. With no videos, a toast is shown and the grid
 * gets no adapter.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.selectvideo.VideoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.event.bus.EventHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivity extends BaseUIActivity {

    @BindView(R.id.video_grid_view)
    GridView videoGridView;
    @BindView(R.id.close_img)
    ImageView closeImg;


    /**
     * The item click listener reads this list by position, so grid positions and list indices must
     * stay the same.
     */
    List<VideoBean> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses setContentView, not addContentView as in SelectFriendsActivity, so this screen
        // has no title bar from the base class.
        setContentView(R.layout.activity_select_video);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Assigned before showVideoGrid, which reads this field instead of taking the list as an
        // argument.
        videos = loadVideos();
        showVideoGrid();
    }

    protected void registerEventBus() {
        EventHelper.register(this);
    }

    @OnClick(R.id.close_img)
    public void onViewClicked() {
        finish();
    }

    private void showVideoGrid() {
        // A null or empty list only shows the toast; no adapter or click listener is set.
        if (videos != null && videos.size() > 0) {
            VideoGridAdapter adapter = new VideoGridAdapter(this, videos);
            videoGridView.setAdapter(adapter);
            videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // VideoBean travels as a Serializable extra, so the editor gets a copy made
                    // through serialization, not this object.
                    bundle.putSerializable("VIDEO_MSG",videos.get(position));
                    ActivityNavigator.getInstance().startActivity(SelectVideoActivity.this,EditVideoActivity.class,bundle);
                    // Finishing here means that pressing back in the editor skips this picker.
                    finish();
                }
            });
        } else {
            showToast("暂无视频");
        }
    }

    // Lists external videos that have a thumbnail
    public List<VideoBean> loadVideos() {
        List<VideoBean> videos = new ArrayList<>();
        // The thumbnail query needs only the thumbnail file path and the id of its video.
        String[] thum = {"_data", MediaStore.Video.Thumbnails.VIDEO_ID};
        // "_id" links each video to its thumbnails, "_data" is the video's file path and
        // "duration" is its length.
        String[] media = {"_id", "_data", "duration"};

        Cursor cur = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media, null, null, null);
        if (cur != null && cur.moveToFirst()) {
            do {
                VideoBean video = new VideoBean();
                int id = cur.getInt(cur.getColumnIndex("_id"));
                // Runs one thumbnail query per video row, so N videos cost N+1 queries, all on the
                // calling thread.
                Cursor image = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thum, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                // Only the first matching thumbnail row is used.
                if (image.moveToFirst()) {
                    String thumbPath = image.getString(image.getColumnIndex("_data"));
                    // A video whose thumbnail has no path is left out, so the result can be
                    // shorter than the media table.
                    if (!TextUtils.isEmpty(thumbPath)) {
                        video.setThumbPath(thumbPath);
                        int videoId = cur.getColumnIndexOrThrow("_data");
                        video.setPath(cur.getString(videoId));
                        video.setDuration(cur.getInt(cur.getColumnIndexOrThrow("duration")));
                        videos.add(video);
                    }
                }
                // Each inner cursor is closed inside the loop, whether or not it matched.
                image.close();
            } while (cur.moveToNext());
        }
        // The outer cursor is closed even when the query returned no rows.
        if (cur != null) {
            cur.close();
        }
        return videos;
    }
}

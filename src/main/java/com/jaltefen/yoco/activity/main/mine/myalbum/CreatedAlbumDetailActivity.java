package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getmyalbumdetail.GetMyAlbumDetailResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail page of an album I created: the album header, a paged list of its videos with a check box
 * on each row, "编辑" opening the album editor, and removal of the checked videos. Any change sets
 * RESULT_OK so the album list that opened this page refreshes.
 */
public class CreatedAlbumDetailActivity extends BaseUIActivity implements XListView.IXListViewListener {

    /**
     * Only the editor is started for a result; other request codes are ignored.
     */
    private static final int REQUEST_EDIT = 1;

    private ImageView coverImg;
    private TextView descriptionTxt;
    private XListView albumDetailListView;

    private String albumId;     //专辑ID
    private String albumName;
    private int onlyMe;
    private String coverUrl;
    private String description;

    private List<VideoInfoBean> videoList = new ArrayList<>();
    private CommonAdapter2<VideoInfoBean> adapter;

    /**
     * 1-based. Incremented before a load-more request and decremented if that request fails, so a
     * retry asks for the same page.
     */
    private int page = 1;
    private final int limit = 20;
    /**
     * Taken from the last response's extramessage and handed to the player with page and limit.
     */
    private long markTime;

    /**
     * refreshing decides whether a response replaces the list or is appended to it. loading blocks
     * overlapping requests.
     */
    private boolean refreshing = false;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_created_album_detail);
        MyApplication.getInstance().addActivity(this);
        Bundle mBundle = getIntent().getExtras();
        // Assumes the page was started with extras; getExtras() is otherwise null.
        albumId = mBundle.getString("albumid", "");
        albumName = mBundle.getString("albumname", "");
        onlyMe = mBundle.getInt("onlyme");
        coverUrl = mBundle.getString("coverimg", "");
        description = mBundle.getString("description", "");

        coverImg = (ImageView) findViewById(R.id.cover_img);
        descriptionTxt = (TextView) findViewById(R.id.description_txt);
        albumDetailListView = (XListView) findViewById(R.id.created_album_detail_list_view);
        findViewById(R.id.remove_video_txt).setOnClickListener(v -> removeCheckedVideos());

        setTitleText(albumName);
        setRightText("编辑", v -> {
            // The editor reads the same extras this page was started with.
            Bundle bundle = new Bundle();
            bundle.putString("albumid", albumId);
            bundle.putString("albumname", albumName);
            bundle.putInt("onlyme", onlyMe);
            bundle.putString("coverimg", coverUrl);
            bundle.putString("description", description);
            Intent intent = new Intent(activity, AddCollectionFileActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_EDIT);
        });
        ImageLoader2.getInstance().loadImage(activity, coverImg, coverUrl, R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
        descriptionTxt.setText(description);

        albumDetailListView.setPullLoadEnable(true);
        albumDetailListView.setPullRefreshEnable(true);
        albumDetailListView.setXListViewListener(this);
        albumDetailListView.setOnItemClickListener(CreatedAlbumClickListener.create(this));
        // onRefresh() is skipped while a load is running, so a reload tap then shows only the
        // progress view.
        setReloadListener(() -> {
            showProgress();
            onRefresh();
        });
        showProgress();
        // The first load leaves refreshing false; appending to the empty list gives the same
        // result as replacing it.
        loadAlbumDetail();
    }

    /**
     * Opens the clicked video in the swipe player, which keeps paging this album from here.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list view puts a header row at position 0.
        int index = position - 1;
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        VideoDetailBean videoDetailBean = new VideoDetailBean();
        videoDetailBean.setLoadMore(true);
        videoDetailBean.setVtype(2);
        videoDetailBean.setLimit(limit);
        // The player receives the current list and paging state so its later pages follow on from
        // this list.
        videoDetailBean.setPage(page);
        videoDetailBean.setMarktime(markTime);
        videoDetailBean.setParams(albumId);
        videoDetailBean.setPosition(index);
        videoDetailBean.setVideoList(videoList);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(VideoDetailActivity.class.getSimpleName(), videoDetailBean);
        ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor returns RESULT_OK both after saving and after deleting the album, so this
        // page closes and the album list reloads.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Empty title or image from the server keeps the values from the extras.
     */
    private void bindAlbumInfo(GetMyAlbumDetailResBean.AlbuminfoBean albumInfo) {
        if (!TextUtils.isEmpty(albumInfo.getTitle())) {
            albumName = albumInfo.getTitle();
            setTitleText(albumName);
        }
        if (!TextUtils.isEmpty(albumInfo.getAlbumimage())) {
            coverUrl = albumInfo.getAlbumimage();
            ImageLoader2.getInstance().loadImage(activity, coverImg, coverUrl, R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
        }
    }

    private void setupAdapter() {
        // Created on the first non-empty result. Later calls must pass videoList, because a
        // refresh replaces it with a new list the adapter does not hold.
        if (adapter == null) {
            adapter = new CommonAdapter2<VideoInfoBean>(activity, videoList, R.layout.item_list_created_album_detail) {
                @Override
                public void convert(final int position, final ViewHolder2 holder, final VideoInfoBean videoInfoBean) {
                    // The check state is stored on the bean, so it survives row reuse and is what
                    // removeCheckedVideos reads.
                    holder.setChecked2(R.id.check_box, videoInfoBean.isChecked());
                    holder.setOnClickListener2(R.id.check_box, v -> videoInfoBean.setChecked(((CheckBox) v).isChecked()));
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.video_cover_img), videoInfoBean.getVimg(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
                    holder.setText2(R.id.video_name_txt, videoInfoBean.getVtitle() + "");
                    holder.setText2(R.id.video_duration_txt, ScreenUtils.formatDuration((long) videoInfoBean.getVlength()));
                    holder.setText2(R.id.play_count_txt, "播放 " + ScreenUtils.formatCount(videoInfoBean.getPlaycount()));
                    holder.setText2(R.id.score_txt, "点赞 " + ScreenUtils.formatCount(videoInfoBean.getVzancount()));
                }
            };
            albumDetailListView.setAdapter(adapter);
        } else {
            adapter.setData(videoList);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while loading, so a pull cannot start a second overlapping request.
        if (!loading) {
            page = 1;
            refreshing = true;
            loadAlbumDetail();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // Any load-more appends, even if an earlier refresh is still flagged.
            refreshing = false;
            page++;
            loadAlbumDetail();
        }
    }

    private void loadAlbumDetail() {
        // Cleared in every callback; a cancelled request leaves it true.
        loading = true;
        JSONObject obj = new JSONObject();
        try {
            obj.put("albumid", albumId);
            obj.put("page", page);
            obj.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getMyAlbumDetail", "getMyAlbumDetail", obj, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {
                // Both indicators are stopped because either gesture may have started this load.
                loading = false;
                albumDetailListView.stopRefresh();
                albumDetailListView.stopLoadMore();
                if (resp.getData().getExtramessage() != null) {
                    markTime = resp.getData().getExtramessage().getMarktime();
                }
                GetMyAlbumDetailResBean detail = JSON.parseObject(resp.getData().getBusinessdata(), GetMyAlbumDetailResBean.class);
                if (detail != null && detail.getAlbuminfo() != null) {
                    bindAlbumInfo(detail.getAlbuminfo());
                }
                // A null response or missing videolist counts as an empty page.
                List<VideoInfoBean> videos = detail == null || detail.getVideolist() == null ? new ArrayList<>() : detail.getVideolist();
                if (refreshing) {
                    videoList = new ArrayList<>();
                }
                videoList.addAll(videos);
                // A full page of 20 keeps load-more on; fewer turns it off. If the last page holds
                // exactly 20, the next request returns 0 and shows "无更多数据".
                albumDetailListView.setPullLoadEnable(videos.size() >= limit);
                if (videoList.isEmpty()) {
                    setNoDataMsg("专辑里还没有视频");
                    showNoData();
                } else {
                    // Shown only for a load-more that added nothing to a list that is not empty.
                    if (page > 1 && videos.isEmpty()) {
                        showToast("无更多数据");
                    }
                    showContent();
                    setupAdapter();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                loading = false;
                albumDetailListView.stopRefresh();
                albumDetailListView.stopLoadMore();
                // A first-page failure shows the error page. A later-page failure rolls page back
                // and keeps the list.
                if (page == 1) {
                    showLoadErrorMsg(msg);
                } else {
                    page--;
                    showToast(msg + "");
                }
            }

            @Override
            public void onRequestFailed() {
                loading = false;
                albumDetailListView.stopRefresh();
                albumDetailListView.stopLoadMore();
                if (page == 1) {
                    showLoadErrorMsg("获取数据失败,请重试");
                } else {
                    page--;
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Removes the checked videos from the album in one request (vids joined by commas).
     */
    private void removeCheckedVideos() {
        // Checked beans are kept so that only they are removed locally after the server confirms.
        // vids become e.g. "12,34".
        final List<VideoInfoBean> checked = new ArrayList<>();
        List<String> vids = new ArrayList<>();
        for (VideoInfoBean video : videoList) {
            if (video.isChecked()) {
                checked.add(video);
                vids.add(video.getVid() + "");
            }
        }
        if (checked.isEmpty()) {
            showToast("请选择要移除的视频");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("albumid", albumId);
            obj.put("vids", TextUtils.join(",", vids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "removeVideoFormAlbum", "removeVideoFormAlbum", obj, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {
                // The list changes only after success; a failed request keeps the rows and their
                // checks.
                videoList.removeAll(checked);
                // Set so the album list that opened this page refreshes even if the user just
                // presses back.
                setResult(RESULT_OK);
                showToast("已移除");
                if (videoList.isEmpty()) {
                    setNoDataMsg("专辑里还没有视频");
                    showNoData();
                } else {
                    setupAdapter();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onRequestFailed() {
                showToast("网络请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled by tag, so pending callbacks do not touch the destroyed views.
        RequestManager.getInstance().cancelRequests("getMyAlbumDetail");
        RequestManager.getInstance().cancelRequests("removeVideoFormAlbum");
    }
}

/*
 * Shows one video album: a header with the album's cover, title, owner and subscribe button, and a
 * paged list of its videos below it. onCreate reads the album id, sets up the list and starts
 * loadAlbumDetail, which posts the id, page and limit; on success it binds the header through
 * bindAlbumInfo and adds the page to videoList before setupAdapter shows it. onLoadMore and
 * onRefresh share the page, refreshing and loading fields with that request's callbacks, and
 * loading stays true from the request until a callback ends, so only one request runs at a time.
 * Tapping a video opens the detail screen with the list and paging state, and the subscribe button
 * toggles the album's collect state through setCollectState.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getmyalbumdetail.GetMyAlbumDetailResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.utils.ActivityHelper;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list view's listener so a pull at the list's end calls onLoadMore.
 */
public class CollectionAlbumDetailActivity extends BaseUIActivity implements XListView.IXListViewListener {

    @BindView(R.id.cover_img)
    ImageView coverImg;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.header_img)
    CornerImageView headerImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.collection_txt)
    TextView collectionTxt;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.collection_album_detail_list_view)
    XListView collectionAlbumDetailListView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.header_img_layout)
    FrameLayout headerImgLayout;

    /**
     * Read once from the intent and sent with every detail and subscribe request; it also goes to
     * the detail screen, as a string, in its paging params.
     */
    private int albumId;        //视频专辑ID

    /**
     * Also updated in place after a successful subscribe request, so the next tap sends the
     * opposite state.
     */
    private GetMyAlbumDetailResBean.AlbuminfoBean albumInfo;//专辑信息

    private List<VideoInfoBean> videoList = new ArrayList<>();//专辑详情
    private CommonAdapter2 adapter;//视频list适配器

    /**
     * Starts at 1, is raised before each load-more request and is reset to 1 by a refresh.
     */
    private int page = 1;//页码
    /**
     * Page size; a page shorter than this turns load-more off.
     */
    private final int limit = 20;
    /**
     * Taken from the extra part of each successful response that has one; it keeps its old value
     * otherwise and goes to the detail screen with page and limit.
     */
    private long markTime;//偏移

    /**
     * While true, the response replaces videoList and rebinds the header instead of appending.
     */
    private boolean refreshing = false;//是否刷新状态
    private boolean loading = false;//是否是正在加载数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_album_detail);
        //绑定控件
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        //初始化intent
        Bundle mBundle = getIntent().getExtras();
        // The starting intent must carry extras; Bundle.getInt yields 0 when the "albumid" key is
        // absent.
        albumId = mBundle.getInt("albumid");
        //手动设置状态栏模式
        setStatusBarDark(true);
        initListView();
        // The first request always asks for page 1, since page starts at 1.
        loadAlbumDetail();
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    private void initListView() {
        // Load-more starts on and is switched off once a page comes back shorter than limit or
        // empty; pull-to-refresh stays off, and the only call to onRefresh in this class is from
        // onLoginSuccess.
        collectionAlbumDetailListView.setPullLoadEnable(true);
        collectionAlbumDetailListView.setPullRefreshEnable(false);
        collectionAlbumDetailListView.setXListViewListener(this);

        collectionAlbumDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // The detail screen gets the whole loaded list, the current page, limit and
                // markTime, and the album id as params with type 2, with load-more turned on.
                VideoDetailBean videoDetailBean = new VideoDetailBean();
                videoDetailBean.setLoadMore(true);
                videoDetailBean.setVtype(2);
                videoDetailBean.setLimit(limit);
                videoDetailBean.setPage(page);
                videoDetailBean.setMarktime(markTime);
                videoDetailBean.setParams(albumId + "");
                // List positions run one ahead of videoList indexes, so row 1 maps to
                // videoList.get(0).
                videoDetailBean.setPosition(position - 1);
                videoDetailBean.setVideoList(videoList);
                mBundle.putSerializable(VideoDetailActivity.class.getSimpleName(), videoDetailBean);
                ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, mBundle);
            }
        });
    }
    @OnClick({R.id.title_left_img, R.id.user_layout, R.id.collection_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.user_layout:
                if (albumInfo != null) {
                    Bundle mBundle = new Bundle();
                    // An empty stored uid means no user is signed in, so the page is never opened
                    // as the user's own.
                    String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                    boolean isSelf = false;
                    if (!TextUtils.isEmpty(uid)) {
                        // The album owner's uid is compared as text, so a stored "42" matches
                        // getUid() 42.
                        if (uid.equals(albumInfo.getUid() + "")) {
                            isSelf = true;
                        }
                    }
                    mBundle.putString("UID", albumInfo.getUid() + "");
                    mBundle.putBoolean("SELF", isSelf);//是否是自己
                    ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, mBundle);
                }
                break;
            case R.id.collection_txt://专辑订阅请求
                if (isLoggedIn() && albumInfo != null) {
                    // A collect value of 1 sends 0 to cancel; any other value counts as not
                    // subscribed and sends 1.
                    setCollectState(albumInfo.getIscollect() == 1 ? 0 : 1);
                }
                break;
        }
    }

    //填充专辑信息
    private void bindAlbumInfo(GetMyAlbumDetailResBean.AlbuminfoBean albumInfoBean) {
        // Album info is bound from the first response that carries it and again on a refresh;
        // later pages leave the header as it was, and albumInfo stays null until then, which the
        // click handlers check.
        if (this.albumInfo == null || refreshing) {
            this.albumInfo = albumInfoBean;
            // Appending "" turns a null image URL into the text "null" instead of passing null;
            // the same top background is used for both fallback images.
            ImageLoader2.getInstance().loadImage(activity, coverImg, albumInfoBean.getAlbumimage() + "", R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
            titleTxt.setText(albumInfoBean.getTitle() + "");//专辑名称
            ImageLoader2.getInstance().loadImage(activity, headerImg, albumInfoBean.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
            userNameTxt.setText(albumInfoBean.getUname() + "");
            // The up icon shows only when isuper is exactly 1.
            uperImg.setVisibility(albumInfoBean.getIsuper() == 1 ? View.VISIBLE : View.GONE);//是否是up主
            updateCollectButton(albumInfoBean.getIscollect() == 1);
            String collectText = albumInfoBean.getIscollect() == 1 ? "已收藏" : "收藏";
            collectionTxt.setText(collectText);
            // The subscribe button is hidden when the album belongs to the viewer, where ismyalbum
            // is 1.
            collectionTxt.setVisibility(albumInfoBean.getIsmyalbum() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Subscribed shows as plain content-colored text with no background; not subscribed shows
     * title-colored text on the rounded background.
     */
    private void updateCollectButton(boolean hasCollect) {
        if (hasCollect) {
            collectionTxt.setText("已订阅");
            collectionTxt.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_content));
            collectionTxt.setBackground(null);
        } else {
            collectionTxt.setText("订阅");
            collectionTxt.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_title));
            collectionTxt.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
        }
    }

    //初始化listview的适配器
    private void setupAdapter() {
        // The adapter is created once; later calls hand it the current videoList, which a refresh
        // replaces with a new list object.
        if (adapter == null) {
            adapter = new CommonAdapter2<VideoInfoBean>(activity, videoList, R.layout.item_list_created_album_detail) {

                @Override
                public void convert(final int position, final ViewHolder2 holder, final VideoInfoBean videoInfoBean) {
                    // The checked flag lives on the bean, so a reused row shows each item's own
                    // state.
                    holder.setChecked2(R.id.check_box, videoInfoBean.isChecked());//选中标志
                    holder.setOnClickListener2(R.id.check_box, new View.OnClickListener() {//点击事件
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
                            // Writes the box state back to the item at this row's position.
                            videoList.get(position).setChecked(checkBox.isChecked());
                        }
                    });
                    //加载视频预览图
                    final ImageView videoCoverImg = (ImageView) holder.getView(R.id.video_cover_img);
                    // Clearing the image and hiding the shadows keeps a reused row from showing
                    // the previous item's cover until this item's own arrives.
                    videoCoverImg.setImageBitmap(null);
                    holder.getView(R.id.shadow_top_layout).setVisibility(View.GONE);
                    holder.getView(R.id.shadow_buttom_layout).setVisibility(View.GONE);
                    // The bean tagged here is checked when the bitmap arrives asynchronously.
                    videoCoverImg.setTag(R.id.video_cover_img, videoInfoBean);
                    ImageLoader2.getInstance().loadBitmap(activity, videoInfoBean.getVimg(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // If the row was reused for another item meanwhile, its tag now holds
                            // a different bean and this late bitmap is dropped.
                            if (videoCoverImg.getTag(R.id.video_cover_img) != videoInfoBean) {
                                return;
                            }
                            videoCoverImg.setImageBitmap(resource);
                            holder.getView(R.id.shadow_top_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.shadow_buttom_layout).setVisibility(View.VISIBLE);
                        }
                    });
                    holder.setText2(R.id.video_name_txt, videoInfoBean.getVtitle() + "");//视频标题
                    holder.setText2(R.id.video_duration_txt, ScreenUtils.formatDuration((long) videoInfoBean.getVlength()) + "");//视频长度
                    holder.setText2(R.id.play_count_txt, "播放 " + ScreenUtils.formatCount(videoInfoBean.getPlaycount()));//播放次数
                    holder.setText2(R.id.score_txt, "点赞 " + ScreenUtils.formatCount(videoInfoBean.getVzancount()));//点赞次数
                }
            };
            collectionAlbumDetailListView.setAdapter(adapter);
        } else {
            adapter.setData(videoList);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running; otherwise it restarts at page 1 with refreshing set.
        if (!loading) {
            page = 1;
            refreshing = true;
            loadAlbumDetail();
        }
    }

    @Override
    public void onLoadMore() {
        // The loading flag keeps two requests from running at once. The page is raised before the
        // request and is rolled back on error, so a failed page is requested again on the next pull.
        if (!loading) {
            // Clearing refreshing makes the response append to videoList and stop the load-more
            // footer.
            refreshing = false;
            page++;
            loadAlbumDetail();
        }
    }


    //加载网络版的短视频
    private void loadAlbumDetail() {
        // Set before anything else; each exit path below clears it again.
        loading = true;
        JSONObject obj = new JSONObject();
        try {
            obj.put("albumid", albumId);
            obj.put("page", page);
            obj.put("limit", limit);
        } catch (JSONException e) {
            // When the params cannot be built, nothing is sent and loading is cleared so a later
            // pull can retry.
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }
        RequestManager.getInstance().post(activity, "getMyAlbumDetail", "getMyAlbumDetail", obj, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {
                if (resp != null && resp.getData() != null && resp.getData().getExtramessage() != null) {
                    markTime = resp.getData().getExtramessage().getMarktime();
                }
                // A missing data part is treated like an empty response.
                GetMyAlbumDetailResBean albumDetailResBean = resp != null && resp.getData() != null ? JSON.parseObject(resp.getData().getBusinessdata(), GetMyAlbumDetailResBean.class) : null;
                if (albumDetailResBean != null && albumDetailResBean.getAlbuminfo() != null) {
                    // bindAlbumInfo only takes this info on the first response that carries it or
                    // during a refresh.
                    bindAlbumInfo(albumDetailResBean.getAlbuminfo());
                }
                if (albumDetailResBean != null && albumDetailResBean.getVideolist() != null) {
                    List<VideoInfoBean> videoList = albumDetailResBean.getVideolist();
                    if (refreshing) {//刷新状态
                        collectionAlbumDetailListView.stopRefresh();
                        // The field is named in full because the local videoList shadows it; a
                        // refresh starts from an empty list.
                        CollectionAlbumDetailActivity.this.videoList = new ArrayList<>();
                    } else {
                        collectionAlbumDetailListView.stopLoadMore();
                    }
                    if (videoList != null && videoList.size() > 0) {//有数据
                        // With limit 20, a page of 20 keeps load-more on, while a page of 13 is
                        // taken as the last and turns it off.
                        if (videoList.size() < limit) {//如果数据小于请求数目则隐藏上拉加载
                            collectionAlbumDetailListView.setPullLoadEnable(false);
                        } else {
                            collectionAlbumDetailListView.setPullLoadEnable(true);
                        }
                        CollectionAlbumDetailActivity.this.videoList.addAll(videoList);
                        showProgress();
                        // Runs after the new items are added, so the adapter shows them.
                        setupAdapter();
                    } else {
                        //主页刷新显示空数据页
                        if (page == 1) {
                            showLoadErrorMsg("暂无数据");
                        } else {
                            collectionAlbumDetailListView.setPullLoadEnable(false);
                            showToast("无更多数据");
                        }
                    }
                } else {
                    //专辑中刷新显示空数据页
                    if (page == 1) {
                        showLoadErrorMsg("暂无数据");
                    } else {
                        collectionAlbumDetailListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }
                // Cleared only after the list has been updated, so a new pull cannot overlap this
                // response.
                loading = false;
            }

            @Override
            public void onRequestError(int code, String msg) {
                //刷新出错
                if (page == 1) {
                    showLoadErrorMsg(msg + "");
                } else {
                    showToast(msg + "");
                    page--;
                }
                // Stops whichever indicator matches the kind of request that failed.
                if (refreshing) {
                    collectionAlbumDetailListView.stopRefresh();
                } else {
                    collectionAlbumDetailListView.stopLoadMore();
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                //刷新出错
                if (page == 1) {
                    showLoadErrorMsg("获取数据失败,请重试");
                } else {
                    showToast("获取数据失败");
                    page--;
                }
                if (refreshing) {
                    collectionAlbumDetailListView.stopRefresh();
                } else {
                    collectionAlbumDetailListView.stopLoadMore();
                }
                loading = false;
            }
        });
    }

    /**
     * collectState 1 subscribes and 0 cancels; it is sent as "type", with the album id as a
     * string.
     */
    private void setCollectState(final int collectState) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("albumid", albumId + "");
            obj.put("type", collectState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "collectionAlbum", "collectionAlbum", obj, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean respObj) {
                // After the ExitEvent is posted, the new state is stored in albumInfo, which
                // onViewClicked checked for null before calling, and the button is restyled.
                EventHelper.post(new ExitEvent());
                albumInfo.setIscollect(collectState);
                updateCollectButton(collectState == 1);
            }

            @Override
            public void onRequestError(int code, String msg) {
                // A failed request leaves albumInfo and the button unchanged.
                showToast(msg + "");
            }

            @Override
            public void onRequestFailed() {
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        onRefresh();
    }

    @Override
    public void showProgress() {
    }

    /**
     * Has an empty body, so the error and "no data" messages passed in by loadAlbumDetail do not
     * reach the screen through this class.
     */
    @Override
    protected void showLoadErrorMsg(String msg) {

    }
}

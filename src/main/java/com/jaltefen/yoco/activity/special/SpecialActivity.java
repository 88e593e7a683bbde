/*
 * Topic detail screen that reads a topicId from the launching intent, requests the topic's header
 * data and a paged list of its videos and posts, and shows them in a collapsing layout.
 * HomeVideoPlayHelper runs the list and its video playback; this activity feeds it the shared
 * videos list and forwards lifecycle, activity-result, configuration and back events. Paging state
 * lives in page, which only a successful non-empty load advances; reload, refresh and load-more
 * all call loadPosts with that state. The result for the first page decides whether the content,
 * empty or error page is visible.
 */
package com.jaltefen.yoco.activity.special;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.videodetail.VideoDetailExitCallback;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getspecial.GetSpecialResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题详情
 */

public class SpecialActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {



    @BindView(R.id.header_bg_img)
    ImageView mHeaderBgImg;
    @BindView(R.id.noDataImg)
    ImageView mNoDataImg;
    @BindView(R.id.no_data_text)
    TextView mNoDataText;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout mNodataMsgLayout;
    @BindView(R.id.nodata_msg_txt)
    TextView mNodataMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.loaderror_img)
    ImageView mLoaderrorImg;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout mLoaderrorMsgLayout;
    @BindView(R.id.loaderror_msg_txt)
    TextView mLoaderrorMsgTxt;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout mProgressbarLayout;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.header_bg_img_parent)
    FrameLayout mHeaderBgImgParent;
    @BindView(R.id.left_white_img)
    ImageView mLeftWhiteImg;
    @BindView(R.id.more_white_img)
    ImageView mMoreWhiteImg;
    @BindView(R.id.title_back_img)
    ImageView mTitleBackImg;
    @BindView(R.id.title_name_txt)
    TextView mTitleNameTxt;
    @BindView(R.id.title_right_img)
    ImageView mTitleRightImg;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.special_img)
    CornerImageView mSpecialImg;
    @BindView(R.id.special_name_txt)
    TextView mSpecialNameTxt;
    @BindView(R.id.post_num_txt)
    TextView mPostNumTxt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.def_title_back_img)
    ImageView mDefTitleBackImg;
    @BindView(R.id.def_title_right_img)
    ImageView mDefTitleRightImg;
    @BindView(R.id.def_title_layout)
    RelativeLayout mDefTitleLayout;
    @BindView(R.id.default_page_layout)
    LinearLayout mDefaultPageLayout;
    @BindView(R.id.default_page)
    RelativeLayout mDefaultPage;



    /**专题信息*/
    private GetSpecialResBean special;

    /**专题id*/
    private String topicId;

    /** 页码 */
    private int page = 1;

    /** 每页条目数 */
    private final int pageSize = 10;

    /**
     * A single list instance shared with the helper; loadPosts clears or appends to it in place,
     * then passes it again through setVideos.
     */
    private List<VideoInfoBean> videos = new ArrayList<>();

    /**
     * Created in initViews; onCreate relies on it existing before setExitSharedElementCallback and
     * the lifecycle forwards.
     */
    private HomeVideoPlayHelper adapter;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ButterKnife.bind(this);
        context = this;

        MyApplication.getInstance().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras holding topicId; both requests send it under the key
        // topicid.
        topicId = bundle.getString("topicId");

        initViews();

        // The two requests run independently, so their callbacks may arrive in either order.
        loadSpecialInfo();

        loadPosts();

        // Registered after initViews so the exit callback receives the created helper.
        setExitSharedElementCallback(new VideoDetailExitCallback(adapter));
    }

    private void initViews() {

        int statusH = ScreenUtils.getStatusBarHeight(this);
        // Both title bars and the toolbar are pushed down by the status bar height so they sit
        // below it.
        mTitleLayout.setPadding(0,statusH,0,0);
        mDefTitleLayout.setPadding(0,statusH,0,0);
        CollapsingToolbarLayout.LayoutParams clps = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        clps.topMargin = statusH;
        mToolbar.setLayoutParams(clps);

        /**根据折叠偏移显示标题栏*/
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. f adds 0.2 to the collapsed fraction, so the title bar stays fully
                // transparent until the header is more than 60% collapsed, then fades in with
                // alpha f. With a range of 400: an offset of -100 gives 0.45 and alpha 0; an
                // offset of -300 gives 0.95 and alpha 0.95.
                float top = Float.valueOf(Math.abs(verticalOffset));
                float bottom = Float.valueOf(appBarLayout.getTotalScrollRange());
                float f = top / bottom + 0.2f;

                if(f == 0.0f){
                    mTitleLayout.setVisibility(View.GONE);

                }
                else if(f == 1.0f){
                    mTitleLayout.setVisibility(View.VISIBLE);

                }
                else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    if(f > 0.8){
                        mTitleLayout.setAlpha(f);
                    }else {
                        mTitleLayout.setAlpha(0);
                    }
                }
            }
        });

        /** recycerview */
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // Pull-to-refresh is off and load-more starts off; loadPosts turns load-more on only when
        // a full page arrives.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);

        // The helper opens activities through this activity, so onActivityResult receives their
        // results and passes them back; canAutoPlay lets it start playback only while the activity
        // is in the foreground.
        adapter = new HomeVideoPlayHelper(mRecyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                SpecialActivity.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                return SpecialActivity.super.isForeground();
            }

            public void onVideoItem(ViewHolderVideo holderVideo) {

            }

            public void onPostItem(ViewHolderPost holderPost) {

            }
        },7);

        // The helper gets the empty list at once, so it holds the same instance that loadPosts
        // fills.
        adapter.setVideos(videos);

    }

    @OnClick({R.id.reload_btn, R.id.title_right_img, R.id.title_back_img, R.id.more_white_img
            , R.id.left_white_img,R.id.def_title_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Reload repeats both requests with the page value currently stored.
                loadSpecialInfo();
                loadPosts();
                break;
            case R.id.title_back_img:
            case R.id.left_white_img:
            case R.id.def_title_back_img:

                finish();

                break;
            case R.id.title_right_img:
            case R.id.more_white_img:
                // Sharing needs the loaded topic for its cover key, so the share buttons do
                // nothing until loadSpecialInfo succeeds. The description falls back to a default
                // string when the name is empty.
                if (special != null) {
                    String shareDesc = !TextUtils.isEmpty(special.getName()) ? special.getName() : context.getString(R.string.default_share_des);
                    new SharePopupWindow(context, mRootView, "http://www.videoshare.example/topic.html?id=" + topicId, special.getCoverdata().getQnkey() + ""
                            , "" + "乐玩-游戏娱乐圈", shareDesc + "", "3", "").show();
                }
                break;
        }
    }

    private void bindSpecial(GetSpecialResBean special) {
        // The cover loads as a bitmap into both the small topic image and the header background;
        // on failure a bundled bitmap takes its place. In both cases Blurry then draws a blurred
        // copy of the header container on top of it, asynchronously, with radius 10 and a light
        // white tint.
        ImageLoader2.getInstance().loadBitmap(context, special.getCoverdata().getQnkey() + "", new SimpleTarget<Bitmap>() {
            private Bitmap background;
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                mSpecialImg.setImageBitmap(resource);
                mHeaderBgImg.setImageBitmap(resource);

                jp.wasabeef.blurry.Blurry.with(context)
                        .async()
                        .radius(10)
                        .color(Color.argb(30, 255, 255, 255))
                        .onto(mHeaderBgImgParent);
            }
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                background = ((BitmapDrawable) getResources().getDrawable(R.mipmap.home_user_bg)).getBitmap();

                mSpecialImg.setImageBitmap(background);
                mHeaderBgImg.setImageBitmap(background);

                jp.wasabeef.blurry.Blurry.with(context)
                        .async()
                        .radius(10)
                        .color(Color.argb(30, 255, 255, 255))
                        .onto(mHeaderBgImgParent);
            }
        });

        // The text fields are set at once, without waiting for the image.
        mSpecialNameTxt.setText(special.getName() + "");
        mTitleNameTxt.setText(special.getName() + "");
        mPostNumTxt.setText(special.getPostcount() + "帖子");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities opened by the helper are passed on so it can update its items.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (adapter != null) {
            adapter.onConfigurationChanged(configuration);
        }
    }

    /**
     * 获取专题详情
     */
    private void loadSpecialInfo() {
        JSONObject params = new JSONObject();
        try {

            params.put("topicid", "" + topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getSpecial", "getSpecial", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data string is parsed as the topic bean; a null parse leaves the
                // header unbound. The error and failure callbacks do nothing, so the header keeps
                // its layout defaults and sharing stays unavailable.
                special = JSON.parseObject(responseBean.getData().getBusinessdata(), GetSpecialResBean.class);
                if (special != null) {
                    bindSpecial(special);
                }

            }

            @Override
            public void onRequestError(int errorCode, String msg) {

            }

            @Override
            public void onRequestFailed() {

            }

        });

    }

    /**
     * 获取专题中的视频、帖子
     */
    private void loadPosts() {

        JSONObject params = new JSONObject();
        try {
            // page and limit are sent as strings, and limit is always pageSize, 10.
            params.put("topicid", "" + topicId);
            params.put("page", page + "");
            params.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(context, "getSpecialPostList", "getSpecialPostList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {

                List<VideoInfoBean> videoInfoBeans = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);

                // For a non-empty page, fewer than 10 items means it was the last page, so
                // load-more is switched off; a full page of 10 keeps load-more on.
                if(videoInfoBeans != null && videoInfoBeans.size() >0){
                    mRecyclerView.loadMoreComplete();

                    if(videoInfoBeans.size() < pageSize){
                        mRecyclerView.setLoadingMoreEnabled(false);
                        mRecyclerView.setNoMore(true);
                    }else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                        mRecyclerView.setNoMore(false);
                    }

                    // On the first page the old items are cleared before appending, so a refresh
                    // replaces the list instead of extending it.
                    if(page == 1 && videos != null && videos.size() >0 ){
                        videos.clear();
                    }

                    showContent();

                    // page advances only here, after a non-empty page; an empty or failed response
                    // leaves it unchanged, so the next load asks for the same page again.
                    page++;
                    videos.addAll(videoInfoBeans);
                    adapter.setVideos(videos);

                }else {
                    // An empty first page shows the no-data page, while an empty later page only
                    // marks the end of the list.
                    if(page == 1){
                        showEmpty();
                    }else {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        mRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                // Errors stop the load-more spinner. On the first page the full error page shows
                // the server message; on later pages only a toast does, and the loaded items stay
                // visible.
                mRecyclerView.loadMoreComplete();
                if(page == 1){
                    showError(""+msg);
                }else {
                    showToast(""+msg);
                }
            }

            @Override
            public void onRequestFailed() {
                // A network failure follows the same split, but with no message, so showError
                // keeps the error text already in the layout.
                mRecyclerView.loadMoreComplete();
                if(page == 1){
                    showError("");
                }else {
                    showToast("获取数据失败");
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the helper allows it; otherwise this press does nothing
        // further here.
        if(adapter.canGoBack()){
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting from page 1 makes the success path clear the list before adding the new
        // items.
        page = 1;
        loadPosts();
    }

    @Override
    public void onLoadMore() {
        // Requests the stored page, which is one past the last non-empty page received.
        loadPosts();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            // Playback in the helper pauses and resumes with the activity.
            adapter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            // The helper releases its playback after the activity's own teardown.
            adapter.release();
        }
    }

    @Override
    protected void showContent() {

        // Only the coordinator with the header and the list shows; every placeholder layout is
        // hidden.
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        mDefaultPageLayout.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.GONE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);

    }

    protected void showEmpty() {
        // Shows the placeholder container with the no-data message and hides the list, the spinner
        // and the error message.
        mCoordinatorLayout.setVisibility(View.GONE);
        mDefaultPageLayout.setVisibility(View.VISIBLE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mNodataMsgLayout.setVisibility(View.VISIBLE);

    }

    protected void showError(String msg) {
        mCoordinatorLayout.setVisibility(View.GONE);
        mDefaultPageLayout.setVisibility(View.VISIBLE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.VISIBLE);
        mNodataMsgLayout.setVisibility(View.GONE);

        // An empty message keeps whatever text the error view already holds.
        if(!TextUtils.isEmpty(msg)){
            mLoaderrorMsgTxt.setText(""+msg);
        }
    }


}

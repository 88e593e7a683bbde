/*
 * Shows a vertical, paged list of image-text items and loads it page by page from the
 * getFindListDetail request, using the type and id taken from the launching intent. Each
 * successful page is appended to dataList, which the adapter reads, and the LoadMoreWrapper's load
 * state stops further paging once a page comes back short or empty. Item actions from the adapter
 * lead to user pages, the image browser, the comment and share popups, or the follow and like
 * presenters. The first action on an item also sends a one-off play-statistics report for it.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getfinddetail.GetFindDetailResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.loadmore.EndlessRecyclerOnScrollListener;
import com.common.widgets.loadmore.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindImageTextDetailActivity extends BaseUIActivity {
    /**
     * type and vid come from the intent extras and are sent unchanged with every page request.
     */
    private int type;
    private String vid;

    //当前页码
    private int page = 1;
    //每页数据条数
    private final int pageLimit = 20;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and the change is
     * announced through the wrapper.
     */
    private List<VideoInfoBean> dataList = new ArrayList<VideoInfoBean>();
    private FindImageTextDetailAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;

    private LinearLayoutManager layoutManager;

    //关注逻辑处理
    private FollowPresenter followPresenter;
    //点赞逻辑处理
    private ZanPresenter zanPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.root_view)
    LinearLayout rootView;

    //分享窗口
    private SharePopupWindow sharePopupWindow;
    //评论窗口
    private CommentPopupWindow commentPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be added before ButterKnife.bind, because binding looks up recyclerView
        // and rootView inside it.
        addContentView(R.layout.activity_find_imagetext_detail);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);
        activity = this;

        showContent();
        setTitleText("发现图文");

        //点赞逻辑处理
        zanPresenter = new ZanPresenter(activity);

        // The extras are read before initRecyclerView and requestFindList, because the first
        // request sends type and vid as parameters.
        if(getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            type = bundle.getInt("TYPE",0);
            vid = bundle.getString("VID","");
        }

        initRecyclerView();

        // Loads page 1. Later pages are requested by the scroll listener through loadNextPage.
        requestFindList();
    }

    /**
     * 初始化列表展示控件
     */
    private void initRecyclerView() {

        // The follow presenter is created here, while the like presenter is created in onCreate.
        // Both exist before any item click can reach them.
        followPresenter = new FollowPresenter(activity);

        //布局管理器
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        //数据适配器
        adapter = new FindImageTextDetailAdapter(activity, dataList, new FindImageTextDetailAdapter.OnItemActionListener() {
            /**
             * 跳转到用户主页
             */
            @Override
            public void onUserClick(VideoInfoBean bean) {
                //跳转到用户主页
                Bundle bundle = new Bundle();
                // isSelf is true only when a cached uid exists and equals the item's uid as text.
                // For example, cached "15" and uid 15 give true, while an empty cache gives false.
                boolean isSelf = false;

                //从缓存中获取用户数据
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                if (!TextUtils.isEmpty(uid)) {
                    isSelf = uid.equals("" + bean.getUid());
                }

                bundle.putString("UID", "" + bean.getUid());
                bundle.putBoolean("SELF", isSelf);
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);

                //上报数据
                reportStatistics(bean);
            }

            /**
             * 显示评论悬浮窗口
             */
            @Override
            public void onCommentClick(VideoInfoBean bean) {
                //显示评论输入框弹窗
                showCommentPopup(bean);

                //上报数据
                reportStatistics(bean);
            }

            /**
             * 关注用户
             */
            @Override
            public void onFollowClick(VideoInfoBean bean) {
                //上报数据
                reportStatistics(bean);
                //调用关注接口
                if (isLoggedIn()) {
                    // The statistics report above is sent whether or not the user is logged in;
                    // only the follow request is gated on login.
                    toggleFollow(bean);
                }
            }

            /**
             * 跳转到评论用户的用户主页
             */
            @Override
            public void onCommentItemClick(VideoInfoBean bean, VideoInfoBean.CommentdataBean commentBean) {
                //上报数据
                reportStatistics(bean);
                //跳转到用户主页
                Bundle bundle = new Bundle();
                // This works like onUserClick but targets the commenter's uid, and the report here
                // is sent before navigating.
                boolean isSelf = false;

                //从缓存中获取用户数据
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                if (!TextUtils.isEmpty(uid)) {
                    isSelf = uid.equals("" + commentBean.getUid());
                }

                bundle.putString("UID", "" + commentBean.getUid());
                bundle.putBoolean("SELF", isSelf);
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
            }

            @Override
            public void onBannerClick(VideoInfoBean bean,ArrayList<String> photoPaths, int position,View view) {
                //上报数据
                reportStatistics(bean);
                //点击图片进行图片浏览
                Intent intent = new Intent(activity, ImageBrowseActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH",photoPaths);
                intent.putExtra("index", position);
                // On API 22 and above the banner view is passed as a shared element under the name
                // "SharedImage" for the transition. Older versions start the browser with no
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {//转场动画
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(FindImageTextDetailActivity.this, adapter.getBanner(), "SharedImage");
                    startActivity(intent, options.toBundle());
                }else{
                    startActivity(intent);
                }
            }

            @Override
            public void onLikeClick(VideoInfoBean bean) {
                //上报数据
                reportStatistics(bean);
                //调用点赞接口
                toggleZan(bean);
            }

            @Override
            public void onShareClick(VideoInfoBean bean) {
                // The placeholders in the template are filled in turn: "*" is replaced with the
                // item's vid and "@" with "2".
                String url = "http://www.videoshare.example/share.html?id=*&type=@";
                url = url.replace("*", bean.getVid() + "");
                url = url.replace("@", "2");

                String title = "" + bean.getVtitle();
                String describe = "" + bean.getCont();
                //限制标题的长度最多30个
                if (!TextUtils.isEmpty(title) && title.length() > 30) {
                    // A title longer than 30 characters is cut to its first 29. For example, a
                    // 35-character title keeps characters 0 to 28, and the description is cut the
                    // same way to its first 39 characters after passing 40.
                    title = title.substring(0, 29);
                }
                //限制描述最多40个文字
                if (!TextUtils.isEmpty(describe) && describe.length() > 40) {
                    describe = describe.substring(0, 39);
                }

                //初始化分享弹窗界面
                sharePopupWindow = new SharePopupWindow(
                        activity,
                        rootView,
                        url,
                        "" + bean.getVimg(),
                        "" + title,
                        "" + describe,
                        "2",
                        "" + bean.getVid(),
                        bean.getIscollect(),
                        false,
                        new SharePopupWindow.ShareCallback() {
                            @Override
                            public void onReport() {
                                //跳转到举报界面
                                Bundle bundle = new Bundle();
                                // The report screen is opened with type 2, the same type value put
                                // into the share URL and the popup arguments.
                                bundle.putInt("TYPE", 2);
                                bundle.putString("VID", "" + bean.getVid());
                                ActivityNavigator.getInstance().startActivity(activity, ReportActivity.class, bundle);
                            }

                            @Override
                            public void onCollectionChanged(int isCollection) {
                                // The new collection state is written back to the item, so the
                                // next share popup opened for it starts from that state.
                                bean.setIscollect(isCollection);
                            }
                        }
                );

                sharePopupWindow.show();
            }
        });

        // The wrapper wraps the adapter to add a load-more footer. Because the RecyclerView holds
        // the wrapper, data changes must be notified on the wrapper and not only on the inner
        // adapter.
        loadMoreWrapper = new LoadMoreWrapper(adapter, ContextCompat.getColor(activity,R.color.text_color_black_title));
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //状态3表示没有更多
                if (loadMoreWrapper.getLoadState() != 3) {
                    loadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });
    }

    public void loadNextPage() {
        requestFindList();
    }

    /**
     * 网络请求发现列表数据
     */
    private void requestFindList() {
        // Every parameter is sent as a string, including the numeric page and limit.
        JSONObject params = new JSONObject();
        try {
            params.put("type",""+type);
            params.put("vid", "" + vid);
            params.put("page", "" + page);
            params.put("limit", "" + pageLimit);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the parameters fails, no request is sent and the load state is left as
            // it was.
            return;
        }
        RequestManager.getInstance().post(activity, "getFindListDetail", "getFindListDetail", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                //请求成功重置加载状态
                loadMoreWrapper.setLoadState(2);

                GetFindDetailResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetFindDetailResBean.class);
                if (resBean != null) {
                    List<VideoInfoBean> dataX = resBean.getDataX();
                    if (dataX != null && dataX.size() > 0) {

                        //如果数据没填充满一页
                        if(dataX.size() < pageLimit){
                            loadMoreWrapper.setLoadState(3);
                        }

                        //如果是第一页就清掉原来的数据
                        if (page == 1 && null != dataList && dataList.size() > 0) {
                            dataList.clear();
                        }
                        showContent();
                        //增加页数
                        page++;
                        //回来的数据添加到展示列表上
                        dataList.addAll(dataX);
                        loadMoreWrapper.notifyDataSetChanged();
                    } else {
                        //数据为空设置无数据
                        loadMoreWrapper.setLoadState(3);
                    }
                } else {
                    //数据为空设置无数据
                    loadMoreWrapper.setLoadState(3);
                }
            }

            @Override
            public void onRequestError(int i, String s) {
                //请求错误重置加载状态
                loadMoreWrapper.setLoadState(2);

                // Errors on the first page raise no toast. The toast appears only for load-more
                // pages.
                if (page != 1) {
                    showToast(s);
                }
            }

            @Override
            public void onRequestFailed() {
                //请求失败重置加载状态
                loadMoreWrapper.setLoadState(2);

                if (page != 1) {
                    showToast("网络异常");
                }
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void toggleFollow(final VideoInfoBean videoInfo) {
        //获取关注状态
        int isFollow = videoInfo.getIsfollow();
        //要关注用户的uid
        int Uid = videoInfo.getUid();
        // A follow state of 1 or 2 counts as following, so the request asks to unfollow (0); any
        // other value asks to follow (1). For example, isfollow 2 sends 0.
        int newFollow = (isFollow == 1 || isFollow == 2) ? 0 : 1;
        followPresenter.follow("" + Uid, newFollow, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                //刷新列表数据
                adapter.setFollowState(videoInfo, newFollow);
            }

            @Override
            public void onError(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    /**
     * 显示评论的输入框弹窗
     */
    private void showCommentPopup(VideoInfoBean bean) {
        commentPopupWindow = new CommentPopupWindow(this, rootView, bean, new CommentPopupWindow.CommentActionListener() {
            @Override
            public void onSubmit() {
                if (isLoggedIn()) {
                    // The comment is committed only when the user is logged in; otherwise nothing
                    // is sent.
                    commentPopupWindow.commitComment();
                }
            }

            @Override
            public void onCommentAdded() {
                adapter.release();
            }

            @Override
            public void onZan(boolean isZan, int gameid, int plineid, int pid, int iszan) {
                if (isLoggedIn()) {
                    commentPopupWindow.toggleZan(isZan, gameid, plineid, pid, iszan);
                }
            }
        });
        commentPopupWindow.show();
    }

    /**
     * 点赞或取消点赞
     */
    private void toggleZan(final VideoInfoBean videoInfo) {
        //获取点赞状态
        int isZan = videoInfo.getIszan();
        // Only 0 counts as not liked: 0 becomes 1, and any other value becomes 0.
        int newZan = (isZan == 0) ? 1 : 0;
        zanPresenter.zan("" + videoInfo.getVid(), newZan, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                showToast("网络异常");
            }
        });
    }

    /**
     * 上传视频播放数据
     */
    private void reportStatistics(VideoInfoBean bean) {
        //判断是否统计了该视频
        if (!bean.isStatistics()) {
            bean.setStatistics(true);

            JSONObject params = new JSONObject();
            try {
                params.put("vid", "" + bean.getVid());
                params.put("city", PreferencesHelper.getUserPreferences(activity).getString("user_city", ""));
                params.put("gameid", "" + bean.getGameid());
                // The screen value is the integer orientation constant taken from the current
                // Configuration.
                params.put("screen", "" + getResources().getConfiguration().orientation);
                params.put("tag", "" + bean.getVtag());
                params.put("vtitle", "" + bean.getVtitle());
                //获取用户Uid
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                // uid is added only when the user preferences hold a non-empty cached uid.
                if (!TextUtils.isEmpty(uid)) {
                    params.put("uid", "" + uid);
                }
                params.put("type", "2");

            } catch (JSONException e) {
                // Unlike requestFindList, a parameter error here does not stop the report, which
                // is still sent with whatever fields were added.
                e.printStackTrace();
            }
            // The report is sent through postSilently with no callback, so its result never
            // reaches this screen.
            RequestManager.getInstance().postSilently(activity, "videoPlayStatistics", params);
        }
    }
}

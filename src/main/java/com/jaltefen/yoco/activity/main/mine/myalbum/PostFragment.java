/*
 * Shows one user's paged list in a RecyclerView. Pages come from the getUserAlbumList request with
 * type 3 and are appended to the videos list that MultiRecyclerAdapter renders. Loading starts in
 * onViewCreated, continues when a downward scroll reaches the end while the adapter footer is in
 * state 2, and restarts from page 1 through refresh or the reload button. page advances only after
 * a non-empty response, so a failed request is retried with the same page. showContent, showEmpty
 * and showError choose which of the list, empty and error layouts is visible.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetailfragment.ViewAttr;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    private boolean firstLoad = true;
    /**
     * Set in onAttach, which runs before onViewCreated. It serves as the context for the layout
     * manager, the adapter, the preferences lookup and the request.
     */
    private Activity activity;
    private MultiRecyclerAdapter adapter;
    /**
     * This same list object is handed to the adapter once, then only cleared and appended in
     * place, never reassigned.
     */
    private List<VideoInfoBean> videos = new ArrayList<>();

    /**
     * The next page to request, starting at 1. It is incremented only after a non-empty response
     * and reset to 1 by refresh; after two full pages it is 3.
     */
    private int page = 1;
    /**
     * Rows requested per request. A non-empty response shorter than this sets the footer to state
     * 3.
     */
    private final int pageSize = 10;
    private boolean loading = false;
    private String uid;
    private boolean self;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_post, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the first request, because the success callback calls adapter.setFooterState
        // and setupAdapter.
        initRecyclerView();
        // uid has to be set before requestVideos, which puts it in the request body.
        uid = getArguments().getString("UID");
        self = getArguments().getBoolean("SELF");
        requestVideos();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //如果fragment可见且数据没有被加载过
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        // Uses the activity from onAttach as context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls (positive dy) can trigger loading the next page.
                if (dy > 0) {
                    //可见item的数量
                    int visibleItemCount = layoutManager.getChildCount();
                    //item总数
                    int totalItemCount = layoutManager.getItemCount();
                    //第一个可见item的位置
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    //2: 可加载更多, 1: 加载中
                    if (adapter.getFooterState() == 2 && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // Setting state 1 first makes later scroll events fail the state-2 check,
                        // so only one request starts per trip to the end. Example: with 10 items,
                        // first visible 6 and 4 visible, 6 + 4 >= 10 triggers a load.
                        adapter.setFooterState(1);
                        loadMore();
                    }
                }
            }
        });

        // On the first call this creates the adapter; after a successful page it only notifies.
        setupAdapter();

    }


    private void setupAdapter() {
        // The adapter is created once. Later calls come after videos has been changed in place, so
        // notifyDataSetChanged is all they need.
        if (adapter == null) {
            // Each callback below builds a Bundle and opens a screen through ActivityNavigator,
            // except onImageClick, which starts its Intent directly.
            adapter = new MultiRecyclerAdapter(activity, videos, true, 3, new MultiRecyclerAdapter.OnItemEventListener() {
                @Override
                public void onUserClick(VideoInfoBean videoInfo) {
                    final Bundle bundle = new Bundle();
                    // Compares the stored login uid with the clicked author's uid as strings. An
                    // empty stored uid never matches, so SELF stays false; a stored "42" with
                    // author uid 42 gives true.
                    String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                    boolean same_as_self = false;
                    if (!TextUtils.isEmpty(uid) && uid.equals("" + videoInfo.getUid())) {
                        same_as_self = true;
                    }
                    bundle.putString("UID", videoInfo.getUid() + "");
                    bundle.putBoolean("SELF", same_as_self);
                    ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
                }

                @Override
                public void onVideoPlay(ViewHolderVideo viewHolderVideo, ViewAttr viewAttr, boolean isShowCommnet, boolean isToDetail) {
                    Bundle bundle = new Bundle();
                    // Describes a single-item detail request, limit 1 and page 1, for the clicked
                    // video id, with no further loading and an empty starting list.
                    VideoDetailBean videodetail = new VideoDetailBean();
                    videodetail.setLoadMore(false);
                    videodetail.setVtype(6);
                    videodetail.setLimit(1);
                    videodetail.setPage(1);
                    videodetail.setMarktime(0L);
                    videodetail.setParams(viewHolderVideo.videoInfo.getVid() + "");
                    videodetail.setParams1("");
                    videodetail.setShwoComment(isShowCommnet);
                    videodetail.setPosition(0);
                    videodetail.setVideoList(new ArrayList<>());
                    bundle.putSerializable("VideoDetailActivity", videodetail);
                    // The key is put only when isToDetail is false; when it is true the Bundle
                    // does not carry it.
                    if (!isToDetail) {
                        bundle.putBoolean("isToDetail", isToDetail);
                    }

                    ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                }

                @Override
                public void onCommentAreaClick(boolean isShowCommnet, boolean isToDetail, VideoInfoBean bean) {
                    Bundle bundle = new Bundle();
                    // The video id is sent as a string made by concatenation, the same way
                    // onContentClick below does it.
                    bundle.putString("VID", bean.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShowCommnet);
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }


                @Override
                public void onContentClick(boolean isShowCommnet, boolean isToDetail, VideoInfoBean bean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", bean.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShowCommnet);
                    ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, bundle);
                }

                @Override
                public void onImageClick(ArrayList<String> imageList, int index, View view) {
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", imageList);
                    intent.putExtra("index", index);

                    // On API 22 and above, the tapped view is animated into the browser as the
                    // shared element SharedImage; older versions start the browser without it.
                    if (Build.VERSION.SDK_INT >= 22) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "SharedImage");
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onGameClick(VideoInfoBean bean) {
                    Bundle bundle = new Bundle();
                    // The game id is passed as an int under game_id.
                    bundle.putInt("game_id", bean.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // Calls setAdapter only when the adapter is not already attached, so loading another page
        // just notifies it.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Called from the scroll listener after the footer is set to 1. It reuses the current page,
     * which is already one past the last page loaded.
     */
    public void loadMore() {
        requestVideos();
    }

    private void requestVideos() {
        loading = true;
        // page and limit are taken from the fields, so a retry after a failure resends the same
        // page.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("type", 3);
            params.put("page", page);
            params.put("limit", pageSize);
        } catch (JSONException e) {
            showError("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getUserAlbumList", "getUserAlbumList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // The view may already be destroyed when the response arrives. Returning here
                // avoids touching bound views that unbind has set to null.
                if (getView() == null) {
                    loading = false;
                    return;
                }
                String businessData = response.getData().getBusinessdata();
                List<VideoInfoBean> lists = JSON.parseArray(businessData, VideoInfoBean.class);
                // Footer: a full page leaves state 2 (more to load), a short one sets 3. For
                // example, 7 rows with pageSize 10 gives state 3.
                if (lists != null && lists.size() > 0) {
                    //2: 可加载更多
                    adapter.setFooterState(2);
                    //加载更多时有数据，但不够
                    if (adapter != null && lists.size() < pageSize) {
                        //3: 没有更多数据
                        adapter.setFooterState(3);
                    }
                    // Page 1, as after refresh, replaces the list, while later pages are appended.
                    if (page == 1) {
                        if (videos != null && videos.size() > 0) {
                            videos.clear();
                        }
                    }
                    // Because page advances only here, empty and failed responses leave it
                    // unchanged.
                    page++;
                    videos.addAll(lists);
                    showContent();
                    setupAdapter();
                } else if (page == 1) {
                    showEmpty();
                } else {
                    adapter.setFooterState(3);
                }
                loading = false;
            }


            @Override
            public void onRequestError(int code, String msg) {
                if (getView() == null) {
                    loading = false;
                    return;
                }
                // A first-page failure replaces the screen with the error layout and its reload
                // button. A later-page failure keeps the list, sets the footer back to 2 so
                // scrolling can retry, and shows a toast.
                if (page == 1) {
                    showError(msg + "");
                } else {
                    adapter.setFooterState(2);
                    showToast(msg + "");
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (getView() == null) {
                    loading = false;
                    return;
                }
                if (page == 1) {
                    // An empty message leaves the error layout's current text in place.
                    showError("");
                } else {
                    adapter.setFooterState(2);
                    showToast("获取数据失败");
                }
                loading = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() returns null, so response callbacks that arrive later return early
        // and do not touch the cleared fields.
        unbinder.unbind();
    }

    /**
     * Shows the list and hides the default, progress and error layouts.
     */
    private void showContent() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.defaultPage.setVisibility(View.GONE);
        this.progressbarLayout.setVisibility(View.GONE);
        this.loaderrorMsgLayout.setVisibility(View.GONE);

    }

    /**
     * Hides the list and shows defaultPage with only the no-data message visible.
     */
    protected void showEmpty() {
        this.recyclerView.setVisibility(View.GONE);
        this.defaultPage.setVisibility(View.VISIBLE);
        this.progressbarLayout.setVisibility(View.GONE);
        this.loaderrorMsgLayout.setVisibility(View.GONE);
        this.nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Like showEmpty, but shows the error message and reload button instead of the no-data
     * message.
     */
    private void showError(String msg) {
        this.recyclerView.setVisibility(View.GONE);
        this.defaultPage.setVisibility(View.VISIBLE);
        this.progressbarLayout.setVisibility(View.GONE);
        this.loaderrorMsgLayout.setVisibility(View.VISIBLE);
        this.nodataMsgLayout.setVisibility(View.GONE);
        // With an empty msg, as onRequestFailed passes, the earlier error text stays.
        if (!TextUtils.isEmpty(msg)) {
            this.loaderrorMsgTxt.setText(msg + "");
        }
    }




    /**
     * Also called by MyAlbumActivity.onLoginSuccess and the reload button. Only a non-empty first
     * page clears videos before the new rows are added.
     */
    public void refresh() {
        page = 1;
        requestVideos();
    }

    /**
     * Bound to the reload button inside the error layout.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refresh();
    }
}

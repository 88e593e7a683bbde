/*
 * Shows one user's posts as a paged list fetched from the "getUserVideoList" request, using the
 * "uid" and "classType" taken from the fragment arguments. A refresh starts from page 1 when the
 * fragment becomes visible, or on attach if it is already visible, and again when the reload
 * button is pressed. Scrolling down to the last item asks for the next page while the adapter
 * footer says more data is ready. Each successful response is appended to one shared list that the
 * adapter reads, and the page counter advances. The result decides whether the list, the empty
 * panel or the error panel is shown, and item clicks open other screens.
 */
package com.jaltefen.yoco.activity.main.mine.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDynamicFragment extends BaseFragment {
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; calling its unbind nulls
     * every view field below.
     */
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
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    private MultiRecyclerAdapter adapter;
    /**
     * Set in onAttach; setUserVisibleHint treats a null value as not attached yet and skips the
     * refresh.
     */
    private Context context;
    /**
     * Next page to request, counting from 1. refresh resets it to 1, and it advances only after a
     * response that has data.
     */
    private int page = 1;
    private int classType;
    /**
     * Page size sent to the server, and also the end test: a page with fewer than 10 items is
     * treated as the last one.
     */
    private final int limit;
    /**
     * User whose posts are listed, read from the "uid" argument with "" as default; it is sent as
     * the request uid.
     */
    private String uid;

    public MineDynamicFragment() {
        limit = 10;
        videoList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_dynamic, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers visibility changes after attach; when the hint arrives before attach, onAttach
        // makes the same check.
        if (isVisibleToUser && context != null) {
            refresh();
        }
    }

    @Override
    public void onAttach(Context ct) {
        super.onAttach(ct);
        this.context = ct;
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        this.uid = getArguments().getString("uid", "");
        this.classType = getArguments().getInt("classType", 0);
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls can start a page load; upward scrolls and layout passes
                // with dy of 0 are ignored.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // footer state: 1 loading, 2 ready for more, 3 nothing more to load
                    if (adapter.getFooterState() == 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        adapter.setFooterState(1);
                        loadMore();
                    }
                }
            }
        });
        // On a recreated view the existing adapter is attached to the new RecyclerView instead of
        // being rebuilt.
        setupAdapter();
    }

    /**
     * Creates the adapter once over the shared videoList. Later calls notify it, because the
     * list is mutated in place, not replaced, and attach it to a recreated RecyclerView.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(context, videoList, true, classType, new MultiRecyclerAdapter.OnItemEventListener() {
                @Override
                public void onUserClick(VideoInfoBean videoInfo) {
                    Bundle bundle = new Bundle();
                    // SELF is true only when the logged-in uid is non-empty and equals the post
                    // author's uid as a string.
                    String uid = PreferencesHelper.getUserPreferences(context).getString("uid", "");
                    boolean self = false;
                    if(!TextUtils.isEmpty(uid) && uid.equals("" + videoInfo.getUid())){
                        self = true;
                    }
                    bundle.putString("UID", videoInfo.getUid() + "");
                    bundle.putBoolean("SELF", self);
                    ActivityNavigator.getInstance().startActivity(context, UserPageActivity.class, bundle);
                }

                @Override
                public void onVideoPlay(ViewHolderVideo holder, ViewAttr attr, boolean isShowComment, boolean isToDetail) {
                    // Builds a one-video request for the detail screen: page 1, limit 1, the video
                    // id as params and an empty list, so that screen loads the video itself.
                    Bundle bundle = new Bundle();
                    VideoDetailBean videoDetailBean = new VideoDetailBean();
                    videoDetailBean.setLoadMore(false);
                    videoDetailBean.setVtype(6);
                    videoDetailBean.setLimit(1);
                    videoDetailBean.setPage(1);
                    videoDetailBean.setMarktime(0L);
                    videoDetailBean.setParams(holder.videoInfo.getVid() + "");
                    videoDetailBean.setParams1("");
                    videoDetailBean.setShwoComment(isShowComment);
                    videoDetailBean.setPosition(0);
                    List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
                    videoDetailBean.setVideoList(videoInfoBeans);
                    bundle.putSerializable("VideoDetailActivity", videoDetailBean);
                    // The flag is added only when it is false, so the target screen sees no key at
                    // all in the true case.
                    if(!isToDetail){
                        bundle.putBoolean("isToDetail", isToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                }

                @Override
                public void onCommentAreaClick(boolean isShowCommnet, boolean isToDetail, VideoInfoBean videoInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", videoInfo.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShowCommnet);
                    if(!isToDetail){
                        bundle.putBoolean("isToDetail", isToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }

                @Override
                public void onContentClick(boolean isShowCommnet, boolean isToDetail, VideoInfoBean videoInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", videoInfo.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShowCommnet);
                    if(!isToDetail){
                        bundle.putBoolean("isToDetail", isToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, bundle);
                }

                @Override
                public void onImageClick(ArrayList<String> imgs, int position, View view) {
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", imgs);
                    intent.putExtra("index", position);
                    // From API 22 the clicked view is shared with the browser under the transition
                    // name "SharedImage"; older devices get a plain start.
                    if (Build.VERSION.SDK_INT >= 22) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                view, "SharedImage");
                        startActivity(intent, options.toBundle());

                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onGameClick(VideoInfoBean videoInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", videoInfo.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }
            });
            this.recyclerView.setAdapter(adapter);
        } else {
            if (this.recyclerView.getAdapter() != adapter) {
                this.recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the page held in page; the scroll listener has already set footer state 1 before
     * calling this.
     */
    public void loadMore() {
        requestVideoList();
    }

    /**
     * Every value is sent as a string; "type" is fixed at "100". The callbacks run after the
     * request finishes and decide which panel is shown.
     */
    private void requestVideoList() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", "" + uid);
            json.put("type", "100");
            json.put("page", "" + page);
            json.put("limit", "" + limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getUserVideoList", "getUserVideoList", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The payload is parsed as an array of VideoInfoBean; a null or empty result takes
                // the no-data branches below.
                List<VideoInfoBean> newData = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if(newData != null && newData.size() > 0){
                    // Example with limit 10: 10 items leave the footer at 2 so scrolling can load
                    // again, while 7 items set it to 3 and end paging.
                    adapter.setFooterState(2);
                    if(adapter != null && newData.size() < limit){
                        adapter.setFooterState(3);
                    }
                    // Page 1 replaces the old contents; the list is cleared in place so the
                    // adapter keeps reading the same list object.
                    if(page == 1){
                        if(videoList != null && videoList.size() > 0)
                            videoList.clear();
                    }
                    showContent();
                    // The page advances before setupAdapter notifies the adapter, so the next
                    // scroll load asks for the following page.
                    page++;
                    videoList.addAll(newData);
                    setupAdapter();
                }else if(page == 1){
                    showEmpty();
                }else {
                    adapter.setFooterState(3);
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // page is not advanced on error, so footer state 2 lets the next scroll retry the
                // same page.
                adapter.setFooterState(2);
                // A first-page error replaces the list with the error panel; later pages keep the
                // loaded items and only show a toast.
                if(page == 1){
                    showLoadError("" + msg);
                }else {
                    showToast("" + msg);
                }
            }

            @Override
            public void onRequestFailed() {
                adapter.setFooterState(2);
                if(page == 1){
                    // An empty message leaves the error text already in loaderrorMsgTxt unchanged.
                    showLoadError("");
                }else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Shows only the list; the placeholder container and the scroll view that wraps it are hidden.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Shows the placeholder with the no-data panel and hides the list, the progress bar and the
     * error panel.
     */
    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the placeholder with the error panel and the reload button; the text changes only for
     * a non-empty message.
     */
    private void showLoadError(String msg) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(msg)){
            loaderrorMsgTxt.setText("" + msg);
        }
    }
    
    /**
     * The old items stay in videoList until a first page with data arrives and clears them.
     */
    public void refresh(){
        page = 1;
        requestVideoList();
    }

    /**
     * Retries from the first page after a load error.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refresh();
    }

    /**
     * Created in the constructor and only changed in place, never replaced, because the adapter is
     * built over this same list.
     */
    private List<VideoInfoBean> videoList;
}

/*
 * Shows one combined search result list of games, videos, image-text posts, albums and users for
 * the keyword held by the hosting SearchActivity. A search is requested when updateKeyword or
 * setUserVisibleHint sees a new keyword, and again on pull-to-refresh or the reload button. Each
 * request asks for the first page of six items with type 0. The success callback stores markTime
 * and merges the five result lists, in a fixed order, into one MultiItem list. That list goes to a
 * MultiRecyclerAdapter that is built once and then reused, while an empty or failed response
 * switches to the default page with a no-data or error message. Tapping an item opens a detail
 * screen, and a video tap passes the stored videoList, markTime and keyword along.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;
import com.jaltefen.yoco.activity.main.mine.myalbum.CollectionAlbumDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.search.SearchResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.search_result_recycler_view)
    XRecyclerView searchResultRecyclerView;

    /**
     * Set both in onAttach and in updateKeyword, and used as the context for the layout manager,
     * the adapter and each search request, so updateKeyword fills it in before requestSearch runs.
     */
    private Activity activity;
    /**
     * Built on the first non-empty result and kept afterwards, so later results only replace its
     * items.
     */
    private MultiRecyclerAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    /**
     * Taken from the extramessage of the latest successful response and passed to the video detail
     * screen with the keyword.
     */
    private long markTime;
    /**
     * Video section of the latest result; it is replaced only when a response has a non-empty
     * video list, so a later search without videos keeps the earlier list.
     */
    List<VideoInfoBean> videoList;
    private boolean firstLoad = true;
    //第几页
    private final int startPage = 1;
    //每页的个数
    private final int pageLimit = 6;
    //查询类型
    private final int searchType = 0;
    //搜索关键词
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_all, null);
        // Fills every @BindView field from the inflated view, so it must run before any of those
        // fields are used.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical list with pull-to-refresh on and load-more off, because every request asks only
        // for the first page and onLoadMore does nothing.
        LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        searchResultRecyclerView.setLayoutManager(lm);
        searchResultRecyclerView.setLoadingListener(this);
        //下拉刷新
        searchResultRecyclerView.setPullRefreshEnabled(true);
        //上拉加载
        searchResultRecyclerView.setLoadingMoreEnabled(false);

    }

    /**
     * 显示结果
     *
     * @param items
     */
    private void showResults(List<MultiItem> items) {
        // The first call creates and attaches the adapter together with its click handlers; later
        // calls just swap in the new list.
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(activity, items, new MultiRecyclerAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(int itemType, int itemPosition, MultiItem item) {
                    // The cast in each case relies on itemType matching the bean class of the
                    // clicked item, in the same order the sections are added in onRequestSuccess.
                    switch (itemType){
                        case 1://游戏
                            GameBean gameBean = (GameBean)item;
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", gameBean.getGameid());
                            ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                            break;
                        case 2://视频
                            VideoInfoBean videoInfoBean = (VideoInfoBean) item;
                            Bundle bundle1 = new Bundle();
                            // The detail screen is set up to load more by itself, with vtype 3, a
                            // limit of 6 that matches pageLimit, and starting at page 1.
                            VideoDetailBean detailBean = new VideoDetailBean();
                            detailBean.setLoadMore(true);
                            detailBean.setVtype(3);
                            detailBean.setLimit(6);
                            detailBean.setPage(1);
                            //传递查询条件
                            detailBean.setMarktime(markTime);
                            detailBean.setParams("" + keyword);
                            // Finds the index of the tapped video in videoList by vid, and stays 0
                            // when there is no match; for vids [11, 25, 40] and a tap on 25,
                            // position becomes 1.
                            int position = 0;
                            for (int i = 0; i < videoList.size(); i++) {
                                VideoInfoBean videoInfoBean1 = videoList.get(i);
                                if (videoInfoBean.getVid() == videoInfoBean1.getVid()) {
                                    position = i;
                                    break;
                                }
                            }
                            detailBean.setPosition(position);
                            detailBean.setVideoList(videoList);
                            bundle1.putSerializable("VideoDetailActivity", detailBean);
                            ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, bundle1);
                            break;
                        case 3://图文
                            TextImgBean textImgBean = (TextImgBean) item;
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("VID", "" + textImgBean.getVid());
                            ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, bundle3);
                            break;
                        case 4://专辑
                            AlbumBean albumBean = (AlbumBean) item;
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt("albumid", albumBean.getAlbumid());
                            ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle4);
                            break;
                        case 5://用户
                            UserBean userBean = (UserBean)  item;
                            Bundle bundle5 = new Bundle();
                            // True only when the stored uid is non-empty and equals the user's uid
                            // as a string; a stored "42" and a uid of 42 give "42".equals("42").
                            boolean isself = false;
                            String userUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                            if (!TextUtils.isEmpty(userUid) && (userUid.equals("" + userBean.getUid()))) {
                                isself = true;
                            }
                            bundle5.putString("UID", "" + userBean.getUid());
                            bundle5.putBoolean("SELF", isself);
                            ActivityNavigator.getInstance().startActivity(getActivity(), UserPageActivity.class, bundle5);
                            break;

                    }
                }

                @Override
                public void onMoreClick(int itemType) {
                    ((SearchActivity)getActivity()).setCurrentPage(itemType);
                }
            });
            searchResultRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }

    }

    /**
     * 更新当前Fragment的搜索关键词
     */
    public void updateKeyword(Activity activity, String keyword) {
        // Stored first because requestSearch uses it as the request context.
        this.activity = activity;
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            requestSearch(keyword);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Nothing happens while the fragment is detached; when it becomes visible it takes the
        // host's current keyword and searches only if that keyword differs from the last one.
        if (isVisibleToUser && getActivity() != null) {
            String activityKeyword = ((SearchActivity) getActivity()).getKeyword();
            if (!keyword.equals(activityKeyword)) {
                keyword = activityKeyword;
                requestSearch(activityKeyword);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // Always sends a request with the host's keyword, even when it has not changed; this local
        // variable hides the field, so the field is not updated.
        String keyword = ((SearchActivity) getActivity()).getKeyword();
        requestSearch(keyword);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 请求搜索
     *
     * @param keyword
     */
    private void requestSearch(String keyword) {
        // The request body asks for the first page with six items of search type 0.
        JSONObject json = new JSONObject();
        try {
            json.put("keywords", keyword);
            json.put("page", startPage);
            json.put("limit", pageLimit);
            json.put("type", searchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "search", "search", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean s) {
                // This null check covers only marktime. The parse below has its own check on
                // s.getData().
                if (s != null && s.getData() != null && s.getData().getExtramessage() != null) {
                    markTime = s.getData().getExtramessage().getMarktime();
                }
                // Runs in each callback so the pull-to-refresh indicator stops whatever the
                // outcome.
                searchResultRecyclerView.refreshComplete();
                if (s == null || s.getData() == null) {
                    showNoData();
                    return;
                }
                List<MultiItem> videoAllList = new ArrayList<>();

                // fastjson parses the business data into SearchResBean; a null result leads to the
                // no-data page.
                SearchResBean searchResBean = JSON.parseObject(s.getData().getBusinessdata(), SearchResBean.class);
                if (searchResBean != null) {
                    //游戏
                    if (searchResBean.getGamelist() != null && searchResBean.getGamelist().size() > 0) {
                        videoAllList.addAll(searchResBean.getGamelist());
                    }
                    //视频
                    if (searchResBean.getVideolist() != null && searchResBean.getVideolist().size() > 0) {
                        videoList = searchResBean.getVideolist();
                        videoAllList.addAll(videoList);
                    }
                    //图文
                    if (searchResBean.getImgtextlist() != null && searchResBean.getImgtextlist().size() > 0) {
                        videoAllList.addAll(searchResBean.getImgtextlist());
                    }
                    //专辑
                    if (searchResBean.getAlbumlist() != null && searchResBean.getAlbumlist().size() > 0) {
                        videoAllList.addAll(searchResBean.getAlbumlist());
                    }
                    //用户
                    if (searchResBean.getUserlist() != null && searchResBean.getUserlist().size() > 0) {
                        videoAllList.addAll(searchResBean.getUserlist());
                    }
                    if (videoAllList != null && videoAllList.size() > 0) {
                        // The list is made visible before the adapter gets its items.
                        showResultView();
                        showResults(videoAllList);
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int erorCode, String msg) {
                searchResultRecyclerView.refreshComplete();
                showLoadError("" + msg);
            }

            @Override
            public void onRequestFailed() {
                searchResultRecyclerView.refreshComplete();
                showLoadError("");
            }
        });
    }

    /**
     * Hides the default page and the progress and error layouts; the no-data layout itself is left
     * untouched.
     */
    private void showResultView() {

        searchResultRecyclerView.setVisibility(View.VISIBLE);
        //缺省页
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);

    }

    /**
     * 显示无数据页面
     */
    protected void showNoData() {
        // Shows the default page with only its no-data part, and hides the list, progress and
        // error views.
        defaultPage.setVisibility(View.VISIBLE);
        searchResultRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadError(String msg) {
        defaultPage.setVisibility(View.VISIBLE);
        searchResultRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // The text is replaced only for a non-empty message.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText("" + msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Public entry point for the host; it behaves exactly like a pull-to-refresh.
     */
    public void reload() {
        onRefresh();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        // The reload button on the error page repeats the search with the host's current keyword.
        onRefresh();
    }
}

/*
 * Shows search results of one kind (games, videos, albums, users or text-image posts, chosen by
 * setSearchType) in a list with pull-to-refresh and paging. A search starts from search() or when
 * the fragment becomes visible while the host SearchActivity holds a new keyword. Both paths reset
 * the page, mode and list, show the loading page and call loadData. The request callback appends
 * the parsed items and advances page only after a full page. It then switches between the content,
 * empty and error views and ends the list's refresh or load-more animation according to loadMode.
 * A tapped item opens the detail screen that matches the adapter's view type.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.app.Activity;
import android.content.Context;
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
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the bean type the result JSON is parsed into; at runtime it is fixed through itemClass, not
 * through the type argument.
 */
public class SearchGameFragment<T extends MultiItem> extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Last marktime read from the response's extra message; it is handed to the video detail
     * screen along with the list.
     */
    private long marktime;

    private boolean autoLoad = true;
    /**
     * Next page to request, starting at 1; page 1 also decides whether an empty or failed reply
     * shows a full-page view or only a toast.
     */
    private int page = 1;
    /**
     * Incremented for each request; a success callback whose captured number no longer matches
     * belongs to an older request and is dropped, so a slow earlier search cannot append to a
     * newer list.
     */
    private int requestSeq = 0;
    /**
     * Page size sent to the server; a reply with fewer rows than this is taken as the last page.
     */
    private final int limit = 20;
    @BindView(R.id.search_game_recycler_view)
    XRecyclerView searchGameRecyclerView;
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
    Unbinder unbinder;
    /**
     * Search category sent as the request's type field; setSearchType sets it together with
     * itemClass.
     */
    private int type = 1;
    // 0: first load, 1: pull to refresh, 2: load more
    private int loadMode = 0;
    /**
     * Accumulated results of the current search; each reset replaces it with a new list, which is
     * why setupAdapter hands it to the adapter again.
     */
    private List<MultiItem> items = new ArrayList<>();
    private MultiRecyclerAdapter adapter;
    private String keyword = "";
    /**
     * Class passed to fastjson's parseArray; it stays null until setSearchType is called with a
     * value from 1 to 5.
     */
    private Class<T> itemClass = null;
    private Context context;

    public SearchGameFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_game, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (context, LinearLayoutManager.VERTICAL, false);
        searchGameRecyclerView.setLayoutManager(layoutManager);
        searchGameRecyclerView.setLoadingListener(this);
        searchGameRecyclerView.setPullRefreshEnabled(true);
        // Load-more stays off until a reply returns a full page of limit rows.
        searchGameRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Context used for requests, the adapter and navigation; search() fills it instead when it
        // is called before attachment.
        this.context = activity;
    }

    /**
     * Runs when the fragment becomes visible or hidden; the host must be a SearchActivity, because
     * its current keyword is read through a cast. A search runs only when that keyword differs
     * from the last one searched, so returning to an already loaded tab keeps its list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        String keyword = "";
        if (isVisible) {
            keyword = ((SearchActivity) getActivity()).getKeyword();
            if (!this.keyword.equals(keyword)) {
                page = 1;
                loadMode = 0;
                this.keyword = keyword;
                items = new ArrayList<>();
                showLoading();
                loadData(keyword);
            }
        }
        super.setUserVisibleHint(isVisible);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Maps the category to a result bean: 1 game, 2 video, 3 album, 4 user, 5 text-image. Any
     * other value changes type but leaves itemClass as it was.
     */
    public void setSearchType(int type) {
        this.type = type;
        switch (this.type) {
            case 1:
                itemClass = (Class<T>) GameBean.class;
                break;
            case 2:
                itemClass = (Class<T>) VideoInfoBean.class;
                break;
            case 3:
                itemClass = (Class<T>) AlbumBean.class;
                break;
            case 4:
                itemClass = (Class<T>) UserBean.class;
                break;
            case 5:
                itemClass = (Class<T>) TextImgBean.class;
                break;
        }
    }

    /**
     * Public entry point for a new query; a keyword equal to the last one is ignored, so searching
     * the same word twice does not reload.
     */
    public void search(Context context, String keyword) {
        // Keeps the attached context when there is one; the argument only covers calls made before
        // onAttach.
        if (this.context == null) {
            this.context = context;
        }
        if (!this.keyword.equals(keyword)) {
            page = 1;
            loadMode = 0;
            this.keyword = keyword;
            items = new ArrayList<>();
            showLoading();
            loadData(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates the adapter once, with the current list and the click handling; later calls only
     * pass it the list, which may be a new instance after a reset.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(context, items, new MultiRecyclerAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(int vtype, int position, MultiItem item) {
                    // vtype uses the adapter's own numbering, which differs from the search type:
                    // here 3 is a text-image post, 4 an album and 5 a user.
                    switch (vtype) {
                        case 1://跳转游戏详情
                            GameBean gameBean=((GameBean)item);
                            Bundle gameBun = new Bundle();
                            gameBun.putInt("game_id", gameBean.getGameid());
                            ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, gameBun);
                            break;
                        case 2://跳转视频详情
                            // The video detail screen receives the whole list plus page, marktime,
                            // keyword and position, so it can continue from where this list
                            // stopped. Every item must be a VideoInfoBean for the cast loop below
                            // to succeed.
                            Bundle bundle = new Bundle();
                            VideoDetailBean videoDetail = new VideoDetailBean();
                            videoDetail.setLoadMore(true);
                            videoDetail.setVtype(3);
                            videoDetail.setLimit(20);
                            videoDetail.setPage(page);
                            videoDetail.setMarktime(marktime);
                            videoDetail.setParams("" + keyword);
                            videoDetail.setPosition(position);
                            List<VideoInfoBean> videoList = new ArrayList<>();
                            for (MultiItem data : items) {
                                videoList.add((VideoInfoBean) data);
                            }
                            videoDetail.setVideoList(videoList);
                            bundle.putSerializable("VideoDetailActivity", videoDetail);
                            ActivityNavigator.getInstance().startActivity(context, VideoDetailActivity.class, bundle);
                            break;
                        case 3://跳转文本详情
                            TextImgBean textImgBean = (TextImgBean) item;
                            Bundle txtBundle = new Bundle();
                            txtBundle.putString("VID", "" + textImgBean.getVid());
                            ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, txtBundle);
                            break;
                        case 4://跳转专辑详情
                            AlbumBean albumBean = (AlbumBean) item;
                            Bundle albumBundle = new Bundle();
                            albumBundle.putInt("albumid", albumBean.getAlbumid());
                            ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, albumBundle);
                            break;
                        case 5://跳转个人详情页
                            UserBean userBean = (UserBean) item;
                            Bundle userBun = new Bundle();
                            String uid = PreferencesHelper.getUserPreferences(context).getString("uid", "");
                            // isSelf is true only when a uid is stored and equals the tapped
                            // user's uid as a string; an empty stored uid always gives false.
                            boolean isSelf = TextUtils.isEmpty(uid) || !uid.equals("" + userBean.getUid()) ? false : true;
                            userBun.putString("UID", "" + userBean.getUid());
                            userBun.putBoolean("SELF", isSelf);
                            ActivityNavigator.getInstance().startActivity(getActivity(), UserPageActivity.class, userBun);
                            break;
                    }
                }

                @Override
                public void onMoreClick(int type) {

                }
            });
            adapter.setTitleEnabled(false);
            searchGameRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Restarts from page 1 with a fresh list and the keyword currently held by the host
     * SearchActivity; loadMode 1 makes the callback close the pull-to-refresh header.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadMode = 1;
        items = new ArrayList<>();
        String keyword = ((SearchActivity) getActivity()).getKeyword();
        showLoading();
        loadData(keyword);
    }

    /**
     * Requests the current page, which already points one past the last full page, and appends the
     * rows; loadMode 2 makes the callback close the load-more footer.
     */
    @Override
    public void onLoadMore() {
        loadMode = 2;
        loadData(keyword);
    }

    /**
     * Builds the request body from keyword, page, limit and type; a JSONException is only printed,
     * and the request is still sent with whatever fields were set.
     */
    private void loadData(String keywords) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("keywords", keywords);
            jo.put("page", page);
            jo.put("limit", limit);
            jo.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int seq = ++requestSeq;
        RequestManager.getInstance().post(context, "search", "search", jo, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Only the reply to the latest request is handled.
                if (seq != requestSeq) return;
                if (responseBean != null && responseBean.getData() != null
                        && responseBean.getData().getExtramessage() != null) {
                    marktime = responseBean.getData().getExtramessage().getMarktime();
                }
                // The null guard above covers only marktime; a missing data part here is treated
                // as an empty result.
                List<T> lists = (responseBean == null || responseBean.getData() == null) ? null
                        : JSON.parseArray(responseBean.getData().getBusinessdata(), itemClass);
                // With limit 20, a reply of 20 rows enables load-more and moves page from 1 to 2.
                // A reply of 7 rows disables it and leaves page at 1, since nothing follows.
                if (lists != null && lists.size() > 0) {
                    if (lists.size() < limit) {
                        searchGameRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        searchGameRecyclerView.setLoadingMoreEnabled(true);
                        page++;
                    }
                    showContent();
                    // Rows are appended, so after a load-more the earlier pages stay in the list.
                    items.addAll(lists);
                    setupAdapter();
                } else {
                    // An empty reply on the first page shows the empty view; on later pages the
                    // list stays and only a no-more-data toast appears.
                    if (page == 1) {
                        showEmpty();
                    } else {
                        showToast("无更多数据");
                    }
                }
                // loadMode 0, the first load, needs no completion call, because the loading page
                // was shown rather than the list's header or footer.
                switch (loadMode) {
                    case 1:
                        searchGameRecyclerView.refreshComplete();
                        break;
                    case 2:
                        searchGameRecyclerView.loadMoreComplete();
                        break;
                }
            }

            @Override
            public void onRequestError(int errorcode, String errorMsg) {
                // An error on the first page replaces the list with the error view carrying the
                // server message; on later pages the list stays and a toast appears.
                if (page == 1) {
                    showError("" + errorMsg);
                } else {
                    showToast("" + errorMsg);
                }
                switch (loadMode) {
                    case 1:
                        searchGameRecyclerView.refreshComplete();
                        break;
                    case 2:
                        searchGameRecyclerView.loadMoreComplete();
                        break;
                }
            }

            @Override
            public void onRequestFailed() {
                // A request failure carries no message, so the first-page error view keeps its
                // existing text.
                if (page == 1) {
                    showError("");
                } else {
                    showToast("数据加载失败，请重试");
                }
                switch (loadMode) {
                    case 1:
                        searchGameRecyclerView.refreshComplete();
                        break;
                    case 2:
                        searchGameRecyclerView.loadMoreComplete();
                        break;
                }
            }
        });
    }

    /**
     * Hides the default page, progress and error layouts so that only the list shows.
     */
    private void showContent() {
        searchGameRecyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the default page with only its progress layout visible, and hides the list.
     */
    private void showLoading() {
        defaultPage.setVisibility(View.VISIBLE);
        searchGameRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        defaultPage.setVisibility(View.VISIBLE);
        searchGameRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String errorMsg) {
        defaultPage.setVisibility(View.VISIBLE);
        searchGameRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // The text is replaced only when a message is given, so an empty argument leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(errorMsg)) {
            loaderrorMsgTxt.setText("" + errorMsg);
        }
    }

    /**
     * Null or empty messages become an empty string before being shown.
     */
    protected void showToast(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "";
        }
        ToastManager.getInstance().show(getContext(), errorMsg);
    }

    /**
     * Retry hook for callers outside this class; it behaves like a pull-to-refresh.
     */
    public void reload() {
        onRefresh();
    }

    /**
     * Retry button on the error page, wired up by the view binding; it restarts the search from
     * page 1.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        onRefresh();
    }
}

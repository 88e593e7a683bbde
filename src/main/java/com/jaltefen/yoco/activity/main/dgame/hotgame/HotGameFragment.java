/*
 * Hot-games tab: a pull-to-refresh XRecyclerView whose header holds a horizontal strip of games
 * and whose body lists video groups, both filled from paged "getHotGame" requests. onViewCreated
 * and onRefresh reset the page and both lists, then requestHotGames posts the request. Its
 * callback stops the spinner, fills the game strip once, appends the video groups, and advances
 * page only when a full page arrives. It then shows either the content or the error page. Taps on
 * games, a group's more button and videos open community or video detail screens with a Bundle.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.os.Bundle;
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
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethotgames.GetHotGamesResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotGameFragment extends BaseFragment implements XRecyclerView.LoadingListener{

    @BindView(R.id.video_group_recycler_view)
    XRecyclerView videoGroupRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView. After release, every bound view field is
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view_layout)
    LinearLayout recyclerViewLayout;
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
    /**
     * Both adapters are created on the first data and afterwards only handed new lists.
     */
    private GameAdapter gameAdapter;
    private VideoGroupAdapter videoGroupAdapter;
    // 判断是否是第一次可见
    private boolean firstVisible = true;
    // ViewHolder
    private HeaderViewHolder headerViewHolder;
    /**
     * Replaced by whatever list the response carries, which may be null. For that reason
     * onGameClick and the success callback check for null before use.
     */
    List<GetHotGamesResBean.GamelistBean> gameList = new ArrayList<>();
    /**
     * Collects video groups across pages. Each successful page is appended. onViewCreated and
     * onRefresh replace it with a new empty list.
     */
    private List<GetHotGamesResBean.GamevideolistBean> videoList = new ArrayList<>();
    // 默认加载页码
    private int page = 1;
    // 默认加载的页面条目数
    private final int pageLimit = 10;
    // 游戏列表条目数
    private final int gameLimit = 8;
    // 视频列表条目数
    private final int videoLimit = 8;
    // 是否是刷新操作
    private boolean refreshing = false;
    // 页码标识
    private long markTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_hot_game, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 添加头部视图
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_hot_game_header,null);
        // The header is not part of the fragment layout, so the fragment's own binding cannot see
        // it. It gets its own holder to look up its RecyclerView.
        headerViewHolder = new HeaderViewHolder(header);
        // 设置横向列表
        LinearLayoutManager horizontalManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        headerViewHolder.gameRecyclerView.setLayoutManager(horizontalManager);
        LinearLayoutManager verticalManager = new LinearLayoutManager(getContext());
        verticalManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoGroupRecyclerView.setLayoutManager(verticalManager);
        // The header is added before any adapter exists, so it sits above the video groups once
        // the adapter is set.
        videoGroupRecyclerView.addHeaderView(header);
        videoGroupRecyclerView.setLoadingListener(this);
        // Loading more stays off until a response brings a full page. Pull-to-refresh is available
        // from the start.
        videoGroupRecyclerView.setLoadingMoreEnabled(false);
        videoGroupRecyclerView.setPullRefreshEnabled(true);
        // A recreated view must not reuse adapters tied to the old layout. Nulling them makes
        // initGameAdapter and initVideoAdapter build and attach new ones. Page and lists restart,
        // so the first response fills the lists from empty.
        gameAdapter = null;
        videoGroupAdapter = null;
        page = 1;
        gameList = new ArrayList<>();
        videoList = new ArrayList<>();
        requestHotGames();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && firstVisible && getActivity() != null) {
            firstVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The first call creates the adapter over the current gameList and attaches it to the header
     * strip. Later calls only hand over the list and redraw.
     */
    private void initGameAdapter() {
        if (gameAdapter == null) {
            gameAdapter = new GameAdapter(getContext(),gameList, HotGameClickListener.of(this));
            headerViewHolder.gameRecyclerView.setAdapter(gameAdapter);
        } else {
            gameAdapter.updateGames(gameList);
        }
    }

    void onGameClick(int position) {
        // The event is logged before the position is checked, so an out-of-range tap is still
        // counted but opens nothing.
        EventTracker.onEvent(getContext(), "event_game_game_click");
        Bundle bundle = new Bundle();
        if (gameList == null || position < 0 || position >= gameList.size()) {
            return;
        }
        // Opens the community detail screen with the tapped game's id under "game_id".
        bundle.putInt("game_id", gameList.get(position).getGameid());
        ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
    }

    private void initVideoAdapter(){
        if (videoGroupAdapter == null) {
            videoGroupAdapter = new VideoGroupAdapter(getContext(), videoList, new VideoChildAdapter.VideoItemListener() {
                @Override
                public void onMoreClick(int position) {
                    // Here position indexes the group list, and positions outside it are ignored.
                    if (position < 0 || position >= videoList.size()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", videoList.get(position).getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }

                @Override
                public void onVideoClick(int position, int childPosition, List<VideoInfoBean> videoList) {
                    // The videoList parameter holds the tapped group's child videos and shadows
                    // the field. So the group list is reached as HotGameFragment.this.videoList,
                    // and both indexes are checked first.
                    if(videoList.size()>childPosition && position >= 0
                            && position < HotGameFragment.this.videoList.size()) {
                        EventTracker.onEvent(getContext(), "event_game_video_click");
                        Bundle bundle = new Bundle();
                        // The bean carries the child videos and the tapped child index. It also
                        // carries the group's game id as text, videoLimit as page size, markTime,
                        // page 2 and load-more switched on.
                        VideoDetailBean videoDetailBean = new VideoDetailBean();
                        videoDetailBean.setLoadMore(true);
                        videoDetailBean.setVtype(0);
                        videoDetailBean.setLimit(videoLimit);
                        videoDetailBean.setPage(2);
                        videoDetailBean.setMarktime(markTime);
                        videoDetailBean.setParams(""+HotGameFragment.this.videoList.get(position).getGameid());
                        videoDetailBean.setParams1("2");
                        videoDetailBean.setPosition(childPosition);
                        videoDetailBean.setVideoList(videoList);
                        bundle.putSerializable("VideoDetailActivity", videoDetailBean);
                        ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                    }
                }
            });
            videoGroupRecyclerView.setAdapter(videoGroupAdapter);
        } else {
            // Receives either the same list object after an append or the new list after a
            // refresh, and redraws from it.
            videoGroupAdapter.setGroups(videoList);
        }
    }

    // 请求列表数据
    private void requestHotGames(){
        JSONObject jsonObject = new JSONObject();
        try {
            // put declares JSONException. With fixed keys and int values the catch only logs.
            jsonObject.put("page",page);//页码
            jsonObject.put("limit",pageLimit);//列表条目数
            jsonObject.put("gamelimit",gameLimit);//游戏条目数
            jsonObject.put("videolimit",videoLimit);//视频条目数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "getHotGame", "getHotGame", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (response != null && response.getData() != null &&
                        response.getData().getExtramessage() != null) {
                    // markTime from the response is kept for the next video detail screen. It is
                    // left unchanged when the response carries none.
                    markTime = response.getData().getExtramessage().
                            getMarktime();
                }
                // refreshing picks which spinner to stop. It is true after onRefresh, and false
                // after onLoadMore or the first request from onViewCreated.
                if(refreshing){
                    videoGroupRecyclerView.refreshComplete();
                }else{
                    videoGroupRecyclerView.loadMoreComplete();
                }
                // A null response or data is treated as no data.
                GetHotGamesResBean info = (response != null && response.getData() != null)
                        ? JSON.parseObject(response.getData().getBusinessdata(), GetHotGamesResBean.class) : null;
                // A missing response, missing data or unparsable business data all leave info null
                // and lead to the no-data branch.
                if (info != null) {
                    // The game strip is filled only while gameList is empty, so load-more pages
                    // keep the strip from page 1. A refresh empties the list and lets it reload.
                    if(gameList==null||gameList.size()<=0){
                        gameList = info.getGamelist();
                        if(gameList!=null&&gameList.size()>0){
                            initGameAdapter();
                        }
                    }
                    List<GetHotGamesResBean.GamevideolistBean> mLists = info.getGamevideolist();
                    if (mLists != null && mLists.size() > 0) {
                        // 条目是否满一页
                        if(mLists.size()<pageLimit){
                            // A short page is the last one. For example, 6 groups against
                            // pageLimit 10 turns load-more off and leaves page unchanged.
                            videoGroupRecyclerView.setLoadingMoreEnabled(false);
                        }else{
                            videoGroupRecyclerView.setLoadingMoreEnabled(true);
                            // A full page of 10 enables load-more and moves page from 1 to 2, so
                            // the next onLoadMore asks for page 2. This is the only place page
                            // grows.
                            page++;
                        }
                        // Appending keeps earlier pages. Duplicates cannot build up after a
                        // refresh, because onRefresh starts from a new empty list.
                        videoList.addAll(mLists);
                        initVideoAdapter();
                        // 显示内容页
                        showContent();
                    } else {
                        // An empty page ends paging. On page 1 the error page shows a no-data
                        // text. On later pages only a toast appears and the loaded groups stay
                        // visible.
                        videoGroupRecyclerView.setLoadingMoreEnabled(false);
                        if (page == 1) {
                            showError("暂无数据");
                        }else{
                            showToast("无更多数据");
                        }
                    }
                }else{
                    // Same handling as an empty page when the response could not be read at all.
                    videoGroupRecyclerView.setLoadingMoreEnabled(false);
                    if (page == 1) {
                        showError("暂无数据");
                    }else{
                        showToast("无更多数据");
                    }
                }
            }

            @Override
            public void onRequestError(int statusCode, String errorMsg) {
                if(refreshing){
                    videoGroupRecyclerView.refreshComplete();
                }else{
                    videoGroupRecyclerView.loadMoreComplete();
                }
                // page stays 1 until a full page arrives. So a failed first load or refresh
                // replaces the list with the error page, while a failed load-more only shows a
                // toast.
                if (page == 1) {
                    showError("" + errorMsg);
                }else{
                    showToast("" + errorMsg);
                }
            }

            @Override
            public void onRequestFailed() {
                // Called when no response came back. The same page-1 rule chooses between the
                // error page and a toast, using a fixed message.
                if(refreshing){
                    videoGroupRecyclerView.refreshComplete();
                }else{
                    videoGroupRecyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showError("网络请求失败，请稍后再试");
                }else{
                    showToast("网络请求失败，请稍后再试");
                }
            }
        });
    }

    /**
     * 显示错误信息或空数据的页面
     */
    private void showError(String msg) {
        // Hides the list and progress layouts and shows the error page. Its text and image are
        // bound to onViewClicked, which refreshes.
        defaultPage.setVisibility(View.VISIBLE);
        recyclerViewLayout.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);// 不显示进度条
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        // An empty message falls back to a default text.
        msg = TextUtils.isEmpty(msg) ? "数据异常" : msg;
        loaderrorMsgTxt.setText("" + msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. unbind throws if called twice, so it must
        // pair with exactly one bind.
        unbinder.unbind();
    }

    /**
     * 显示内容信息
     */
    private void showContent() {
        // The reverse of showError: the list becomes visible and the error and progress layouts
        // are hidden.
        recyclerViewLayout.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);// 不显示进度条
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // With refreshing set, the callback stops the pull spinner. Resetting page and both lists
        // lets the response rebuild everything, including the game strip.
        refreshing = true;
        page = 1;
        gameList = new ArrayList<>();
        videoList = new ArrayList<>();
        requestHotGames();
    }

    @Override
    public void onLoadMore() {
        // Keeps page, which the last full response already advanced to the next page number.
        refreshing = false;
        requestHotGames();
    }

    @OnClick({R.id.loaderror_img, R.id.loaderror_msg_txt})
    public void onViewClicked(View view) {
        // The error image and the error text both start a full refresh.
        switch (view.getId()) {
            case R.id.loaderror_img://网络异常,刷新
            case R.id.loaderror_msg_txt:
                onRefresh();
                break;
        }
    }

    /**
     * Holds the header's horizontal game list, looked up in the constructor through ButterKnife.
     */
    class HeaderViewHolder {
        @BindView(R.id.game_recycler_view)
        RecyclerView gameRecyclerView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

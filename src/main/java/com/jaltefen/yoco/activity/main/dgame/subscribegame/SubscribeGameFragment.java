/*
 * Shows the games a user subscribes to as pages of video groups, and falls back to a grid of games
 * to subscribe to when the first page has no videos. loadVideos posts the page number with the
 * group and per-group video limits, appends the parsed groups to videoList and hands them to a
 * grouped adapter. Pull-to-refresh and load-more drive it through onRefresh and onLoadMore, which
 * share page and refreshing. loadGames fetches six games at a time and cycles gamePage. Loading
 * waits until the tab is visible and needsReload is set, and each loadVideos and loadGames
 * callback first checks through viewGone that the views still exist.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dgame.SubscribeGameAdapter;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getsubcrubegamelist.GetSubcrubeGameListResBean;
import com.jaltefen.yoco.beans.getsubscribegamevideolist.GetSubscribeGameVideoListResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.ReloadEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeGameFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.subscribe_game_layout)
    LinearLayout subscribeGameLayout;
    @BindView(R.id.subscribe_game_video_recycler_view)
    XRecyclerView subscribeGameVideoRecyclerView;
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
    @BindView(R.id.refresh_layout)
    LinearLayout refreshLayout;
    @BindView(R.id.subscribe_recycler_view)
    RecyclerView subscribeRecyclerView;
    Unbinder unbinder;
    /**
     * Starts true so the first time the tab becomes visible it loads. It is cleared when that load
     * starts, and set again by a ReloadEvent or when a response arrives after the view is gone.
     */
    public boolean needsReload=true;

    private SubscribeGameAdapter gameAdapter;
    /**
     * Holds the current page of suggested games; each non-empty loadGames result replaces it
     * rather than appending to it.
     */
    private List<GetSubcrubeGameListResBean.DataBean> gameList = new ArrayList<>();

    /**
     * Accumulates video groups across pages. It is replaced with a new empty list on refresh and
     * on lazy load, so the adapter keeps its old list until refreshVideoAdapter runs.
     */
    private List<GetSubscribeGameVideoListResBean.DataBeanX> videoList = new ArrayList<>();

    private VideoGroupAdapter videoAdapter;
    /**
     * The list last handed to videoAdapter; item callbacks index into it.
     */
    private List<GetSubscribeGameVideoListResBean.DataBeanX> shownVideoList = videoList;
    /**
     * Page for the next loadVideos call. It advances only after a full page, so a short page
     * leaves it pointing at the same page.
     */
    private int page = 1;//默认网络请求page的初始值
    /**
     * Next page of suggested games. It grows after each non-empty result and wraps back to 1 after
     * an empty one.
     */
    private int gamePage = 1;
    /**
     * pageSize counts video groups (games) per page and also decides whether more pages may exist;
     * videoPageSize caps the videos in each group.
     */
    private final int pageSize = 10;//分页
    private final int videoPageSize = 8;//分页

    private SubcrubeGamePresenter presenter;
    /**
     * Marktime from the last video response that carried an extra message, passed on to the video
     * detail screen.
     */
    private long markTime;
    /**
     * Chooses which XRecyclerView completion call ends a request: refreshComplete when true,
     * loadMoreComplete when false.
     */
    private boolean refreshing = true;//等于true  第一次进入或刷新


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_subscribe_game, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Games are laid out three per row, videos in a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        subscribeRecyclerView.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        subscribeGameVideoRecyclerView.setLayoutManager(linearLayoutManager);
        subscribeGameVideoRecyclerView.setLoadingListener(this);
        subscribeGameVideoRecyclerView.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on only once a response returns a full page of
        // groups.
        subscribeGameVideoRecyclerView.setLoadingMoreEnabled(false);
        presenter = new SubcrubeGamePresenter(getContext());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //TabLayout+Viewpager+Fragment 懒加载
        if (isVisibleToUser&&needsReload) {
            // Clearing the flag first stops repeated visibility calls from starting a second load;
            // resetting the list and page makes this a fresh first page.
            needsReload=false;
            videoList = new ArrayList<>();
            page = 1;
            loadVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.commit_btn, R.id.loaderror_img, R.id.loaderror_msg_txt, R.id.refresh_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // Retries with page and videoList as they currently stand, without resetting them.
                loadVideos();
                break;
            case R.id.loaderror_img:
            case R.id.loaderror_msg_txt:
                //错误重新请求
                onRefresh();
                break;
            case R.id.refresh_layout://刷新游戏列表
                // Each tap fetches the next page of six games, so repeated taps show further
                // suggestions and start over after an empty page.
                loadGames();
                break;
        }
    }


    private void refreshGameAdapter() {
        // The adapter is built once per view, with listeners that call back into this fragment;
        // later loads only swap its data. onDestroyView nulls it so that a recreated view gets a
        // new adapter attached.
        if (gameAdapter == null) {
            gameAdapter = new SubscribeGameAdapter(getContext(), gameList, new SubscribeGameAdapter.OnGameActionListener() {
                @Override
                public void onSubscribe(GetSubcrubeGameListResBean.DataBean game) {
                    subscribeGame(game);
                }

                @Override
                public void onUnsubscribe(GetSubcrubeGameListResBean.DataBean game) {
                    unsubscribeGame(game);

                }

                @Override
                public void onItemClick(GetSubcrubeGameListResBean.DataBean game) {
                    Bundle bundle = new Bundle();
                    // Opens the game's community page, keyed by its game id.
                    bundle.putInt("game_id", game.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);

                }
            });
            subscribeRecyclerView.setAdapter(gameAdapter);
        } else {
            gameAdapter.setData(gameList);
        }
    }


    private void refreshVideoAdapter() {
        // Records the list the adapter is about to show. Clicks then resolve against it even after
        // onRefresh has swapped videoList for an empty list and the new response has not arrived
        // yet.
        shownVideoList = videoList;
        if (videoAdapter == null) {
            videoAdapter = new VideoGroupAdapter(getContext(), videoList, new VideoChildAdapter.ChildAdapterListener() {
                @Override
                public void onMoreClick(int index) {
                    Bundle bundle = new Bundle();
                    // index is a position in the list the adapter shows.
                    bundle.putInt("game_id", shownVideoList.get(index).getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }

                @Override
                public void onItemClick(int index, int position, List<VideoInfoBean> videoInfoBeanList) {
                    EventTracker.onEvent(getContext(), "event_game_video_click");
                    Bundle bundle = new Bundle();
                    VideoDetailBean videoDetailBean = new VideoDetailBean();
                    videoDetailBean.setLoadMore(true);
                    videoDetailBean.setVtype(0);
                    // The detail screen is asked to continue from page 2 at videoPageSize per
                    // page, matching the videolimit of videoPageSize that loadVideos requested for
                    // each group.
                    videoDetailBean.setLimit(videoPageSize);
                    videoDetailBean.setPage(2);
                    videoDetailBean.setMarktime(markTime);
                    videoDetailBean.setParams(shownVideoList.get(index).getGameid() + "");
                    videoDetailBean.setParams1("2");

                    videoDetailBean.setPosition(position);
                    videoDetailBean.setVideoList(videoInfoBeanList);
                    bundle.putSerializable("VideoDetailActivity", videoDetailBean);

                    ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);

                }
            });
            subscribeGameVideoRecyclerView.setAdapter(videoAdapter);
        } else {
            // Later pages reuse the adapter. videoList is either the same object that just
            // received addAll or, after a refresh, a new list.
            videoAdapter.setGroups(videoList);

        }

    }


    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 with an empty list; the old groups stay on screen until
        // the response is applied.
        refreshing = true;
        page = 1;
        videoList = new ArrayList<>();//刷新时置空
        loadVideos();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the page already advanced by the last full response and appends to
        // videoList.
        refreshing = false;
        loadVideos();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which viewGone relies on. Dropping the adapters makes
        // refreshGameAdapter and refreshVideoAdapter build new ones for the next view.
        unbinder.unbind();
        gameAdapter = null;
        videoAdapter = null;
    }

    private boolean viewGone() {
        // One bound view stands for the whole layout. When it is null the response is dropped and
        // needsReload is set, so the data is requested again the next time the tab becomes
        // visible.
        if (subscribeGameVideoRecyclerView != null) {
            return false;
        }
        needsReload = true;
        return true;
    }

    /**
     * 前端每页以10个游戏计算，每个游戏下面分类展示8个游戏短视频。
     */
    private void loadVideos() {
        JSONObject object = new JSONObject();
        try {
            // The request carries the page number, pageSize groups per page and videoPageSize
            // videos per group.
            object.put("page", page);
            object.put("limit", pageSize);
            object.put("videolimit", videoPageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(getContext(), "getSubcrubeGameVideo", "getSubcrubeGameVideo", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                if (viewGone()) return;
                if (bean != null && bean.getData() != null && bean.getData().getExtramessage() != null) {

                    // markTime changes only when the response has an extra message; otherwise the
                    // previous value stays.
                    markTime = bean.getData().getExtramessage().getMarktime();
                }

                List<GetSubscribeGameVideoListResBean.DataBeanX> videos = JSON.parseArray(bean.getData().getBusinessdata(), GetSubscribeGameVideoListResBean.DataBeanX.class);
                // The indicator is stopped before the data is checked, so it ends on every
                // successful response, empty or not.
                if (refreshing) {
                    subscribeGameVideoRecyclerView.refreshComplete();//结束刷新或加载更多
                } else {
                    subscribeGameVideoRecyclerView.loadMoreComplete();
                }
                if (videos != null && videos.size() > 0) {
                    showVideoList();
                    // Example: with pageSize 10, a response of 10 groups enables load-more and
                    // moves page from 1 to 2. A response of 7 groups disables load-more and leaves
                    // page unchanged.
                    if (videos.size() < pageSize) {    //不足一页。关闭分页
                        subscribeGameVideoRecyclerView.setLoadingMoreEnabled(false);
                    } else {                           //满一页。请求成功后加一页，为下一页请求做准备
                        subscribeGameVideoRecyclerView.setLoadingMoreEnabled(true);
                        page += 1;
                    }
                    // Groups are appended to videoList before the adapter is updated, so the
                    // adapter sees the whole accumulated list.
                    videoList.addAll(videos);
                    refreshVideoAdapter();

                } else {//空数据
                    // An empty first page means there are no subscribed-game videos, so suggested
                    // games are shown instead; an empty later page only ends paging.
                    if (page == 1) {
                        loadGames();    //无短视频需展示默认游戏
                    } else {    //第二次及以上是无数据需要关闭分页
                        subscribeGameVideoRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (viewGone()) return;
                if (refreshing) {
                    subscribeGameVideoRecyclerView.refreshComplete();
                } else {
                    subscribeGameVideoRecyclerView.loadMoreComplete();
                }
                // A failure on the first page replaces the content with the error page. On later
                // pages the loaded groups stay and only a toast is shown.
                if (page == 1) {
                    showError(msg);
                } else {
                    showToast(msg + "");
                }
            }

            @Override
            public void onRequestFailed() {
                if (viewGone()) return;
                if (refreshing) {
                    subscribeGameVideoRecyclerView.refreshComplete();//结束刷新或加载更多
                } else {
                    subscribeGameVideoRecyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showError("网络请求失败");
                } else {
                    showToast("网络请求失败");
                }

            }
        });

    }

    private void loadGames() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", gamePage);
            object.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(getContext(), "getSubcrubeGame", "getSubcrubeGame", object, new RequestCallback() {


            @Override
            public void onRequestSuccess(ResponseBean bean) {
                if (viewGone()) return;
                List<GetSubcrubeGameListResBean.DataBean> resBeans = JSON.parseArray(bean.getData().getBusinessdata(), GetSubcrubeGameListResBean.DataBean.class);
                if (resBeans != null && resBeans.size() > 0) {  //空数据判断防止不显示游戏
                    // Example: pages 1 and 2 return games, so gamePage reaches 3. If page 3 is
                    // empty, gamePage goes back to 1 and the games already shown stay, so the next
                    // tap starts over.
                    gamePage++;
                    showGameList();
                    gameList = resBeans;
                    refreshGameAdapter();
                } else {
                    gamePage = 1;   //回到第一页循环
                }

            }

            @Override
            public void onRequestError(int code, String msg) {
                if (viewGone()) return;
                // Any game-list error replaces the whole content with the error page, whatever
                // page was requested.
                showError(msg + "");
            }

            @Override
            public void onRequestFailed() {
                if (viewGone()) return;
                showError("网络异常，请稍后再试");
            }
        });

    }

    private void subscribeGame(GetSubcrubeGameListResBean.DataBean dataBean) {
        presenter.subcrubeGame(dataBean.getGameid() + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The view may have been destroyed while the request ran. In that case
                // onDestroyView has nulled the adapter and the result is not applied.
                if (gameAdapter != null) {
                    gameAdapter.markSubscribed(dataBean);
                }
            }

            @Override
            public void onError(int code, String msg) {

                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("订阅失败");
            }
        });
    }

    private void unsubscribeGame(GetSubcrubeGameListResBean.DataBean dataBean) {

        presenter.unSubcrubeGame(dataBean.getGameid() + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (gameAdapter != null) {
                    gameAdapter.markUnsubscribed(dataBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("取消订阅失败");
            }
        });
    }


    /**
     * Each of the three show methods makes one content area visible and hides the others,
     * including the progress layout.
     */
    private void showGameList() {


        subscribeGameLayout.setVisibility(View.VISIBLE);
        subscribeGameVideoRecyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showVideoList() {


        subscribeGameLayout.setVisibility(View.GONE);
        subscribeGameVideoRecyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }


    private void showError(String msg) {


        defaultPage.setVisibility(View.VISIBLE);
        subscribeGameLayout.setVisibility(View.GONE);
        subscribeGameVideoRecyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);


        // A null or empty message falls back to a fixed text.
        String temp = TextUtils.isEmpty(msg) ? "数据异常" : msg;
        loaderrorMsgTxt.setText(temp + "");

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered for as long as the fragment is attached, so ReloadEvents arrive even while
        // its view is destroyed; onDetach unregisters.
        EventHelper.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventHelper.unregister(this);
    }

    /**
     * fragment重新加载标志
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSubscribeGame(ReloadEvent reloadEvent) {
        LogUtils.debug(" SubscribeGameFragment  onUpdateSubscribeGame");
        // The event only marks the data as stale; the reload happens on the next
        // setUserVisibleHint(true).
        needsReload = true;

    }


}

/*
 * A fragment that shows one page after another of game content (banners, games and videos) in a
 * vertical list, filtered by a game id chosen from a horizontal tag strip or from an expandable
 * flow layout of the same tags. The fragment arguments supply the content type, a game id and the
 * tab list; when tabs exist, the first tab's id replaces the argument id. Pull-to-refresh, tab
 * changes and the reload button call refresh, and scrolling to the bottom calls loadMore. Both end
 * in requestGameList, whose callback appends parsed items to the list the adapter shares and
 * advances the page. A sequence number drops responses that arrive after a newer refresh, and the
 * adapter's footer state (1 loading, 2 idle, 3 no more) controls whether scrolling may load
 * another page.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;
import com.jaltefen.yoco.beans.getgamelisttab.GetGameListTabResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩游戏列表
 */
public class GameListFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.game_tag_layout)
    TagFlowLayout gameTagLayout;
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
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.tag_recycler_view)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tag_more_down_img)
    ImageView tagMoreDownImg;
    @BindView(R.id.tag_layout)
    RelativeLayout tagLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tag_outside_layout)
    LinearLayout tagOutsideLayout;
    @BindView(R.id.tag_more_up_img)
    ImageView tagMoreUpImg;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @SuppressWarnings("CanBeFinal")
    private List<GetGameContentListResBean.DataBeanX.BusinessdataBean> gameList = new ArrayList<>();
    private MultiRecyclerAdapter adapter;
    /**
     * Next page to request, starting at 1; it is reset by refresh and incremented only after a
     * successful, non-empty response.
     */
    private int page = 1;
    /**
     * Page size sent as "limit"; a response with fewer items marks the footer as having no more,
     * e.g. 4 items returned is less than 6, so the footer state becomes 3.
     */
    private final int pageLimit = 6;
    private final int videoLimit = 5;
    private final int gameLimit = 3;
    private final int topVideoLimit = 10;
    private String gameId;//标签id
    private String contentType;//游戏内容类型
    private List<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean> tabList;//tab列表
    /**
     * Chooses what the callbacks reset: true stops the swipe spinner, false returns the footer to
     * idle.
     */
    private boolean refreshing = true;//是否被刷新了
    private CommonAdapter tagAdapter;
    private TagAdapter tagFlowAdapter;
    /**
     * Index into tabList shared by the strip and the flow layout, so both highlight the same tag.
     */
    private int selectedTag = 0;//默认选中第1个
    /**
     * Taken from the latest response's extramessage and forwarded to the video detail screen.
     */
    private long markTime;//记录时间
    /**
     * Generation counter; each request captures it, and a refresh increments it so callbacks of
     * earlier requests return without touching the list.
     */
    private int requestSeq;//当前列表请求序号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_list, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Loads lazily the first time the page becomes visible with an empty list, and only while the
     * fragment has a context.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (gameList.size() <= 0) {
                if (getContext() != null) {
                    requestGameList();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Resets paging to page 1 and bumps requestSeq before requesting, so older in-flight responses
     * are ignored; the adapter must already exist because the footer is set to loading here.
     */
    public void refresh() {
        requestSeq++;
        page = 1;
        refreshing = true;
        adapter.setFootState(1);// 加载中
        requestGameList();
    }

    /**
     * Leaves page and requestSeq unchanged, so the request asks for the next page; the caller has
     * already set the footer to loading.
     */
    public void loadMore() {
        refreshing = false;
        requestGameList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagOutsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the area around the expanded tag panel closes it.
                tagOutsideLayout.setVisibility(View.GONE);
            }
        });
        // 设置recyclerview属性
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 初始化下拉刷新控件
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(ViewGroup.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleItemTop = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh is enabled only when the first child's top is at or below the
                // list top, i.e. the list is scrolled fully up, so a downward drag mid-list
                // scrolls instead of refreshing.
                setSwipeEnabled(firstVisibleItemTop >= 0);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolling can trigger paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();// 可见的列表中的Item个数
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (adapter.getFootState() == 2) {// 空闲
                        // Triggers when the last visible item reaches the end of the list, e.g.
                        // first visible 4 plus 3 visible children is at least 7 total items;
                        // setting the footer to loading first stops later scroll events from
                        // starting a second request.
                        if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                            adapter.setFootState(1);// 加载中
                            loadMore();//加载更多
                        }
                    }
                }
            }
        });
        // Created before the arguments are read, so the adapter exists before any request callback
        // uses it.
        initAdapter();

        gameId = getArguments().getString("gameid", "");
        contentType = getArguments().getString("type", "");
        //noinspection unchecked
        tabList = (List<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean>) getArguments().getSerializable("data");
        // With tabs, initTabs overrides gameId with the first tab's id; without them, the tag bar
        // is hidden and the argument id is used.
        if (tabList != null && tabList.size() > 0) {
            initTabs(tabList);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void setSwipeEnabled(boolean b) {
        swipeRefreshLayout.setEnabled(b);
    }

    @OnClick({R.id.reload_btn, R.id.tag_more_down_img, R.id.tag_more_up_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Reloads from page 1, which also replaces the error page on success.
                refresh();
                break;
            case R.id.tag_more_up_img:
            case R.id.tag_more_down_img:
                // Both arrows toggle the same expanded panel, so each one opens it when closed and
                // closes it when open.
                if (tagOutsideLayout.getVisibility() == View.VISIBLE) {
                    tagOutsideLayout.setVisibility(View.GONE);
                } else {
                    tagOutsideLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化tab game列表
     *
     * @param tabList tab列表
     */
    private void initTabs(final List<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean> tabList) {
        // Matches the default selectedTag of 0, so the first request filters by the highlighted
        // tab.
        gameId = "" + tabList.get(0).getGame_id();
        // 设置recyclerview属性
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new CommonAdapter<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean>(getContext(), R.layout.item_tag_game, tabList) {
            @Override
            protected void convert(ViewHolder holder, GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean bean, final int position) {
                // Only the text colour marks the selected tag in the strip.
                if (selectedTag == position) {
                    holder.setTextColor(R.id.tag_txt, ContextCompat.getColor(getContext(), R.color.blue_light));
                    holder.setBackgroundRes(R.id.tag_item_layout, R.drawable.tag_game_bg_unselected);
                } else {
                    holder.setTextColor(R.id.tag_txt, ContextCompat.getColor(getContext(), R.color.text_color_black_title));
                    holder.setBackgroundRes(R.id.tag_item_layout, R.drawable.tag_game_bg_unselected);
                }
                holder.setText(R.id.tag_txt, bean.getGamename());
                holder.setOnClickListener(R.id.tag_item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured for this row becomes the selection for both tag
                        // views.
                        selectedTag = position;
                        onTabSelected();
                    }
                });
            }
        };
        tagRecyclerView.setAdapter(tagAdapter);
        initFlowTags(tabList);
    }

    /**
     * 初始化流布局标签
     *
     * @param tabList tab列表
     */
    private void initFlowTags(final List<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean> tabList) {
        tagFlowAdapter = new TagAdapter<GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean>(tabList) {
            @Override
            public View getView(FlowLayout parent, int position, GetGameListTabResBean.DataBeanX.BusinessdataBean.DataBean bean) {
                // Inflated per tag without attaching it; the flow layout adds the returned view
                // itself.
                View gameView = LayoutInflater.from(getContext()).inflate(R.layout.item_tag_game, gameTagLayout, false);
                TextView textView = (TextView) gameView.findViewById(R.id.tag_txt);
                LinearLayout tagLayout = (LinearLayout) gameView.findViewById(R.id.tag_item_layout);
                textView.setText("" + bean.getGamename());
                if (selectedTag == position) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_light));
                    tagLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tag_game_bg_selected));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                    tagLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tag_game_bg_unselected));
                }
                return gameView;
            }
        };
        gameTagLayout.setAdapter(tagFlowAdapter);
        gameTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectedTag = position;
                final LinearLayoutManager lm = (LinearLayoutManager) tagRecyclerView.getLayoutManager();
                // Keeps the horizontal strip showing the same tag that was picked in the expanded
                // panel.
                lm.scrollToPosition(selectedTag);
                onTabSelected();
                // The panel is open when a tag in it is tapped, so this toggle closes it.
                tagMoreUpImg.performClick();// 子视图点击事件
                return false;
            }
        });
    }

    private void onTabSelected() {
        // Both tag views are redrawn so they highlight the new selectedTag, then the list restarts
        // at page 1 for that tag's game id.
        tagFlowAdapter.notifyDataChanged();
        tagAdapter.notifyDataSetChanged();
        gameId = "" + tabList.get(selectedTag).getGame_id();
        refresh();
    }

    private void initAdapter() {
        // Created once with the click handlers; later calls, such as after each successful page,
        // only refresh the existing adapter.
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(getContext(), gameList, new MultiRecyclerAdapter.GameActionListener() {
                @Override
                public void onBannerClick(int position, BannerBean bean) {
                    EventTracker.onEvent(getContext(), "event_home_search_click");
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", "" + bean.getUrl());
                    // The share flag is true only when the banner's extra isshare equals 1.
                    bundle.putBoolean("IS_SHARE", bean.getExtra().getIsshare() == 1);
                    bundle.putString("TITLE", "" + bean.getExtra().getTitle());
                    bundle.putString("IMG", "" + bean.getImage());
                    bundle.putString("DES", "" + bean.getExtra().getDescription());
                    bundle.putString("DTYPE", "4");
                    bundle.putString("VID", "" + bean.getId());
                    ActivityNavigator.getInstance().startActivity(getActivity(), WebViewActivity.class, bundle);
                }

                @Override
                public void onGameClick(int position, GameInfoBean bean) {
                    EventTracker.onEvent(getContext(), "event_game_game_click");
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", bean.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }

                @Override
                public void onLinkClick(String configId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FLAG", "recommendSubscribe");//推荐订阅
                    bundle.putString("configid", configId);//配置id
                    ActivityNavigator.getInstance().startActivity(getContext(), SubscribeGameActivity.class, bundle);
                }

                @Override
                public void onTagClick(String configId, String toptime) {
                    Bundle bundle = new Bundle();
                    bundle.putString("configid", configId);
                    bundle.putString("toptime", toptime);
                    ActivityNavigator.getInstance().startActivity(getActivity(), TopDetailActivity.class, bundle);
                }

                /**
                 *
                 * @param videoList 列表
                 * @param position  位置
                 */
                @Override
                public void onVideoListClick(List<VideoInfoBean> videoList, int position, int total, String topName, boolean topSel) {
                    EventTracker.onEvent(getContext(), "event_game_video_click");
                    Bundle bundle = new Bundle();
                    VideoDetailBean videoDetailBean = new VideoDetailBean();
                    // The detail screen receives the clicked list and position, plus the gameid of
                    // the clicked video, the top name and the total as string params, with vtype
                    // 5, limit 5 and page 2; topSel decides whether it may load more.
                    videoDetailBean.setVtype(5);
                    videoDetailBean.setLoadMore(topSel);
                    videoDetailBean.setLimit(5);
                    videoDetailBean.setPage(2);
                    videoDetailBean.setMarktime(markTime);
                    videoDetailBean.setParams(videoList.get(position).getGameid() + "");
                    videoDetailBean.setParams1("" + topName);
                    videoDetailBean.setParams2(total + "");
                    videoDetailBean.setPosition(position);
                    videoDetailBean.setVideoList(videoList);
                    bundle.putSerializable("VideoDetailActivity", videoDetailBean);
                    ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                }

            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void requestGameList() {
        // All values are sent as strings, built by concatenation with an empty string.
        JSONObject gameJson = new JSONObject();
        try {
            gameJson.put("type", "" + contentType);
            gameJson.put("gameid", gameId + "");
            gameJson.put("page", page + "");
            gameJson.put("limit", pageLimit + "");
            gameJson.put("videolimit", videoLimit + "");
            gameJson.put("topvideolimit", topVideoLimit + "");
            gameJson.put("gamelimit", gameLimit + "");
        } catch (JSONException e) {
            // A build failure makes no request and puts the footer back to idle.
            showToast("数据错误");
            adapter.setFootState(2);
            e.printStackTrace();
            return;
        }
        // Captured so each callback can tell whether a refresh started after this request.
        final int seq = requestSeq;
        RequestManager.getInstance().post(getContext(), "getGameListContent", "getGameListContent", gameJson, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                if (seq != requestSeq) {
                    return;
                }
                // markTime keeps its previous value when the response carries no extramessage.
                if (responseBean.getData() != null && responseBean.getData().getExtramessage() != null) {
                    markTime = responseBean.getData().getExtramessage().getMarktime();
                }

                List gameList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetGameContentListResBean.DataBeanX.BusinessdataBean.class);

                if (gameList != null && gameList.size() > 0) {
                    if (refreshing) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    adapter.setFootState(2);// 空闲
                    // A short page means the server has no further items, so the footer stops
                    // scroll loading.
                    if (adapter != null && gameList.size() < pageLimit) {
                        adapter.setFootState(3);// 没有更多
                    }
                    // On page 1 the old items are cleared before the new ones are added, so a
                    // refresh replaces the list instead of appending to it.
                    if (page == 1) {//首次请求数据或者请求第一页数据是，清空原始数据
                        if (GameListFragment.this.gameList != null && GameListFragment.this.gameList.size() > 0) {
                            GameListFragment.this.gameList.clear();
                        }
                    }

                    showContent();
                    // The page advances only here, after items were received, so a failed page is
                    // requested again by the next scroll.
                    page++;
                    GameListFragment.this.gameList.addAll(gameList);
                    initAdapter();//初始化适配器
                } else {
                    if (refreshing) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // An empty first page shows the error page with its default text, because an
                    // empty message leaves the text unchanged; an empty later page only ends
                    // paging.
                    if (page == 1) {
                        adapter.setFootState(3);// 没有更多
                        showError("");
                    } else {
                        adapter.setFootState(3);// 没有更多
                    }
                }
            }

            @Override
            public void onRequestError(int i, String s) {
                if (seq != requestSeq) {
                    return;
                }
                // After a failed load-more the footer goes back to idle, so scrolling can retry
                // the same page.
                if (refreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    adapter.setFootState(2);
                }
                // A failure on the first page replaces the list with the error page showing the
                // server message; on later pages the loaded items stay and a toast is shown.
                if (page == 1) {
                    showError("" + s);
                } else {
                    showToast("" + s);
                }
            }

            @Override
            public void onRequestFailed() {
                if (seq != requestSeq) {
                    return;
                }
                if (refreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    adapter.setFootState(2);
                }
                // Same split as onRequestError, but with no message from the server.
                if (page == 1) {
                    showError("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Switches from the placeholder page back to the list.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the load-error state on the placeholder page.
     */
    private void showError(String msg) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        // An empty message keeps whatever text the error view already holds.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText("" + msg);
        }
    }
}

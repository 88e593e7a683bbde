/*
 * Shows the games the user follows, paged from the server, plus a row of up to three recommended
 * games that can be followed or unfollowed in place. onCreate configures both RecyclerViews and
 * fetches page 1 of followed games. loadFollowedGames posts page and limit, appends results to
 * followedGames and builds or refreshes followedAdapter, while page and isRefresh carry state
 * between requests and XRecyclerView's refresh and load-more callbacks. When the first page is
 * short or empty, the recommend section is shown and loadRecommendGames replaces recommendGames.
 * Following and unfollowing update a game's flag and count locally once the server confirms.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.NumberFormatter;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的游戏社区
 */

public class FollowedCommunityActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.recommend_recycler_view)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.game_recycler_view)
    XRecyclerView gameRecyclerView;
    private CommonAdapter followedAdapter;//关注的游戏
    private CommonAdapter recommendAdapter;//智能推荐的游戏

    /**
     * Sends the follow and unfollow requests for the recommend row; it is created in onCreate
     * before any request is made.
     */
    private SubcrubeGamePresenter subscribePresenter;
    /**
     * Advances only after a non-empty successful reply, so a failed or empty request leaves it
     * unchanged. onRefresh resets it to 1.
     */
    private int page = 1;//页数
    /**
     * Serves as both the limit sent to the server and the full-page threshold: a reply with fewer
     * items than this turns load-more off.
     */
    private int pageSize = 20;//每页显示的个数
    /**
     * followedGames accumulates across pages and is cleared only when page 1 succeeds again.
     * recommendGames is replaced whole on each recommendation reply. The adapters are built over
     * these same list objects.
     */
    private List<GameInfoBean> followedGames = new ArrayList<>();
    private List<GameInfoBean> recommendGames = new ArrayList<>();
    /**
     * Reassigned on every recommend item bind, so it only ever holds the most recently bound
     * item's layout.
     */
    private LinearLayout itemLayout;
    /**
     * Read once in onCreate and used to size each recommend item.
     */
    private int screenWidth;
    /**
     * Set by onRefresh and onLoadMore, so each completion callback calls refreshComplete or
     * loadMoreComplete to match the request.
     */
    private boolean isRefresh = true;

    @BindView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.change_txt)
    TextView changeTxt;
    @BindView(R.id.data_layout)
    RelativeLayout dataLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    //NO DATA
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.nodata_img)
    ImageView nodataImg;
    @BindView(R.id.title_follow_txt)
    TextView titleFollowTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before ButterKnife.bind, which looks up every @BindView id in
        // it.
        addContentView(R.layout.activity_followed_community);
        ButterKnife.bind(this);
        // Set before the presenter, list setup and first request below, all of which use activity
        // as their Context.
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("我关注的社区");
        subscribePresenter = new SubcrubeGamePresenter(activity);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // The title bar's back button goes through onBackPressed, so it also sets RESULT_OK.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Lists are configured before the first request, so its callback finds layout managers and
        // the loading listener already in place.
        initList();
        loadFollowedGames();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gameRecyclerView.setLayoutManager(linearLayoutManager);
        gameRecyclerView.setLoadingListener(this);
        // Pull-to-refresh and load-more both start disabled. Load-more is switched on only after a
        // page returns a full pageSize items, and with pull disabled, onRefresh is reached here
        // only through onLoginSuccess.
        gameRecyclerView.setPullRefreshEnabled(false);
        gameRecyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal manager, so the recommended games sit side by side in one row.
        recommendRecyclerView.setLayoutManager(manager);
    }

    @OnClick(R.id.change_txt)
    public void onViewClicked() {
        loadRecommendGames();
    }

    /**
     * 更新关注的游戏适配器
     */
    private void updateFollowedAdapter() {
        // Built once over followedGames and reused. Later calls hand the same list back through
        // setData.
        if (null == followedAdapter) {
            followedAdapter = new CommonAdapter<GameInfoBean>(activity, R.layout.item_recycler_community_followed_game, followedGames) {
                @Override
                protected void convert(ViewHolder holder, final GameInfoBean game, int position) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.game_icon_img), game.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
                    holder.setText(R.id.game_name_txt, game.getGamename());
                    holder.setText(R.id.follow_txt, "关注 " + ScreenUtils.formatCount(game.getSubscribecount()));
                    // The new-post badge appears only for a positive unread count. The else branch
                    // hides it again because a recycled holder may still show a previous game's
                    // badge.
                    if (game.getNoreadcount() > 0) {
                        holder.setVisible(R.id.no_read_count_txt, true);
                        holder.setText(R.id.no_read_count_txt, NumberFormatter.formatBadgeCount(game.getNoreadcount()) + "新帖");
                    } else {
                        holder.setVisible(R.id.no_read_count_txt, false);
                    }
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", game.getGameid());
                            ActivityNavigator.getInstance().startActivity(activity,CommunityDetailActivity.class,bundle);
                        }
                    });
                }
            };
            gameRecyclerView.setAdapter(followedAdapter);
        } else {
            followedAdapter.setData(followedGames);
        }
    }

    /**
     * 更新智能推荐的游戏适配器
     */
    private void updateRecommendAdapter() {
        if (null == recommendAdapter) {
            recommendAdapter = new CommonAdapter<GameInfoBean>(activity, R.layout.item_recycler_game_recommend_subscribe_game, recommendGames) {
                @Override
                protected void convert(ViewHolder holder, final GameInfoBean game, int position) {
                    // Sizes the item so three fit across the screen after 50dp is reserved. For
                    // example, on a 1080px-wide screen at density 3, 50dp is 150px, so each item
                    // is (1080 - 150) / 3 = 310px.
                    itemLayout = (LinearLayout) holder.getView(R.id.item_layout);
                    LinearLayout.LayoutParams top_layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    top_layoutParams.width = (screenWidth - DensityUtils.dp2px(activity, 50.0F)) / 3;
                    itemLayout.setLayoutParams(top_layoutParams);
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.game_icon_img), game.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
                    holder.setText(R.id.game_name_txt, game.getGamename());
                    holder.setText(R.id.subscribe_num_txt, "关注 " + ScreenUtils.formatCount(game.getSubscribecount()));
                    // An issubscribe value of 1 shows the followed style with no background. Any
                    // other value shows the follow button with its rounded background.
                    if (game.getIssubscribe() == 1) {
                        holder.setText(R.id.subscribe_btn, "已关注");
                        holder.setTextColor(R.id.subscribe_btn, ContextCompat.getColor(activity, R.color.text_color_black_content));
                        holder.setBackground(R.id.subscribe_btn, (Drawable) null);
                    } else {
                        holder.setText(R.id.subscribe_btn, "关注");
                        holder.setTextColor(R.id.subscribe_btn, ContextCompat.getColor(activity, R.color.text_color_black_title));
                        holder.setBackground(R.id.subscribe_btn, ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
                    }
                    holder.setOnClickListener(R.id.subscribe_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is read at click time, not bind time, so after a follow
                            // succeeds, the same listener sends an unfollow on the next tap.
                            if (game.getIssubscribe() == 1) {
                                unsubscribeGame(game);
                            } else {
                                subscribeGame(game);
                            }
                        }
                    });
                    // Both lists open the detail screen the same way, passing the game's id in a
                    // Bundle under the key game_id.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", game.getGameid());
                            ActivityNavigator.getInstance().startActivity(activity,CommunityDetailActivity.class,bundle);
                        }
                    });
                }
            };
            recommendRecyclerView.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.setData(recommendGames);
        }
    }

    /**
     * 获取关注的游戏列表数据
     */
    private void loadFollowedGames() {
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent.
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getSubscribeGameHistoryList", "getSubscribeGameHistoryList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean datasBean) {
                List<GameInfoBean> mHomeInfoData = JSON.parseArray(datasBean.getData().getBusinessdata(), GameInfoBean.class);
                // A null or empty reply skips spinner completion and takes the else branch. A
                // non-empty reply ends whichever spinner, refresh or load-more, matches the
                // request that set isRefresh.
                if (null != mHomeInfoData && mHomeInfoData.size() > 0) {
                    if (isRefresh) {
                        gameRecyclerView.refreshComplete();
                    } else {
                        gameRecyclerView.loadMoreComplete();
                    }
                    // For example, with pageSize 20, a 20-item reply keeps load-more on and page
                    // moves to 2, while a 7-item reply turns load-more off.
                    if (mHomeInfoData.size() < pageSize) {
                        gameRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        gameRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // On page 1 the old items are cleared so a refresh replaces them rather than
                    // duplicating them, and a short first page also brings up the recommend
                    // section.
                    if (page == 1) {
                        if (mHomeInfoData.size() < pageSize) {
                            showRecommendLayout();
                        }
                        if (null != followedGames && followedGames.size() > 0) {
                            followedGames.clear();
                        }
                    }
                    page++;
                    showData();
                    followedGames.addAll(mHomeInfoData);
                    updateFollowedAdapter();
                } else {
                    // An empty first page shows the no-data view together with recommendations. An
                    // empty later page just stops further load-more.
                    if (page == 1) {
                        showRecommendLayout();
                        showNoData2();
                    } else {
                        gameRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onRequestError(int loadingType, String message) {
                // The spinner matching the request is stopped. A failure on page 1 replaces the
                // screen with the load-error view, while later pages only show a toast and keep
                // the items already loaded.
                if (isRefresh) {
                    gameRecyclerView.refreshComplete();
                } else {
                    gameRecyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showLoadErrorMsg("" + message);
                } else {
                    showToast("" + message);
                }
            }

            @Override
            public void onRequestFailed() {
                // Handled the same way as onRequestError, but with a fixed network message instead
                // of the server's.
                if (isRefresh) {
                    gameRecyclerView.refreshComplete();
                } else {
                    gameRecyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showLoadErrorMsg("网络异常，请稍后再试");
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 获取智能推荐的3个游戏的数据
     */
    private void loadRecommendGames() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Always requests page 1 with a limit of 3, so each request yields at most a fresh
            // first set rather than paging onward.
            jsonObject.put("page", 1);
            jsonObject.put("limit", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getRecommendGameList", "getRecommendGameList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean datasBean) {
                List<GameInfoBean> mHomeInfoData = JSON.parseArray(datasBean.getData().getBusinessdata(), GameInfoBean.class);
                if (null != mHomeInfoData && mHomeInfoData.size() > 0) {
                    // Cleared and refilled in place because recommendAdapter was built over this
                    // same list object.
                    recommendGames.clear();
                    recommendGames.addAll(mHomeInfoData);
                    updateRecommendAdapter();
                }
            }

            @Override
            public void onRequestError(int loadingType, String message) {
                showToast("" + message);
            }

            @Override
            public void onRequestFailed() {
                showToast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * 为游戏加关注
     */
    private void subscribeGame(final GameInfoBean game) {
        // The id is sent as a string. The flag and count change only in onSuccess, so a rejected
        // or failed request leaves the button as it was.
        subscribePresenter.subcrubeGame(game.getGameid() + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean datasBean) {
                game.setIssubscribe(1);
                // The count is adjusted locally rather than re-fetched: for example, 41 followers
                // become 42 and the button switches to the followed style.
                game.setSubscribecount(game.getSubscribecount() + 1);
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int loadingType, String message) {
                ToastManager.getInstance().show(activity, "" + message);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(activity, "网络请求失败，请稍后再试");
            }
        });
    }

    private void unsubscribeGame(final GameInfoBean game) {
        // Mirrors subscribeGame: on success the flag drops to 0 and the count falls by one, for
        // example from 42 to 41.
        subscribePresenter.unSubcrubeGame(game.getGameid() + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean datasBean) {
                game.setIssubscribe(0);
                game.setSubscribecount(game.getSubscribecount() - 1);
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int loadingType, String message) {
                ToastManager.getInstance().show(activity, "" + message);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(activity, "网络请求失败，请稍后再试");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh and restarts from page 1. The page-1 branch of the
        // success callback then clears followedGames before adding new items.
        isRefresh = true;
        page = 1;
        loadFollowedGames();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current page, which already points one past the last page loaded successfully.
        isRefresh = false;
        loadFollowedGames();
    }

    @Override
    public void onLoginSuccess() {
        // After login, the followed list is reloaded from page 1 as a refresh.
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        // Every back press, whether from the key or the title bar, finishes the activity with
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 关注的游戏无数据时显示
     */
    private void showNoData2() {
        // Requests recommendations, then swaps the data layout out for the no-data layout after
        // the base class's showContent.
        loadRecommendGames();
        showContent();
        dataLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showData() {
        // The base class's showContent runs first, then the data layout replaces the no-data
        // layout.
        showContent();
        dataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * 显示智能推荐布局
     */
    private void showRecommendLayout() {
        // The section becomes visible before the request, so it shows whatever recommendations are
        // already loaded until the reply arrives.
        recommendLayout.setVisibility(View.VISIBLE);
        loadRecommendGames();
    }
}

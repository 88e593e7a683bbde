/*
 * Fragment showing one tab of search results in an XRecyclerView, for the result type chosen by
 * setSearchType. A keyword arrives through searchKeyword or, when the tab becomes visible, from
 * SearchActivity.getKeyword; either path resets paging, shows the loading panel and calls
 * requestSearch. The request callback parses the reply into dataClass objects, appends them to
 * items and hands them to the adapter. Pull-to-refresh and load-more reuse requestSearch, with
 * refreshMode telling the callback which spinner to finish. Alongside the list it tracks one
 * playing video row in playingHolder, started when scrolling settles, stopped when that row leaves
 * view, and paused or resumed by the PrimaryItemListener hooks.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is used only to type the unchecked casts of dataClass and the list parsed from each reply.
 */
public class SearchGameFragment<T extends ViewTypeProvider> extends BaseFragment implements PrimaryItemListener, XRecyclerView.LoadingListener {

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    Unbinder unbinder;

    @BindView(R.id.search_game_recycler_view)
    XRecyclerView recyclerView;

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
     * Next page to request, counting from 1. Each non-empty successful reply increments it, so
     * after page 1 has loaded it holds 2 and onLoadMore asks for page 2.
     */
    private int page = 1;
    /**
     * Counts the requests sent. Each requestSearch captures the incremented value, and the success
     * callback drops a reply whose captured number is no longer the latest, for example when a new
     * keyword is searched before the previous reply arrives.
     */
    private int requestSeq = 0;
    /**
     * Sent as limit. A reply shorter than this turns load-more off.
     */
    private final int pageSize = 20;
    /**
     * Sent as type in each request. setSearchType also uses it to pick dataClass: 1 and 3 parse as
     * VideoInfoBean and 4 as UserBean, while any other value leaves dataClass unchanged.
     */
    private int searchType = 1;
    // 0: 首次加载, 1: 下拉刷新, 2: 加载更多
    private int refreshMode = 0;

    /**
     * Backing list handed to the adapter. A successful page-1 reply clears it before appending.
     */
    private List<ViewTypeProvider> items = new ArrayList<>();
    /**
     * Last keyword searched. Incoming keywords are compared against it so that the same keyword
     * does not start a second search.
     */
    private String keyword = "";
    /**
     * Set in onAttach, or by searchKeyword if that runs first. It is used for the layout manager,
     * the adapter, requests and history.
     */
    private Context context;
    /**
     * Element class for JSON.parseArray. It stays null until setSearchType picks one.
     */
    private Class<T> dataClass = null;
    /**
     * Created lazily by the first searchKeyword call that changes the keyword.
     */
    private SearchHistoryCache historyCache;  //!< 搜索历史
    /**
     * Built once by initAdapter when the first data arrives; later calls only pass items to it
     * again.
     */
    private MultiRecyclerAdapter adapter;

    /**
     * Reset to null when its row scrolls out of view, on refresh and on a new keyword.
     */
    private ViewHolderVideo playingHolder; // 正在播放的视频 holder
    /**
     * Remembered so that onActivityResult knows which row's frame the detail screen borrowed.
     */
    private ViewHolderVideo clickedHolder; // 被点击的视频 holder

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_game, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the list: a vertical layout, this fragment as the refresh and load-more listener,
     * load-more off until a full page arrives, autoplay when scrolling stops, and a check on the
     * playing video whenever a row detaches.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only on idle, so autoplay is tried once when a scroll or fling ends rather
                // than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCenteredVideo();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any row detaching triggers the check; releaseOffscreenVideo itself decides
                // whether the playing row is still fully visible.
                releaseOffscreenVideo();
            }
        });
    }

    /**
     * As in the home/search twin: the shown tab's playing video covers the window in landscape and
     * goes back to its row (under the row's play image and duration) in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playingHolder == null || !getUserVisibleHint()) {
            return;
        }
        // The video layout is removed from its current parent before it is added to the content
        // root or back into its row frame, because a View can have only one parent.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ((ViewGroup) playingHolder.videoLayout.getParent()).removeView(playingHolder.videoLayout);
        if (landscape) {
            ((ViewGroup) getActivity().findViewById(android.R.id.content)).addView(playingHolder.videoLayout);
        } else {
            playingHolder.videoFrameLayout.addView(playingHolder.videoLayout, 0);
        }
        // setFlags with the FLAG_FULLSCREEN mask sets that flag in landscape and clears it in
        // portrait, leaving the other window flags untouched.
        getActivity().getWindow().setFlags(landscape ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns false, after asking the activity for portrait, while a video is playing in
     * landscape; in every other case it returns true.
     */
    @Override
    public boolean isReady() {
        // back first leaves a full-screen video
        if (playingHolder != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * When the tab becomes visible it re-reads SearchActivity's keyword and starts a fresh page-1
     * search only if that keyword differs from the last one searched, so returning to a tab whose
     * results are current sends no request. Unlike searchKeyword, this path neither stops the
     * playing video nor records history.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            String currentKeyWord = ((SearchActivity) getActivity()).getKeyword();
            if (!keyword.equals(currentKeyWord)) {
                refreshMode = 0;
                this.keyword = currentKeyWord;
                page = 1;
                showLoadingState();
                requestSearch(currentKeyWord);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Needs to run before the first request, because requestSearch sends searchType and the
     * callback parses with dataClass. The Class<T> casts are unchecked.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
        switch (this.searchType) {
            case 1://视频
                dataClass = (Class<T>) VideoInfoBean.class;
                break;
            case 3:
                dataClass = (Class<T>) VideoInfoBean.class;
                break;
            case 4://用户
                dataClass = (Class<T>) UserBean.class;
                break;
        }
    }

    /**
     * Entry point for a new search. The context argument is used only when onAttach has not run
     * yet. A keyword equal to the last one is ignored; otherwise paging restarts at page 1, the
     * playing video stops, the request goes out, and the keyword is saved to history.
     */
    public void searchKeyword(Context context, String searchKeyword) {
        if (this.context == null) {
            this.context = context;
        }
        if (!keyword.equals(searchKeyword)) {
            refreshMode = 0;
            keyword = searchKeyword;
            page = 1;
            showLoadingState();
            if (playingHolder != null) {
                playingHolder.stop();
                playingHolder = null;
            }
            requestSearch(searchKeyword);

            if (historyCache == null) {
                historyCache = new SearchHistoryCache(this.context);
            }
            historyCache.saveKeyword(searchKeyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The first call builds the adapter over items, with the home adapter's ItemEventListener
     * callbacks below, and attaches it to the list. Later calls hand the same list back through
     * setItems.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(context, items, new com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener() {
                @Override
                public void onVideoSectionClicked(ViewHolderVideo holder, int parentHorScrollType) {
                    clickedHolder = holder;
                    if (playingHolder == null) {
                        playingHolder = holder;
                        playingHolder.play();
                        VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                    } else {
                        if (playingHolder.equals(clickedHolder)) {
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else {
                            // Example: A is playing and B is clicked. A pauses and B plays and
                            // lends its layout, but playingHolder stays A; onActivityResult later
                            // stops B and resumes A.
                            playingHolder.pause();
                            clickedHolder.play();
                            VideoDetailHolder.getInstance().setFrameLayout(clickedHolder.videoLayout);
                        }
                    }

                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the row's video info, its adapter position as
                    // index, and the horizontal scroll state of the parent row.
                    bundle.putSerializable("videoItem", holder.videoInfo);
                    bundle.putBoolean("isAnim", true);
                    bundle.putInt("scrollState", parentHorScrollType);
                    bundle.putInt("index", holder.position);
                    intent.putExtras(bundle);
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(context),
                            holder.videoFrameLayout, "video");
                    startActivityForResult(intent, 100, optionsCompat.toBundle());
                }

                //类别组标题点击事件      未启用
                @Override
                public void onSectionClicked(int position) {
                }

                @Override
                public void onPostSectionClicked(ViewHolderPost holder, int parentHorScrollType) { //图文
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", "" + holder.bean.getVid());
                    bundle.putInt("scrollState", parentHorScrollType);
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }

                @Override
                public void onImageClicked(ArrayList<String> images, int index, View view) {
                    ImageBrowseActivity.start(getActivity(), images, index, view);
                }

                @Override
                public void onUserClicked(UserBean bean) {
                    Bundle bundle = new Bundle();
                    // The profile counts as the user's own only when a uid is stored and it equals
                    // the clicked user's uid as text; with no stored uid, SELF is false.
                    String currentId = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                    boolean isSelf = !TextUtils.isEmpty(currentId) && currentId.equals("" + bean.getUid());
                    bundle.putString("UID", "" + bean.getUid());
                    bundle.putBoolean("SELF", isSelf);
                    ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                }

                @Override
                public void onVideoClicked(ViewHolderVideo holder) {
                    if (playingHolder != null) {
                        playingHolder.stop();
                    }
                    playingHolder = holder;
                    playingHolder.play();
                }

                @Override
                public boolean checkLoggedIn() {
                    // The login check is delegated to the context, which is cast to
                    // SearchActivity.
                    return ((SearchActivity) context).isLoggedIn();
                }
            });
            adapter.setTitleEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Stops and forgets the playing video as soon as its texture view is not fully visible.
     * getLocalVisibleRect gives the visible part in the view's own coordinates, so a fully visible
     * view has top 0 and bottom equal to its height. For example, a 300-pixel view scrolled half
     * out reports top 150 or bottom 150 and is stopped.
     */
    private void releaseOffscreenVideo() {
        if (playingHolder == null) {
            return;
        }
        Rect visibleRect = new Rect();
        playingHolder.videoTextureView.getLocalVisibleRect(visibleRect);
        if (visibleRect.top != 0 || visibleRect.bottom != playingHolder.videoTextureView.getHeight()) {
            playingHolder.stop();
            playingHolder = null;
        }
    }

    /**
     * Plays the first row in the visible range whose texture view is fully on screen. Rows are
     * looked up by a view tag equal to the layout position minus one. For example, visible
     * positions 3 to 5 give indexes 2 to 4, and the loop tries tags 2 through 5. The loop returns
     * at the first tag with no view.
     */
    private void playCenteredVideo() {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisibleIndex = manager.findFirstVisibleItemPosition() - 1;
            int lastVisibleIndex = manager.findLastVisibleItemPosition() - 1;
            LogUtils.error("first:" + firstVisibleIndex + "    last:" + lastVisibleIndex);
            for (int i = 0; i <= lastVisibleIndex - firstVisibleIndex + 1; i++) {
                View view = recyclerView.findViewWithTag(firstVisibleIndex + i);
                if (view == null) {
                    return;
                }
                ViewHolderVideo holder = (ViewHolderVideo) recyclerView.getChildViewHolder(view);
                Rect visibleRect = new Rect();
                holder.videoTextureView.getLocalVisibleRect(visibleRect);
                if (visibleRect.top == 0 && visibleRect.bottom == holder.videoTextureView.getHeight()) {
                    // A matching tag means the fully visible row is already the one playing, so
                    // nothing changes.
                    if (playingHolder != null && playingHolder.rootView.getTag().toString().equals(holder.rootView.getTag().toString())) {
                        return;
                    } else {
                        if (playingHolder != null) {
                            playingHolder.stop();
                        }
                        playingHolder = holder;
                        playingHolder.play();
                        return;
                    }
                }
            }
        }
    }


    /**
     * After returning from the detail screen, moves the shared video frame out of its current
     * parent and back into the list. It goes to index 0 of the playing holder if that was the
     * clicked one, otherwise to index 0 of the clicked holder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FrameLayout frameLayout = VideoDetailHolder.getInstance().getFrameLayout();
            ViewParent parent = frameLayout.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(frameLayout);
            }
            if (playingHolder != null && playingHolder.equals(clickedHolder)) {
                playingHolder.videoFrameLayout.addView(frameLayout, 0);
            } else {
                clickedHolder.videoFrameLayout.addView(frameLayout, 0);
                // Here the clicked row was only a temporary player for the detail screen, so it
                // stops and the earlier playing row resumes.
                clickedHolder.stop();
                playingHolder.resume();
            }
        }
    }

    /**
     * Pull-to-refresh stops the playing video, restarts at page 1 and re-reads the keyword from
     * SearchActivity instead of using the stored one.
     */
    @Override
    public void onRefresh() {
        if (playingHolder != null) {
            playingHolder.stop();
            playingHolder = null;
        }
        page = 1;
        refreshMode = 1;
        requestSearch(((SearchActivity) getActivity()).getKeyword());
    }

    /**
     * Requests the page after the last one loaded, for the stored keyword; page was already
     * advanced by the previous successful reply.
     */
    @Override
    public void onLoadMore() {
        refreshMode = 2;
        requestSearch(keyword);
    }

    /**
     * Posts a search with the current page, pageSize and searchType. The callbacks read page and
     * refreshMode when the reply arrives, not as they were when the request was sent.
     */
    private void requestSearch(String searchKeyword) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keywords", searchKeyword);
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
            jsonObject.put("type", searchType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The captured seq is compared only in the success callback; the error and failure
        // callbacks handle every reply.
        final int seq = ++requestSeq;
        RequestManager.getInstance().post(context, "search", "search", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                if (seq != requestSeq) return;
                // Parsed with dataClass, so the element type follows setSearchType.
                List<T> datas = JSON.parseArray(responseBean.getData().getBusinessdata(), dataClass);
                if (datas != null && datas.size() > 0) {
                    // A short page marks the end. With pageSize 20, a reply of 13 items turns
                    // load-more off, while 20 items keep it on.
                    if (datas.size() < pageSize) {
                        recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                    }

                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        if (items != null && items.size() > 0) {
                            items.clear();
                        }
                    }
                    showResultList();
                    // page advances only after a non-empty reply, so an empty or failed load-more
                    // asks for the same page next time.
                    page++;
                    items.addAll(datas);
                    initAdapter();
                } else {
                    // An empty first page shows the empty panel; an empty later page only shows a
                    // toast.
                    if (page == 1) {
                        showEmptyState();
                    } else {
                        SearchGameFragment.this.showToast("无更多数据");
                    }
                }
                // Mode 0 started from the loading panel and has no spinner to finish.
                switch (refreshMode) {
                    case 1:
                        recyclerView.refreshComplete();
                        break;
                    case 2:
                        recyclerView.loadMoreComplete();
                        break;
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // On page 1 the error panel replaces the list and shows the server message; on
                // later pages the list stays and the message appears as a toast.
                if (page == 1) {
                    showErrorState("" + msg);
                } else {
                    SearchGameFragment.this.showToast("" + msg);
                }
                switch (refreshMode) {
                    case 1:
                        recyclerView.refreshComplete();
                        break;
                    case 2:
                        recyclerView.loadMoreComplete();
                        break;
                }
            }

            @Override
            public void onRequestFailed() {
                // With no server reply, page 1 shows the error panel with whatever text its label
                // already holds, since showErrorState skips empty messages.
                if (page == 1) {
                    showErrorState("");
                } else {
                    SearchGameFragment.this.showToast("数据加载失败，请重试");
                }
                switch (refreshMode) {
                    case 1:
                        recyclerView.refreshComplete();
                        break;
                    case 2:
                        recyclerView.loadMoreComplete();
                        break;
                }
            }
        });
    }


    /**
     * This and the three helpers below switch between the list and the default page's loading,
     * empty and error layouts.
     */
    private void showResultList() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    protected void showEmptyState() {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showErrorState(String errMsg) {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message keeps the error label's previous text.
        if (!TextUtils.isEmpty(errMsg)) {
            loaderrorMsgTxt.setText("" + errMsg);
        }
    }


    /**
     * Runs the same path as pull-to-refresh: page 1 with the activity's current keyword.
     */
    public void reload() {
        onRefresh();
    }

    /**
     * In these PrimaryItemListener hooks, onSelected and onRelease resume the playing video,
     * onDeselected and onLoad pause it, and onPageDestroy stops it; none of them clears
     * playingHolder.
     */
    @Override
    public void onSelected() {
        if (playingHolder != null) {
            playingHolder.resume();
        }
    }

    @Override
    public void onDeselected() {
        if (playingHolder != null) {
            playingHolder.pause();
        }
    }

    @Override
    public void onRelease() {
        if (playingHolder != null) {
            playingHolder.resume();
        }
    }

    @Override
    public void onLoad() {
        if (playingHolder != null) {
            playingHolder.pause();
        }
    }

    @Override
    public void onPageDestroy() {
        if (playingHolder != null) {
            playingHolder.stop();
        }
    }

    /**
     * The reload button runs the same path as pull-to-refresh.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        //重新加载数据
        onRefresh();
    }
}

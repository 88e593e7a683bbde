/*
 * Runs one tab of the search screen: it sends a keyword search, merges the response's users and
 * then its content items into one multi-type list, and switches between the result list, an empty
 * page and an error page. It also controls inline video playback. playingHolder is the one row
 * whose video plays, and scroll, row-detach, tab, page and orientation callbacks pause, resume,
 * stop or move that video. Opening a video detail hands the playing video's layout over through
 * VideoDetailHolder with request code 100, and onActivityResult puts it back into a row.
 * hostActivity must be set by onAttach or setHostAndKeyword before a request is sent or the
 * adapter is built.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.app.Activity;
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
import com.jaltefen.yoco.beans.search.SearchResBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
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

public class SearchAllFragment extends BaseFragment implements
        PrimaryItemListener,
        XRecyclerView.LoadingListener {
    @BindView(R.id.search_result_recycler_view)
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
    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView; calling its unbind sets
     * every bound view field back to null.
     */
    Unbinder binder;

    private MultiRecyclerAdapter resultAdapter;
    /**
     * The row whose video is currently playing, or null. It is cleared when the keyword changes,
     * on refresh, and when its video leaves full view.
     */
    private ViewHolderVideo playingHolder;
    /**
     * The row last clicked to open video detail; onActivityResult compares it with playingHolder
     * to decide where the shared video layout goes back to.
     */
    private ViewHolderVideo clickedHolder;
    /**
     * Created the first time the keyword changes, then used to save each new keyword.
     */
    private SearchHistoryCache searchRequester;
    private Activity hostActivity;
    /**
     * Every request asks for page 1 with 6 items of type 0. Load-more is disabled and onLoadMore
     * is empty, so no later page is ever requested.
     */
    private final int startPage = 1;
    private final int pageLimit = 6;
    private final int searchType = 0;
    /**
     * Last searched keyword. It starts empty, so the first non-empty keyword triggers a search,
     * and passing the same keyword again sends no request.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_all, null);
        binder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh calls onRefresh. Load-more is off because requests are fixed to the
        // first page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A video is chosen only once scrolling settles, so a fling does not start and
                // stop playback on every frame.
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
                // Any row detaching rechecks the playing video, which is stopped once its texture
                // view is no longer fully visible.
                releaseOffscreenVideo();
            }
        });
    }

    /**
     * The first result creates the adapter with its click listener and attaches it. Later results
     * only replace the items through setItems, so the same adapter and listener are kept.
     */
    private void populateAdapter(List<ViewTypeProvider> dataList) {
        if (resultAdapter == null) {
            resultAdapter = new MultiRecyclerAdapter(hostActivity, dataList,
                    new com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener() {
                /**
                 * 视频
                 * @param viewHolderVideo
                 */
                @Override
                public void onVideoSectionClicked(ViewHolderVideo viewHolderVideo, int scrollState) {
                    // There are three cases. If nothing is playing, this row starts. If this row
                    // is already playing, it keeps playing. If another row is playing, that row is
                    // paused but stays in playingHolder, and the clicked row plays.
                    // VideoDetailHolder always receives the frame layout of the row that is now
                    // playing.
                    clickedHolder = viewHolderVideo;
                    if (playingHolder == null) {
                        playingHolder = viewHolderVideo;
                        playingHolder.play();
                        VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                    } else {
                        if (playingHolder.equals(clickedHolder)) {
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else {
                            playingHolder.pause();
                            clickedHolder.play();
                            VideoDetailHolder.getInstance().setFrameLayout(clickedHolder.videoLayout);
                        }
                    }
                    // Request code 100 is matched in onActivityResult, and the row's video frame
                    // is the shared element named "video" for the transition.
                    Intent intent = new Intent(hostActivity, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videoItem", viewHolderVideo.videoInfo);
                    bundle.putBoolean("isAnim", true);
                    bundle.putInt("scrollState", scrollState);
                    bundle.putInt("index", viewHolderVideo.position);
                    intent.putExtras(bundle);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            ContextUtils.getActivity(hostActivity),
                            viewHolderVideo.videoFrameLayout,"video"
                    );
                    startActivityForResult(intent, 100, options.toBundle());

                }

                /**
                 * 文章
                 * @param viewHolderPost
                 */
                @Override
                public void onPostSectionClicked(ViewHolderPost viewHolderPost, int scrollState) {
                    Bundle bundle = new Bundle();
                    // The vid is concatenated with "" so it is passed as a string extra.
                    bundle.putString("VID", viewHolderPost.bean.getVid() + "");
                    bundle.putInt("scrollState", scrollState);
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }

                /**
                 * 图片
                 * @param pictureList
                 * @param position
                 * @param view
                 */
                @Override
                public void onImageClicked(ArrayList<String> pictureList, int position, View view) {
                    ImageBrowseActivity.start(getActivity(), pictureList, position, view);
                }

                /**
                 * 检测登录
                 */
                @Override
                public boolean checkLoggedIn() {
                    // Assumes the host activity is a SearchActivity.
                    return ((SearchActivity) hostActivity).isLoggedIn();
                }

                /**
                 * 选中 tab changed
                 * @param index
                 */
                @Override
                public void onSectionClicked(int index) {
                    ((SearchActivity) getActivity()).setCurrentTab(index);
                }

                /**
                 * 头像
                 * @param userBean
                 */
                @Override
                public void onUserClicked(UserBean userBean) {
                    Bundle bundle = new Bundle();
                    // SELF is true only when the stored uid is non-empty and equals the user's uid
                    // as a string. For example, a stored "42" and uid 42 give "42".equals("42"),
                    // which is true; an empty stored uid always gives false.
                    String selfId = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                    boolean self = (!TextUtils.isEmpty(selfId)) && selfId.equals("" + userBean.getUid());
                    bundle.putString("UID", "" + userBean.getUid());
                    bundle.putBoolean("SELF", self);
                    ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                }

                /**
                 * 播放
                 * @param viewHolderVideo
                 */
                @Override
                public void onVideoClicked(ViewHolderVideo viewHolderVideo) {
                    // The previous video is stopped, not paused, before switching, so only the
                    // clicked row keeps playback.
                    if (playingHolder != null) {
                        playingHolder.stop();
                    }
                    playingHolder = viewHolderVideo;
                    viewHolderVideo.play();
                }
            });

            recyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.setItems(dataList);
        }
    }

    /**
     * remove the offscreen video
     */
    private void releaseOffscreenVideo() {
        if (playingHolder != null) {
            Rect viewRect = new Rect();
            playingHolder.videoTextureView.getLocalVisibleRect(viewRect);
            if (viewRect.top != 0 || viewRect.bottom != playingHolder.videoTextureView.getHeight()) {
                playingHolder.stop();
                playingHolder = null;
            }
        }
    }

    private void playCenteredVideo() {
        if ((recyclerView.getAdapter() != null) && (recyclerView.getAdapter().getItemCount() > 0)) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                // Layout positions are lowered by one before being used as view tags. For example,
                // visible positions 3..6 give firstIndex 2 and lastIndex 5.
                int firstIndex = lm.findFirstVisibleItemPosition() - 1;
                int lastIndex = lm.findLastVisibleItemPosition() - 1;
                LogUtils.error("first:" + firstIndex + "    last:" + lastIndex);
                int visibleCount = lastIndex - firstIndex + 1;
                // play the first fully visible video among the visible items
                for (int offset = 0; offset <= visibleCount; offset++) {
                    View view = recyclerView.findViewWithTag(offset + firstIndex);
                    // A tag with no attached view is skipped.
                    if (view == null) {
                        continue;
                    }
                    ViewHolderVideo vh = (ViewHolderVideo) recyclerView.getChildViewHolder(view);
                    Rect viewRect = new Rect();
                    vh.videoTextureView.getLocalVisibleRect(viewRect);
                    if (viewRect.top == 0 && viewRect.bottom == vh.videoTextureView.getHeight()) {
                        // If the fully visible video is already the playing one (same tag),
                        // nothing changes. Otherwise the old video is stopped and this one plays.
                        if (playingHolder != null && playingHolder.rootView.getTag().toString().equals(vh.rootView.getTag().toString())) {
                            return;
                        }
                        if (playingHolder != null) {
                            playingHolder.stop();
                        }
                        playingHolder = vh;
                        playingHolder.play();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only on RESULT_OK from the detail request. The layout is first removed from its
        // current parent, because a view that still has a parent cannot be added to another one.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FrameLayout layout = VideoDetailHolder.getInstance().getFrameLayout();
            ViewParent parent = layout.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
            }
            if (playingHolder != null && playingHolder.equals(clickedHolder)) {
                playingHolder.videoFrameLayout.addView(layout, 0);
            } else {
                // Mirrors the pause in onVideoSectionClicked: the clicked row takes the layout
                // back and stops, and the row that was paused resumes.
                clickedHolder.videoFrameLayout.addView(layout, 0);
                clickedHolder.stop();
                playingHolder.resume();
            }
        }
    }

    /**
     * The host activity is always updated. The rest runs only for a different keyword: the current
     * video stops, a search is sent, and the keyword is saved to history.
     */
    public void setHostAndKeyword(Activity activity, String keyWord) {
        hostActivity = activity;
        if (!keyword.equals(keyWord)) {
            if (playingHolder != null) {
                playingHolder.stop();
                playingHolder = null;
            }
            this.keyword = keyWord;
            requestSearch(keyWord);

            if (searchRequester == null) {
                searchRequester = new SearchHistoryCache(hostActivity);
            }
            searchRequester.saveKeyword(keyWord);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the tab becomes visible, it reads SearchActivity's keyword and searches only if
        // that keyword differs. The null check skips hints that arrive before the fragment is
        // attached.
        if (isVisibleToUser && (getActivity() != null)) {
            String keyword = ((SearchActivity) getActivity()).getKeyword();
            if (!this.keyword.equals(keyword)) {
                this.keyword = keyword;
                requestSearch(keyword);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // The video is stopped because the rows are about to be replaced. The search uses the
        // activity's current keyword.
        if (playingHolder != null) {
            playingHolder.stop();
            playingHolder = null;
        }
        requestSearch(((SearchActivity) getActivity()).getKeyword());
    }

    @Override
    public void onLoadMore() {
    }

    private void requestSearch(String keyword) {
        JSONObject params = new JSONObject();
        try {
            params.put("keywords", keyword);
            params.put("page", startPage);
            params.put("limit", pageLimit);
            params.put("type", searchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every callback ends the refresh indicator first, so the pull-to-refresh spinner stops
        // whatever the outcome.
        RequestManager.getInstance().post(hostActivity, "search", "search", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                recyclerView.refreshComplete();
                // Users are added before content items, so user rows come first. A null or
                // unparsable result, or one with both lists empty, shows the no-data page.
                List<ViewTypeProvider> listData = new ArrayList<>();
                SearchResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), SearchResBean.class);
                if ((null != resBean)) {
                    if (resBean.getUserlist() != null && resBean.getUserlist().size() > 0) {
                        listData.addAll(resBean.getUserlist());
                    }

                    if (resBean.getDatalist() != null && resBean.getDatalist().size() > 0) {
                        listData.addAll(resBean.getDatalist());
                    }

                    if (listData != null && listData.size() > 0) {
                        showResultList();
                        populateAdapter(listData);
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int errorType, String errorMsg) {
                recyclerView.refreshComplete();
                showError("" + errorMsg);
            }

            @Override
            public void onRequestFailed() {
                recyclerView.refreshComplete();
                // An empty reason leaves whatever text the error view already shows.
                showError("");
            }
        });
    }

    private void showResultList() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the default page with the no-data message and hides the list, progress and error
     * layouts.
     */
    protected void showNoData() {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }


    private void showError(String reason) {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty reason leaves the previous error text in place.
        if (!TextUtils.isEmpty(reason)) {
            loaderrorMsgTxt.setText("" + reason);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Public entry point that behaves the same as pull-to-refresh.
     */
    public void reload() {
        onRefresh();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        onRefresh();
    }

    /**
     * As in the home/search twin: the shown tab's playing video covers the window in landscape and
     * goes back to its row (under the row's play image and duration) in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only while a video plays and this tab is the one shown.
        if (playingHolder == null || !getUserVisibleHint()) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ((ViewGroup) playingHolder.videoLayout.getParent()).removeView(playingHolder.videoLayout);
        if (landscape) {
            ((ViewGroup) getActivity().findViewById(android.R.id.content)).addView(playingHolder.videoLayout);
        } else {
            playingHolder.videoFrameLayout.addView(playingHolder.videoLayout, 0);
        }
        // FLAG_FULLSCREEN is used as the mask, so the flag is set in landscape and cleared in
        // portrait.
        getActivity().getWindow().setFlags(landscape ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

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
    public void onDeselected() {
        if (playingHolder != null) {
            playingHolder.pause();
        }
    }

    @Override
    public void onSelected() {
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
    public void onRelease() {
        if (playingHolder != null) {
            playingHolder.resume();
        }
    }

    @Override
    public void onPageDestroy() {
        if (playingHolder != null) {
            playingHolder.stop();
        }
    }
}

/*
 * Shows combined search results for the keyword held by SearchActivity, with users listed first
 * and then content items, and tracks the one inline video that is playing in the list. A keyword
 * reaches requestSearch through startSearch, a visibility change, pull-to-refresh or the reload
 * button. The response is flattened into one list for a MultiRecyclerAdapter; otherwise the
 * default page shows a no-data or error state. The playingHolder and selectedHolder fields are
 * shared by scroll autoplay, item clicks, the return from the detail page, page lifecycle
 * callbacks and orientation changes, and each of these stops, pauses or swaps the tracked holder
 * before another video starts.
 */
package com.jaltefen.yoco.activity.main.home.search;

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
import com.jaltefen.yoco.activity.graphicdetail.GraphicDetailActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.HomePageFragment;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderGraphic;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.main.follow.search.SearchHistoryCache;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.search.SearchResBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜多页面综合
 */
public class SearchAllFragment extends BaseFragment implements PrimaryItemListener, HomePageFragment, XRecyclerView.LoadingListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and holds the bindings for the view fields
     * below.
     */
    Unbinder binder;
    @BindView(R.id.search_result_recycler_view)
    XRecyclerView recyclerView;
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
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    /**
     * Set in onAttach and again by startSearch; serves as the Context for the layout manager,
     * adapter, requests and navigation, and is cast to SearchActivity for the login check.
     */
    private Activity activity;
    /**
     * Created on the first non-empty result and reused after that, so later searches only replace
     * its items.
     */
    private MultiRecyclerAdapter adapter;

    private ViewHolderVideo selectedHolder; // the video holder of the current list item
    private ViewHolderVideo playingHolder; // the video holder that is currently playing

    /**
     * Created lazily on the first keyword change in startSearch; it saves each new keyword as
     * history.
     */
    private SearchHistoryCache searchLoader;

    /**
     * Every request asks for page 1 with a limit of 6. Load-more is turned off in onViewCreated
     * and onLoadMore is empty, so no further page is fetched.
     */
    private final int pageNum = 1;
    private final int pageLimit = 6;
    private final int searchType = 0; // 0代表综合搜索
    /**
     * Starts empty, so startSearch or a visibility change with an empty keyword sends no request
     * until the keyword differs.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View rooterView = inflater.inflate(R.layout.fragment_search_all, null);
        binder = ButterKnife.bind(this, rooterView);
        return rooterView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the Activity saved in onAttach, which runs before onViewCreated.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh calls onRefresh; load-more stays off because only page 1 is requested.
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is checked only when scrolling settles, not on every scroll frame, so
                // videos are not started and stopped while the list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleItem();
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Each child that leaves the window triggers a check that stops the playing video
                // if its texture view is no longer fully shown.
                releaseIfHidden();
            }
        });
    }

    @Override
    public void onSharedElementReturned() {
        // The video layout is shared with the detail page through the VideoDetailHolder singleton.
        // It must be removed from its current parent before it is added again, because a View can
        // have only one parent.
        FrameLayout videoLayout = VideoDetailHolder.getInstance().getFrameLayout();
        ViewParent parent = videoLayout.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(videoLayout);
        }
        if (playingHolder != null && playingHolder.equals(selectedHolder)) { // 视频的位置不变 视频层对应的holder是正在播放视频的holder
            // Adding at index 0 makes the video layout the first-drawn child of the frame, behind
            // the frame's other children.
            playingHolder.videoFrameLayout.addView(videoLayout, 0);
        } else { // 视频的位置变化了 这时候是通过选中的开始播放视频
            // The selected holder takes the layout and is then stopped, while the still-tracked
            // playingHolder resumes its own playback.
            selectedHolder.videoFrameLayout.addView(videoLayout);
            selectedHolder.stop();
            if (playingHolder != null) {
                playingHolder.resume();
            }
        }
    }

    /**
     * 展示结果到列表
     *
     * @param dataList
     */
    private void showResults(List<ViewTypeProvider> dataList) {

        // The adapter is built once, and its listener routes item clicks back to this fragment's
        // video state and navigation.
        if (adapter == null) {
            // 定义适配器
            adapter = new MultiRecyclerAdapter(activity, dataList,
                    new com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener() {
                        @Override
                        public void onVideoSectionClicked(ViewHolderVideo videoHolder, int voteState) {
                            // There are three cases. If nothing is playing, the clicked video
                            // becomes playingHolder and starts. If the clicked holder is already
                            // playing, it keeps playing. If another holder is playing, that one is
                            // paused and the clicked one is played, but playingHolder still points
                            // at the paused holder. In every case, the holder whose video layout
                            // will animate is registered with VideoDetailHolder.
                            selectedHolder = videoHolder;
                            if (playingHolder == null) {
                                playingHolder = videoHolder;
                                startCurrentVideo();
                                VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                            } else if (playingHolder.equals(selectedHolder)) {
                                VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                            } else {
                                pauseCurrentVideo();
                                startVideoPlayback(selectedHolder);
                                VideoDetailHolder.getInstance().setFrameLayout(selectedHolder.videoLayout);
                            }
                            Intent intent = new Intent(activity, VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("videoItem", videoHolder.videoInfo);
                            bundle.putBoolean("isAnim", true);
                            bundle.putInt("scrollState", voteState);
                            bundle.putInt("index", videoHolder.position);
                            intent.putExtras(bundle);
                            // The selected holder's videoFrameLayout is the shared element named
                            // "video"; request code 100 marks the detail page's result.
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(activity), selectedHolder.videoFrameLayout, "video");
                            startActivityForResult(intent, 100, compat.toBundle());
                            // 统计
                            EventTracker.onEvent(getContext(), "event_search_click_videodetail");
                        }

                        @Override
                        public void onPostSectionClicked(ViewHolderPost post, int voteState) {
                            if (!ClickThrottle.isFastClick()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("VID", "" + post.bean.getVid());
                                bundle.putInt("scrollState", voteState);
                                ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                                EventTracker.onEvent(getContext(), "event_search_click_textdetail");
                            }
                        }

                        @Override
                        public void onGraphicSectionClicked(ViewHolderGraphic graphic, int voteState) {
                            if (!ClickThrottle.isFastClick()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("VID", "" + graphic.videoInfo.getVid());
                                bundle.putInt("scrollState", voteState);
                                ActivityNavigator.getInstance().startActivity(activity, GraphicDetailActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onImageClicked(ArrayList<String> aImageList, int index, View startView) {
                            ImageBrowseActivity.start(getActivity(), aImageList, index, startView);
                        }

                        @Override
                        public boolean checkLoggedIn() {
                            // Throws ClassCastException if the hosting activity is not a
                            // SearchActivity.
                            return ((SearchActivity) activity).isLoggedIn();
                        }

                        @Override
                        public void onSectionClicked(int voteState) {
                            ((SearchActivity) getActivity()).setCurrentTab(voteState);
                        }

                        @Override
                        public void onUserClicked(UserBean userBean) {

                            Bundle bundle = new Bundle();
                            // isSelf is true only when a stored uid exists and equals the clicked
                            // user's uid as a string; an empty stored uid gives false.
                            String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                            boolean isSelf = false;
                            if (!TextUtils.isEmpty(uid) && uid.equals(userBean.getUid()+"")) {
                                isSelf = true;
                            }
                            bundle.putString("UID", "" + userBean.getUid());
                            bundle.putBoolean("SELF", isSelf);
                            ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                            // 统计
                            EventTracker.onEvent(getContext(), "event_search_click_userinfo");
                        }

                        @Override
                        public void onVideoClicked(ViewHolderVideo videoHolder) {
                            // The tracked video is stopped before the clicked holder becomes
                            // playingHolder and starts.
                            if (playingHolder != null) {
                                stopCurrentVideo();
                            }
                            // 播放当前视频
                            playingHolder = videoHolder;
                            startCurrentVideo();
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            // setItems replaces the adapter's current list with the new results.
            adapter.setItems(dataList);
        }
    }

    /**
     * Stops and forgets the playing video once any part of its texture view is clipped. For
     * example, a 400px-tall view scrolled so that 50px are hidden above gives a visible rect top
     * of 50, which fails the check.
     */
    private void releaseIfHidden() {
        if (playingHolder != null) {
            Rect rect1 = new Rect();
            playingHolder.videoTextureView.getLocalVisibleRect(rect1);
            boolean isVisible = rect1.top == 0 && rect1.bottom == playingHolder.videoTextureView.getHeight();
            if (!isVisible) {
                stopCurrentVideo();
                playingHolder = null;
            }
        }
    }

    private void autoPlayVisibleItem() {
        // There is nothing to autoplay when there is no adapter or it has no items.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int leftItemCount = 1;// 列表左边可能有布局
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            // Example: first visible 3 and last visible 5 give firstItem 2 and itemCount 4; the
            // loop's inclusive bound then checks tags 2 through 6, one past the last visible
            // position.
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition() - leftItemCount;
            int itemCount = linearLayoutManager.findLastVisibleItemPosition() - firstItem + 1;
            for (int position = 0; position <= itemCount; position++) {
                // Tags are matched as autoboxed Integers, and any view found by tag is treated as
                // the root of a ViewHolderVideo.
                View view = recyclerView.findViewWithTag(firstItem + position);
                if (view == null) { // 这里找到的view可能为空
                    continue;
                }
                ViewHolderVideo viewHolder = (ViewHolderVideo) recyclerView.getChildViewHolder(view);
                Rect rect = new Rect();
                viewHolder.videoTextureView.getLocalVisibleRect(rect);
                // Fully visible means the texture view is unclipped at both its top and its
                // bottom.
                boolean isVisible = rect.top == 0 && rect.bottom == viewHolder.videoTextureView.getHeight();
                if (isVisible) {
                    // Holders are compared by their root view tags as strings, so finding the
                    // holder that is already playing does nothing, while a different holder stops
                    // the old video first.
                    if (playingHolder == null || (playingHolder != null && !playingHolder.rootView.getTag().toString().equals(viewHolder.rootView.getTag().toString()))) {
                        if (playingHolder != null) {
                            playingHolder.stop();
                        }
                        playingHolder = viewHolder;
                        playingHolder.play();
                    }
                    // Returns at the first fully visible video, so lower visible videos are not
                    // autoplayed in the same pass.
                    return;
                }
            }
        }
    }

    /**
     * Only a changed keyword triggers work: the playing video is stopped, the search is sent and
     * the keyword is saved to history. Repeating the same keyword only updates activity.
     */
    public void startSearch(Activity activity, String keyword) {

        this.activity = activity;
        if (!(this.keyword).equals(keyword)) {

            if (playingHolder != null) {
                stopCurrentVideo();
                playingHolder = null;
            }
            this.keyword = keyword;
            requestSearch(this.keyword);
            // 保存关键字
            if (searchLoader == null) {
                searchLoader = new SearchHistoryCache(this.activity);
            }
            searchLoader.saveKeyword(this.keyword);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captures the host early, so requests and the adapter have a Context even before
        // startSearch is called.
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // 当前可见
        if (isVisibleToUser) {
            // Before attach, getActivity is null and no search is sent. Unlike startSearch, a
            // search started here is not saved to history and does not stop a playing video.
            if (getActivity() != null) {

                String newKeyword = ((SearchActivity) getActivity()).getKeyword();
                if (!keyword.equals(newKeyword)) { // 与上次的关键字不相同
                    this.keyword = newKeyword;
                    requestSearch(newKeyword);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // Refresh always resends the request, even for an unchanged keyword, and reads the keyword
        // from SearchActivity without updating the keyword field.
        if (playingHolder != null) {
            stopCurrentVideo();
            playingHolder = null;
        }
        String newKeyword = ((SearchActivity) getActivity()).getKeyword();
        requestSearch(newKeyword);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 获取搜索结果
     *
     * @param keyword 搜索关键字
     */
    private void requestSearch(String keyword) {

        // A JSONException is printed, and the request is still sent with whatever fields were put
        // before it.
        JSONObject body = new JSONObject();
        try {
            body.put("keywords", keyword);
            body.put("page", pageNum);
            body.put("limit", pageLimit);
            body.put("type", searchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each callback below calls refreshComplete first, so the pull-to-refresh indicator ends
        // whatever the outcome.
        RequestManager.getInstance().post(activity, "search", "search", body,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean response) {

                        EventTracker.onEvent(getContext(), "event_search_click_search_success");

                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        // Users are added before content items, so user entries lead the list;
                        // when both lists are null or empty, the no-data page is shown.
                        List dataList = new ArrayList<>();
                        // The business data is parsed with fastjson into SearchResBean; a null
                        // result also leads to the no-data page.
                        SearchResBean resBean = JSON.parseObject(response.getData().getBusinessdata(), SearchResBean.class);
                        if (resBean != null) {
                            // 添加用户数据
                            if (resBean.getUserlist() != null && resBean.getUserlist().size() > 0) {
                                dataList.addAll(resBean.getUserlist());
                            }

                            // 添加内容数据
                            if (resBean.getDatalist() != null && resBean.getDatalist().size() > 0) {
                                dataList.addAll(resBean.getDatalist());
                            }

                            if (dataList != null && dataList.size() > 0) {
                                showResultList();
                                showResults(dataList);
                            } else {
                                // 显示没有数据
                                showNoData();
                            }
                        } else {
                            // 显示没有数据
                            showNoData();
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        // The server message is passed on; onRequestFailed passes an empty string
                        // instead.
                        showError("" + errorMsg);
                    }

                    @Override
                    public void onRequestFailed() {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        showError("");
                    }
                });
    }

    /**
     * Shows the result list and hides the default page, progress and error layouts;
     * nodataMsgLayout is left as it was.
     */
    private void showResultList() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    protected void showNoData() {
        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String errorMsg) {

        defaultPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message keeps whatever error text the layout already shows.
        if (!TextUtils.isEmpty(errorMsg)) {
            loaderrorMsgTxt.setText("" + errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void refreshSearch() {
        onRefresh();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        onRefresh();
    }

    @Override
    public boolean isReady() {
        // Returns true only when nothing video-related needed handling. A playing video in
        // landscape is first turned back to portrait; otherwise a showing media controller is
        // hidden. Each of those two cases returns false.
        boolean isPress = false;
        if (playingHolder != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (playingHolder != null && playingHolder.mediaController.isShowing()) {
            playingHolder.mediaController.hide();
        } else {
            isPress = true;
        }
        return isPress;
    }

    /**
     * 暂停视频
     */
    @Override
    public void onLoad() {
        // Pause and resume keep playingHolder, so the same video continues after onRelease or
        // onSelected.
        pauseCurrentVideo();
    }

    /**
     * 恢复视频
     */
    @Override
    public void onRelease() {
        resumeCurrentVideo();
    }

    @Override
    public void onDeselected() {
        pauseCurrentVideo();
    }

    @Override
    public void onSelected() {
        resumeCurrentVideo();
    }

    @Override
    public void onPageDestroy() {
        // Stops playback but leaves playingHolder set.
        stopCurrentVideo();
    }

    /**
     * Plays the given holder without making it playingHolder; used for the selected video while
     * another holder stays tracked.
     */
    private void startVideoPlayback(final ViewHolderVideo holder) {
        if (holder != null) {
            holder.play();
            onVideoStarted();
        }
    }

    /**
     * This helper and the three below do nothing when no video is tracked, so lifecycle callbacks
     * can call them without a null check.
     */
    private void startCurrentVideo() {
        if (playingHolder != null) {
            playingHolder.play();
            onVideoStarted();
        }
    }

    private void pauseCurrentVideo() {
        if (playingHolder != null) {
            playingHolder.pause();
            onVideoStopped();
        }
    }

    private void resumeCurrentVideo() {
        if (playingHolder != null) {
            playingHolder.resume();
            onVideoStarted();
        }
    }

    private void stopCurrentVideo() {
        if (playingHolder != null) {
            playingHolder.stop();
            onVideoStopped();
        }
    }

    private void onVideoStarted() {

    }

    private void onVideoStopped() {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape counts as fullscreen, while the branch below moves the video to the
        // activity for every orientation other than portrait.
        boolean isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Nothing happens unless a video is tracked and this page is the visible one.
        if (playingHolder != null && getUserVisibleHint()) {
            setFullScreenFlag(activity, isFullscreen);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                moveVideoToFrame();
            } else {
                moveVideoToActivity();
            }
        }
    }

    private void moveVideoToActivity() {
        FrameLayout android_content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The layout is removed from the holder's frame before it is added to
        // android.R.id.content, because a View that has a parent cannot be added to another one.
        playingHolder.videoFrameLayout.removeView(playingHolder.videoLayout);
        android_content.addView(playingHolder.videoLayout);
    }

    private void moveVideoToFrame() {
        FrameLayout android_content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Reverse of moveVideoToActivity: detaches the video layout from the window content and
        // puts it back at the end of the holder's frame.
        android_content.removeView(playingHolder.videoLayout);
        playingHolder.videoFrameLayout.addView(playingHolder.videoLayout);
    }

    private void setFullScreenFlag(Activity activity, boolean on) {
        if (on) {
            // FLAG_FULLSCREEN is set through the window attributes to hide the status bar, and
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past screen decorations; the else
            // branch clears both flags.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}

/*
 * Drives inline video playback for a vertical feed list, keeping at most one ViewHolderVideo as
 * the playing holder. It starts the first fully visible video each time scrolling stops. It stops
 * that video when a child detaches and its texture view is no longer fully on screen. The first
 * setVideos call builds the MultiRecyclerAdapter and routes its item events; a video tap hands the
 * holder's videoLayout to VideoDetailHolder before opening the detail screen with request code
 * 100, and onActivityResult takes that layout back. The host forwards lifecycle calls,
 * configuration changes and back presses, so the playing video can be paused, moved to full screen
 * in landscape and returned to its item.
 */
package com.jaltefen.yoco.activity.main.home;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderGraphic;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoPlayHelper {

    private Activity          activity;

    private XRecyclerView     recyclerView;
    /**
     * Host callbacks: startActivityForResult opens the video detail screen, and canAutoPlay also
     * answers the adapter's checkLoggedIn.
     */
    private ActivityLauncher  launcher;
    private MultiRecyclerAdapter adapter;
    private ViewHolderVideo   playingHolder;//正在播放的viewholder
    private ViewHolderVideo   clickedHolder;//点击的viewholder
    private ViewHolderVideo   fullScreenHolder;//全屏播放的viewholder
    private ViewGroup.LayoutParams itemVideoParams;//全屏前videoLayout的布局参数
    /**
     * Passed unchanged to MultiRecyclerAdapter; stays 0 when the two-argument constructor is used.
     */
    private int viewType;

    public interface ActivityLauncher {
        public void startActivityForResult(Intent intent, int requestCode, Bundle options);

        public boolean canAutoPlay();
    }

    /**
     * Sets the layout manager and listeners at once; activity is taken from the recycler view's
     * context and is used later for intents, window flags and the android.R.id.content view.
     */
    public HomeVideoPlayHelper(XRecyclerView recyclerView, ActivityLauncher launcher) {
        this.recyclerView = recyclerView;
        this.launcher = launcher;
        this.activity = ContextUtils.getActivity(recyclerView.getContext());
        setupRecyclerView();
    }

    public HomeVideoPlayHelper(XRecyclerView recyclerView, ActivityLauncher launcher, int viewType) {
        this.recyclerView = recyclerView;
        this.launcher = launcher;
        this.viewType = viewType;
        this.activity = ContextUtils.getActivity(recyclerView.getContext());
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Replaces any layout manager set earlier; playFirstVisibleVideo searches only when the
        // manager is a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list picks a video, so playback does not switch on every frame of
                // a drag or fling.
                if (!(newState == RecyclerView.SCROLL_STATE_IDLE)) {
                    return;
                }
                playFirstVisibleVideo();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows detach as they scroll out, but the playing row may still be partly on
                // screen then, so the playing holder's visibility is checked rather than the
                // detached view.
                releaseIfOffscreen();
            }
        });
    }

    /**
     * Applies the same full-visibility rule that starts a video: a texture view clipped by even
     * one pixel counts as off screen, so it is stopped and forgotten.
     */
    private void releaseIfOffscreen() {
        if (playingHolder != null) {
            Rect r = new Rect();
            playingHolder.videoTextureView.getLocalVisibleRect(r);
            // A fully visible view reports a local rect from 0 to its height; with height 300 and
            // the top 40 px scrolled off, top is 40, so the video stops.
            if (r.top != 0 || r.bottom != playingHolder.videoTextureView.getHeight()) {//holder不完全在屏幕里
                playingHolder.stop();
                playingHolder = null;
            }
        }
    }

    public void playFirstVisibleVideo() {
        // With no adapter yet (setVideos not called) or an empty list, playback is left as it is.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // Positions are shifted down by the list's rows ahead of the items (XRecyclerView's
            // refresh header and the headers added to it: one on most lists, two on the home
            // feed), so the first item maps to tag 0; item root views are tagged with that shifted
            // index. A header in view starts the search at the first item.
            int first = Math.max(0, llm.findFirstVisibleItemPosition() - recyclerView.getHeadersCount());
            int last = llm.findLastVisibleItemPosition() - recyclerView.getHeadersCount();

            LogUtils.error("first:" + first+"    last:" + last);
            // The loop runs count + 1 times, one past the last visible tag; with first 2 and last
            // 4 it tries tags 2 through 5. A row without a tag (not a video) is passed over.
            for (int i = 0, count = last - first + 1; i <= count; i++) {
                View v = recyclerView.findViewWithTag( i + first);//循环找到第一个监听到的view
                if (v == null) {
                    continue;
                }
                // Only tagged rows reach this point, and they are treated as video holders.
                ViewHolderVideo holder = (ViewHolderVideo) recyclerView.getChildViewHolder(v);
                Rect r = new Rect();
                holder.videoTextureView.getLocalVisibleRect(r);
                if (r.top == 0 && r.bottom == holder.videoTextureView.getHeight()) {//holder完全在屏幕里
                    // The match is by tag string, that is by item index; the break also ends the
                    // search at the first fully visible video when that video already plays.
                    if (playingHolder != null && playingHolder.rootView.getTag().toString().equals(holder.rootView.getTag().toString())) {//holder正在播放则不需要重新处理
                        break;
                    }

                    // Only one video plays at a time: the old holder is stopped before the new one
                    // takes over.
                    if (playingHolder != null) {
                        playingHolder.stop();
                    }

                    playingHolder = holder;
                    playingHolder.play();
                    break;
                }
            }
        }
    }


    /**
     * The first call creates the adapter with these callbacks and viewType and attaches it; later
     * calls only pass the new list to the same adapter.
     */
    public void setVideos(List<VideoInfoBean> videos) {
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(activity, videos, new MultiRecyclerAdapter.ItemEventListener() {
                @Override
                public void onVideoSectionClicked(ViewHolderVideo holder, int scrollState) {
                    // Taps that ClickThrottle.isFastClick flags are dropped, so a quick double tap
                    // does not open two detail screens.
                    if (!ClickThrottle.isFastClick()) {
                        clickedHolder = holder;

                        if (playingHolder == null) {//没有视频播放，则播放clickedHolder
                            playingHolder = holder;
                            playingHolder.play();
                            // VideoDetailHolder carries the live videoLayout to the detail screen;
                            // onActivityResult reads it back and reparents it.
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else {
                            if (playingHolder.equals(clickedHolder)) {//正在播放的视频就是点击的
                                VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                            } else {
                                // The old video is paused, not stopped, and stays as
                                // playingHolder, so onActivityResult can resume it when the detail
                                // screen returns.
                                playingHolder.pause();//暂停正在播放的视频
                                clickedHolder.play();
                                VideoDetailHolder.getInstance().setFrameLayout(clickedHolder.videoLayout);
                            }
                        }

                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("videoItem", holder.videoInfo);
                        bundle.putBoolean("isAnim", true);
                        bundle.putInt("scrollState", scrollState);
                        bundle.putInt("index", holder.position);
                        intent.putExtras(bundle);

                        // The item's videoFrameLayout is the shared element, under the transition
                        // name "video".
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(activity), holder.videoFrameLayout, "video");//参数：当前Activity,要过场的对象（起始），过场后对象（目的值）
                        if (launcher != null) {
                            // 100 is the request code onActivityResult checks. With no launcher,
                            // nothing is started, although the playback changes above have already
                            // happened.
                            launcher.startActivityForResult(intent, 100, options.toBundle());
                        }
                    }
                }

                @Override
                public void onPostSectionClicked(ViewHolderPost holder, int scrollState) {
                    Bundle bundle = new Bundle();
                    // The vid goes out as a string under "VID"; appending "" converts the number.
                    bundle.putString("VID", holder.bean.getVid() + "");
                    bundle.putInt("scrollState", scrollState);
                    ActivityNavigator.getInstance().startActivity(activity, PostDetailActivity.class, bundle);
                }

                @Override
                public void onGraphicSectionClicked(ViewHolderGraphic holder, int mode) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", holder.videoInfo.getVid() + "");
                    // Mode 2 sets isShowCommnet to true; any other mode sets it to false.
                    bundle.putBoolean("isShowCommnet", mode == 2);
                    ActivityNavigator.getInstance().startActivity(activity, ImageTextDetailActivity.class, bundle);
                }

                @Override
                public void onImageClicked(ArrayList<String> paths, int position, View view) {
                    ImageBrowseActivity.start(activity, paths, position, view);
                }

                @Override
                public void onVideoClicked(ViewHolderVideo holder) {
                    // A tap on the video itself plays it in place, stopping the previous one, with
                    // no detail screen.
                    if (playingHolder != null) {
                        playingHolder.stop();
                    }
                    playingHolder = holder;
                    playingHolder.play();
                }

                @Override
                public boolean checkLoggedIn() {
                    return launcher.canAutoPlay();
                }

                @Override
                public void onSectionClicked(int position) {
                    ((SearchActivity) activity).setCurrentTab(position);
                }

                @Override
                public void onUserClicked(UserBean userBean) {
                    Bundle bundle = new Bundle();
                    boolean isSelf = false;
                    // The stored uid is compared as a string with the user's uid; an empty stored
                    // uid never counts as self.
                    String userUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                    if (!TextUtils.isEmpty(userUid) && userUid.equals(userBean.getUid() + "")) {
                        isSelf = true;
                    }
                    bundle.putString("UID", userBean.getUid() + "");
                    bundle.putBoolean("SELF", isSelf);
                    ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);

                }

            },viewType);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setVideos(videos);
        }
    }

    /**
     * Only the result of the request-100 detail screen with RESULT_OK is handled; any other result
     * leaves the shared layout where the detail screen put it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FrameLayout layout = VideoDetailHolder.getInstance().getFrameLayout();
            // The layout is detached from its current parent first, because a view can be added to
            // only one parent.
            ViewParent vp = layout.getParent();
            if (vp != null && vp instanceof ViewGroup) {
                ViewGroup viewG = (ViewGroup) vp;
                viewG.removeView(layout);
            }
            // The clicked video was the playing one: its layout goes back to index 0 of that
            // holder's videoFrameLayout, and the controller is set to landscape mode.
            if (playingHolder != null && playingHolder.equals(clickedHolder)) {//正在播放的视频就是点击的
                if (playingHolder != null) {
                    playingHolder.mediaController.setLandscape(true);
                    playingHolder.videoFrameLayout.addView(layout, 0);
                }
            } else {
                // The clicked video differed from the one playing: its layout is put back and it
                // is stopped, and the video paused at the click resumes.
                if (clickedHolder != null) {
                    clickedHolder.videoFrameLayout.addView(layout, 0);//重新设置layout层
                    clickedHolder.stop();//停止当前正在点击的视频
                }

                if (playingHolder != null) {
                    playingHolder.resume();
                }
            }
        }
    }

    /**
     * Like pause and stop below, this reaches only the playing holder and does nothing while no
     * video plays.
     */
    public void resume() {
        if (playingHolder != null) {
            playingHolder.resume();
        }
    }

    public void pause() {
        if (playingHolder != null) {
            playingHolder.pause();
        }
    }

    /**
     * Unlike release, this keeps the playingHolder reference, so a later resume call still reaches
     * it.
     */
    public void stop() {
        if (playingHolder != null) {
            playingHolder.stop();
        }
    }

    /**
     * Landscape moves the playing item's video layout over the whole window; back in portrait it
     * returns to index 0 of its item's videoFrameLayout, as in onActivityResult. Only the list on
     * screen takes the turn: the pages a pager keeps beside it, or a tab's hidden page, have their
     * own helper.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A false getGlobalVisibleRect means the list is not on screen. The fullScreenHolder null
        // check keeps a repeated landscape change from moving the layout twice.
        if (landscape && fullScreenHolder == null && playingHolder != null && recyclerView.getGlobalVisibleRect(new Rect())) {
            fullScreenHolder = playingHolder;
            // The item's own layout params are kept so that portrait can restore the original
            // size; the full-screen copy fills the content FrameLayout.
            itemVideoParams = fullScreenHolder.videoLayout.getLayoutParams();
            ((ViewGroup) fullScreenHolder.videoLayout.getParent()).removeView(fullScreenHolder.videoLayout);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(fullScreenHolder.videoLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FLAG_FULLSCREEN hides the status bar while the video covers the window; portrait
            // clears it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenHolder.mediaController.setLandscape(true);
        } else if (!landscape && fullScreenHolder != null) {
            ((ViewGroup) fullScreenHolder.videoLayout.getParent()).removeView(fullScreenHolder.videoLayout);
            fullScreenHolder.videoFrameLayout.addView(fullScreenHolder.videoLayout, 0, itemVideoParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenHolder.mediaController.setLandscape(false);
            // Cleared last, so the next landscape turn can move the video again.
            fullScreenHolder = null;
        }
    }

    /**
     * Back first leaves full screen: it turns the screen to portrait (onConfigurationChanged puts
     * the video back) and answers false; otherwise the host may go back.
     */
    public boolean canGoBack() {
        if (fullScreenHolder != null) {
            // The video is not moved back here; that happens when the orientation change reaches
            // onConfigurationChanged.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    /**
     * Stops and forgets the playing video; the next idle scroll picks a video afresh.
     */
    public void release() {
        if (playingHolder != null) {
            playingHolder.stop();
            playingHolder = null;
        }
    }
}

/*
 * Shows a paged hot list that mixes video rows and post rows, loading ten items per request. It
 * auto-plays a video only when its player is fully on screen. loadHotList posts the current page,
 * appends the results to the shared videos list and hands that list to the adapter; page advances
 * only after a non-empty response. playingHolder tracks the one playing row: the row chosen when
 * scrolling stops starts playing, a partly hidden one stops when any child detaches, and lifecycle
 * callbacks pause, resume or stop it. Tapping a video passes its player layout to the detail
 * screen through VideoDetailHolder, and onActivityResult puts the layout back.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.ContextUtils;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 热榜
 *
 */
public class HotListActivity extends BaseUIActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private HotListAdapter adapter;

    /**
     * Next page to request, starting at 1. It resets to 1 on reload and goes up by one after each
     * non-empty page, so a failed request retries the same page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Chooses the call that ends a load: refreshComplete when true, loadMoreComplete otherwise.
     */
    private boolean refreshing = false;

    private HotListVideoHolder playingHolder;//正在播放的视频的Holder
    /**
     * Kept until onActivityResult, which puts the shared player layout back into this holder.
     */
    private HotListVideoHolder clickedHolder;//点击全屏之前的Holder

    /**
     * The adapter holds this same list object, so clearing and appending here change what it shows
     * once it is notified.
     */
    private List<VideoInfoBean> videos = new ArrayList<>();

    /*****************
     * ACTIVITY实现方法*
     *****************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_browse_history);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("热榜");
        setReloadListener(HotListActivityCallback.create(this));
        // The list is set up before the first load because the load callback completes and fills
        // recyclerView.
        initList();

        loadHotList();
    }

    //初始化列表及其监听
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh is off, so new pages come from load-more at the end of the list;
        // onRefresh still goes through onLoginSuccess, which restarts at page 1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onLoginSuccess();
            }

            @Override
            public void onLoadMore() {
                loadHotList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A video is chosen only when scrolling stops, so videos do not start and stop
                // while the list is moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detach means the list has moved, so the current video is checked and stopped
                // if it is now partly out of view.
                releaseDetachedVideo();
            }
        });

    }

    /**
     * Stops and forgets playingHolder once its video view is no longer fully visible.
     */
    private void releaseDetachedVideo() {
        if (playingHolder != null) {
            Rect rect = new Rect();
            playingHolder.videoTextureView.getLocalVisibleRect(rect);
            // getLocalVisibleRect gives the visible part in the view's own coordinates, so full
            // vertical visibility means top 0 and bottom equal to the height. Example: a 300 px
            // view cut off by 40 px at the top gives top 40 and fails the check.
            if (rect.top != 0 || rect.bottom != playingHolder.videoTextureView.getHeight()) {
                playingHolder.stop();
                playingHolder = null;
            }
        }
    }

    /**
     * Starts the first row, in tag order, whose video view is fully visible, and stops any other
     * playing video first. If that row is already playing, nothing changes.
     */
    private void playVisibleVideo() {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0)
            return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            //获取第一个和最后一个的位置
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // Layout positions are shifted down by one before they are matched with view tags.
            // Example: visible positions 3 to 5 give first 2, end 4 and count 3, so tags 2 through
            // 5 are tried.
            int first = llm.findFirstVisibleItemPosition() - 1;
            int end = llm.findLastVisibleItemPosition() - 1;
            LogUtils.error("first:" + first + "    last:" + end);
            int count = end - first + 1;
            // The range is inclusive and runs one past count, so one extra tag is tried; a missing
            // tag (a post row) is passed over.
            for (int i = 0; i <= count; i++) {
                View itemView = recyclerView.findViewWithTag(i + first);

                if (itemView == null) {
                    continue;
                }
                HotListVideoHolder holder = (HotListVideoHolder) recyclerView.getChildViewHolder(itemView);
                Rect rect = new Rect();
                holder.videoTextureView.getLocalVisibleRect(rect);
                if (rect.top == 0 && rect.bottom == holder.videoTextureView.getHeight()) {
                    // Tags are compared as strings; if the same row is already playing, it keeps
                    // playing without a restart.
                    if (playingHolder != null && playingHolder.rootView.getTag().toString().equals(holder.rootView.getTag().toString())) {
                        return;
                    }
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

    /**
     * Creates the adapter once, with the event handlers below; later calls only re-notify it with
     * the list.
     */
    private void showAdapter() {
        if (adapter == null) {
            adapter = new HotListAdapter(activity, videos, new HotListAdapter.ItemEventListener() {
                @Override
                public void onVideoClick(HotListVideoHolder holder, int position) {
                    // isFastClick filters repeated taps so that one tap opens the detail screen
                    // only once.
                    if (!ClickThrottle.isFastClick()) {
                        //当前点击的Holder
                        clickedHolder = holder;

                        // Three cases. If nothing is playing, this row starts. If the tapped row
                        // is already playing, it keeps going. If another row is playing, that row
                        // is paused rather than stopped and the tapped row plays, while
                        // playingHolder still points at the paused row so it can resume on return.
                        if (playingHolder == null) {
                            playingHolder = holder;
                            playingHolder.play();
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else if (playingHolder.equals(clickedHolder)) {
                            //是同一个的话
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else {
                            //当前播放的停止暂停, 新的视图设为播放状态
                            playingHolder.pause();
                            clickedHolder.play();
                            VideoDetailHolder.getInstance().setFrameLayout(clickedHolder.videoLayout);
                        }
                        // The extras carry the item, the adapter position as scrollState and the
                        // holder's own position as index; request code 100 is matched again in
                        // onActivityResult.
                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("videoItem", holder.video);
                        bundle.putBoolean("isAnim", true);
                        bundle.putInt("scrollState", position);
                        bundle.putInt("index", holder.position);
                        intent.putExtras(bundle);
                        // The shared-element transition uses holder.videoFrameLayout under the
                        // name "video".
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(activity)
                                , holder.videoFrameLayout, "video");
                        startActivityForResult(intent, 100, compat.toBundle());
                    }
                }

                @Override
                public void onPostClick(HotListPostHolder holder, int position) {
                    Bundle bundle = new Bundle();
                    // VID is sent as a string; position comes from the post holder, which always
                    // passes 0.
                    bundle.putString("VID", "" + holder.item.getVid());
                    bundle.putInt("scrollState", position);
                    ActivityNavigator.getInstance().startActivity(activity, PostDetailActivity.class,bundle);
                }

                @Override
                public void onImageClick(ArrayList<String> picUrls, int position, View sharedElement) {
                    ImageBrowseActivity.start(activity, picUrls, position, sharedElement);
                }

                @Override
                public void onVideoPlay(HotListVideoHolder holder) {
                    // Only one video plays at a time, so any current one is stopped first.
                    if (playingHolder != null) {
                        playingHolder.stop();
                    }
                    playingHolder = holder;
                    holder.play();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // The same list object is passed back; what matters is the notifyDataSetChanged inside
            // setVideos.
            adapter.setVideos(videos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FrameLayout frameLayout = VideoDetailHolder.getInstance().getFrameLayout();
            // A view can have only one parent, so the layout is removed from wherever the detail
            // screen left it before it is added here.
            ViewParent viewParent = frameLayout.getParent();

            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(frameLayout);
            }

            //两者相等的话 要把FrameLayout 给 playingHolder
            if (playingHolder != null && playingHolder.equals(clickedHolder)) {
                if (playingHolder != null) {
                    // Index 0 makes the player the first child of the frame, drawn beneath the
                    // others.
                    playingHolder.videoFrameLayout.addView(frameLayout, 0);
                }
            } else {
                // Otherwise the tapped row takes its layout back and stops, and the row that was
                // paused before the tap resumes.
                if (clickedHolder != null) {
                    clickedHolder.videoFrameLayout.addView(frameLayout, 0);
                    clickedHolder.stop();
                }
                if (playingHolder != null) {
                    playingHolder.resume();
                }
            }

        }
    }


    //获取热榜列表
    private void loadHotList() {
        // Page and limit are sent as strings, for example page "2" and limit "10".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "" + page);
            jsonObject.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getHotList", "getHotList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {
                // businessdata is parsed as a JSON array of VideoInfoBean; video and post rows
                // both come from it and are split later by getType.
                List<VideoInfoBean> datalist = JSON.parseArray(resp.getData().getBusinessdata(), VideoInfoBean.class);
                // The loading indicator is closed before the data is checked, so it also ends on
                // an empty page.
                if (refreshing) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }

                if (datalist != null && datalist.size() > 0) {
                    // Keeps load-more enabled after a non-empty page; an empty later page ends
                    // paging.
                    recyclerView.setNoMore(false);
                    // A first page replaces the list instead of adding to it, which is how a
                    // reload shows fresh data.
                    if (page == 1) {
                        if (videos != null && videos.size() > 0) {
                            videos.clear();
                        }
                    }
                    showContent();
                    // The page advances only on success: a page of 10 moves page from 1 to 2, and
                    // the next load-more asks for page 2.
                    page++;
                    videos.addAll(datalist);
                    showAdapter();

                } else {
                    // An empty first page shows the empty state; an empty later page marks the end
                    // of the list.
                    if (page == 1) {
                        showNoData();
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (refreshing) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                // On the first page an error view replaces the content; on later pages the list
                // stays and only a toast is shown.
                if (page == 1) {
                    showLoadErrorMsg("" + msg);
                } else {
                    showToast("" + msg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        page = 1;
        loadHotList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the screen: it is paused when the activity leaves the foreground,
        // resumed when it returns and stopped on destroy.
        if (playingHolder != null) {
            playingHolder.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playingHolder != null) {
            playingHolder.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playingHolder != null) {
            playingHolder.stop();
        }
    }
}

/*
 * Shows a paged list of a game's community posts and videos and plays the first fully visible
 * video card as the user scrolls. onAttach or a visible hint calls reloadFromStart, which sets
 * page to 1 and posts a getGameDetailList request. A non-empty reply is appended to the shared
 * videoList, and refreshAdapter redraws it; the scroll listener asks for later pages when the
 * footer state allows. playingHolder is the card whose video runs, and clickedHolder is the card
 * whose player surface was lent to the video detail screen; onActivityResult and restorePlayerView
 * give that surface back. The PrimaryItemListener callbacks pause, resume or stop the playing
 * card.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.dcommunity.CommunityListFragment;
import com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.activity.videodetailfragment.ViewAttr;
import com.jaltefen.yoco.activity.videodetailfragment1.VideoPlayDetailFragment1;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityDetailAllFragment extends BaseFragment implements PrimaryItemListener {
    Unbinder binder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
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
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    /**
     * Read from the "gameId" argument in onAttach, empty when absent, and sent as "gameid" with
     * every list request.
     */
    private String gameId;
    /**
     * Argument "type", default 1. requestVideoList sends type "1" only when this is 3, and isbest
     * "1" only when it is 2, so the default 1 sends "0" for both.
     */
    private int type; //2 精华帖 3 视频帖
    /**
     * Read from the argument key "isShwoGameName", default true, and handed to the adapter only
     * when it is first built.
     */
    private boolean showGameName; //是否显示游戏名
    /**
     * Argument "classType", default 0, passed to the adapter at construction only.
     */
    private int classType;  //游戏分类类型

    /**
     * Next page to request, counted from 1. reloadFromStart sets it to 1 and each non-empty reply
     * adds one, so after two loaded pages it is 3.
     */
    private int page = 1;
    private Context context;
    /**
     * The one card whose video is running, or null. playFirstVisibleVideo replaces it as cards
     * leave full view, and the lifecycle callbacks pause, resume or stop it.
     */
    private ViewHolderVideo playingHolder;
    /**
     * Holder whose video opened the detail screen. restorePlayerView and onActivityResult put the
     * player view back into this holder.
     */
    private ViewHolderVideo clickedHolder;
    private VideoPlayDetailFragment1 playDetailFragment;

    /**
     * Sent as "limit". A page with fewer items than this ends paging by setting footer state 3.
     */
    private final int pageSize = 10;
    private MultiRecyclerAdapter adapter;
    /**
     * The adapter's backing list. It is cleared and appended in place so the adapter keeps seeing
     * the same instance.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_detail_all, null);
        // ButterKnife fills the @BindView fields and wires the reload button; the returned
        // Unbinder is released in onDestroyView.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so a late network reply finds recyclerView null and the
        // show* helpers return without touching views.
        binder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context is set only in onAttach, so a hint that arrives before attach loads nothing
        // here; onAttach then loads if the hint is already true.
        if (isVisibleToUser && context != null) {
            reloadFromStart();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The fragment must be created with an arguments Bundle; the defaults apply only to
        // missing keys, not to a missing Bundle.
        gameId = getArguments().getString("gameId", "");
        type = getArguments().getInt("type", 1);
        showGameName = getArguments().getBoolean("isShwoGameName", true);
        classType = getArguments().getInt("classType", 0);
        // The user visible hint defaults to true, so a fragment shown outside a pager loads here,
        // as does one whose hint was set before attach.
        if (getUserVisibleHint()) {
            reloadFromStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only a downward scroll (positive y) can trigger loading the next page.
                if (y > 0) {
                    // first + childCount >= itemCount means the end of the list is reached.
                    // Example: 5 + 6 >= 11.
                    int childCount = layoutManager.getChildCount();
                    int totalItem = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // footer state 2 allows loading the next page, 1 marks it as loading
                    if (adapter.getFooterState() == 2 && (firstVisibleItem + childCount >= totalItem)) {
                        adapter.setFooterState(1);
                        loadNextPage();
                    }
                }
                // Scroll steps of 10 pixels or less do not re-pick the playing video.
                if (Math.abs(y) > 10) {
                    playFirstVisibleVideo();
                }
            }
        });
        // The first call builds the adapter; after the view is recreated it hands the existing
        // adapter, with its loaded items, to the new RecyclerView.
        refreshAdapter();
    }


    /**
     * Keeps at most one video running: the current card is stopped once its player is not wholly
     * on screen, then the first fully visible video card among the visible rows is started.
     */
    private void playFirstVisibleVideo() {
        if (adapter == null || adapter.getItemCount() <= 0) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // num is the visible row count minus one, so the loop checks first through last
            // inclusive; first 4 and last 6 give num 2 and positions 4, 5 and 6.
            int num = lastVisibleItem - firstVisibleItem;

            if (playingHolder != null) {
                Rect r = new Rect();
                playingHolder.videoTextureView.getLocalVisibleRect(r);
                // getLocalVisibleRect covers only the on-screen part, so a top other than 0 or a
                // bottom short of the full height means the player is partly scrolled off.
                if (r.top != 0 || r.bottom != playingHolder.videoTextureView.getHeight()) {
                    playingHolder.stop();
                    playingHolder = null;
                }
            }
            for (int i = 0; i <= num; i++) {
                ViewHolderVideo holder = findVideoHolder(firstVisibleItem + i);
                if (holder != null) {
                    // Rows are found by their position tag, so the same tag means this card is
                    // already playing and is not restarted.
                    if (playingHolder == null || playingHolder.rootView.getTag() != holder.rootView.getTag()) {
                        playingHolder = holder;
                        playingHolder.play();
                    }
                    // Stops at the first fully visible video card, whether it was just started or
                    // already running, so cards further down are never picked.
                    return;
                }
            }
        }
    }

    /**
     * Finds a row by the position stored as its view tag and returns its holder only if it is a
     * video card whose player is wholly visible; otherwise returns null.
     */
    private ViewHolderVideo findVideoHolder(int position) {
        ViewHolderVideo holder = null;
        // Relies on the adapter tagging each row view with its position; rows not on screen have
        // no view and give null.
        View itemView = recyclerView.findViewWithTag(position);
        if (itemView == null) return null;
        RecyclerView.ViewHolder holder1 = recyclerView.getChildViewHolder(itemView);
        if (holder1 instanceof ViewHolderVideo) {
            holder = (ViewHolderVideo) holder1;
            Rect r = new Rect();
            holder.videoTextureView.getLocalVisibleRect(r); //用于判断item是否完全显示
            if (r.top == 0 && r.bottom == holder.videoTextureView.getHeight()) return holder;
        }
        return null;
    }

    /**
     * Builds the adapter once, over the shared videoList. Later calls set it on a recreated
     * RecyclerView or only notify, so videoList must be changed in place and never replaced.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MultiRecyclerAdapter(context, videoList, showGameName, classType, new MultiRecyclerAdapter.OnItemEventListener() {
                @Override
                public void onUserClick(VideoInfoBean item) {
                    //用户主页
                    Bundle bundle = new Bundle();
                    // Compares the stored login uid with the item's uid as text; an empty stored
                    // uid always opens the page as someone else's.
                    String uid = PreferencesHelper.getUserPreferences(context).getString("uid", "");
                    boolean isSelf = false; //自己主页 or 他人主页
                    if (!TextUtils.isEmpty(uid) && uid.equals("" + item.getUid())) {
                        isSelf = true;
                    }
                    bundle.putString("UID", item.getUid() + "");
                    bundle.putBoolean("SELF", isSelf);
                    ActivityNavigator.getInstance().startActivity(context, UserPageActivity.class, bundle);
                }

                @Override
                public void onVideoPlay(ViewHolderVideo holder, ViewAttr attr, boolean isUser, boolean isCover) {
                    //保存当前视频及位置信息
                    VideoDetailHolder.getInstance().setViewAttr(attr);
                    clickedHolder = holder;
                    // The clicked video becomes the playing one, and its video layout (the player
                    // with its controller) is handed to VideoDetailHolder so the detail screen can
                    // take over the same player surface.
                    if (playingHolder == null) {
                        playingHolder = holder;
                        playingHolder.play();
                        VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                    } else {
                        if (playingHolder.equals(clickedHolder)) {
                            VideoDetailHolder.getInstance().setFrameLayout(playingHolder.videoLayout);
                        } else {
                            // Another card was playing: it is only paused, so that
                            // restorePlayerView or onActivityResult can resume it when the user
                            // comes back.
                            playingHolder.pause();
                            clickedHolder.play();
                            VideoDetailHolder.getInstance().setFrameLayout(clickedHolder.videoLayout);
                        }
                    }

                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videoItem", holder.videoInfo);
                    bundle.putBoolean("isAnim", true);
                    intent.putExtras(bundle);
                    // The detail screen is opened only on Lollipop and above. On older versions
                    // the click changes playback but opens nothing.
                    // The card's frame is the shared element, as the feed hands its row's frame: the leaving
                    // page hides it, and the video layout moved into the detail stays shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Request code 100 is the one onActivityResult checks before giving the
                        // video layout back to the card.
                        startActivityForResult(intent, 100, ActivityOptions.makeSceneTransitionAnimation(getActivity(), holder.itemView.findViewById(R.id.video_frame_layout), "video").toBundle());
                    }
                }

                @Override
                public void onCommentAreaClick(boolean isComment, boolean showPraise, VideoInfoBean item) {
                    //跳转到帖子详情
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", "" + item.getVid());
                    bundle.putBoolean("isShowCommnet", isComment);
                    // isToDetail is put only when showPraise is false, and then always as false;
                    // when showPraise is true the key is left out.
                    if (!showPraise) {
                        bundle.putBoolean("isToDetail", showPraise);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }

                @Override
                public void onContentClick(boolean isComment, boolean showPraise, VideoInfoBean item) {
                    //跳转到图文详情
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", "" + item.getVid());
                    bundle.putBoolean("isShowCommnet", isComment);
                    // Same rule as onCommentAreaClick: isToDetail is present, as false, only when
                    // showPraise is false.
                    if (!showPraise) {
                        bundle.putBoolean("isToDetail", showPraise);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, bundle);
                }


                @Override
                public void onImageClick(ArrayList<String> urls, int position, View view) {
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", urls);
                    intent.putExtra("index", position);
                    // The shared-image transition is used from API 22 up; on older devices the
                    // browser opens without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "SharedImage");
                        startActivity(intent, compat.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onGameClick(VideoInfoBean item) {
                    //跳转到社区详情
                    Bundle bundle = new Bundle();
                    // Opens another community detail screen for the game the clicked item belongs
                    // to.
                    bundle.putInt("game_id", item.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (recyclerView != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        } else {
            // Same adapter on the same view: videoList was changed in place, so a full notify
            // redraws it.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false while the embedded detail fragment is added and visible, after starting
     * restorePlayerView; otherwise returns true.
     */
    @Override
    public boolean isReady() {
        if (playDetailFragment != null && playDetailFragment.isAdded() && playDetailFragment.getUserVisibleHint()) {
            restorePlayerView();
            return false;
        }
        return true;
    }

    private void restorePlayerView() {
        // The fragment is reset first, and the view move waits 400 ms on the RecyclerView's queue
        // before running.
        playDetailFragment.reset();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PLVideoTextureView videoTextureView = playDetailFragment.getVideoView();
                ViewParent parent = videoTextureView.getParent();
                // A view can have only one parent, so the texture view is detached before it is
                // added to a card's video layout.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoTextureView);
                }

                if (playingHolder != null && playingHolder.equals(clickedHolder)) {
                    playingHolder.videoLayout.addView(videoTextureView);
                } else {
                    clickedHolder.videoLayout.addView(videoTextureView);
                    clickedHolder.stop();
                    playingHolder.resume();
                }

                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(playDetailFragment);
                // commitAllowingStateLoss lets the removal run even after the activity has saved
                // its state; the removal is then not kept in that saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, 400);
    }

    /**
     * Back from the video detail (request 100), the clicked card's video layout, which the detail
     * took over, goes back at index 0 of the card's video frame, as in HomeVideoPlayHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The detail screen may have left the layout in another parent, and a view may have
            // only one parent, so it is detached before being re-added.
            ViewParent parent = clickedHolder.videoLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(clickedHolder.videoLayout);
            }
            ((ViewGroup) clickedHolder.itemView.findViewById(R.id.video_frame_layout)).addView(clickedHolder.videoLayout, 0);
            // When another card was playing before the click, the clicked card stops and the
            // earlier one resumes, the same hand-back as in restorePlayerView.
            if (playingHolder != null && !playingHolder.equals(clickedHolder)) {
                clickedHolder.stop();
                playingHolder.resume();
            }
        }
    }

    public void loadNextPage() {
        requestVideoList();
    }

    /**
     * Takes the sort type from whichever host shows this fragment, CommunityDetailActivity or a
     * parent CommunityListFragment; with neither it returns -1, which is sent as "-1".
     */
    private int getSortRule() {
        if (getActivity() instanceof CommunityDetailActivity) {
            return ((CommunityDetailActivity) getActivity()).getSortType();
        } else if (getParentFragment() instanceof CommunityListFragment) {
            return ((CommunityListFragment) getParentFragment()).getSortType();
        }
        return -1;
    }

    /**
     * Posts one page request and applies the reply: a non-empty page is appended, an empty first
     * page shows the no-data view, and failures on page 1 show the error page while later pages
     * only show a toast.
     */
    private void requestVideoList() {
        JSONObject json = new JSONObject();
        try {
            // Every value is sent as a string; for example type 3 on page 2 sends type "1", isbest
            // "0", page "2" and limit "10".
            json.put("type", type == 3 ? "1" : "0");
            json.put("gameid", "" + gameId);
            json.put("isbest", type == 2 ? "1" : "0");
            json.put("sortrule", "" + getSortRule());
            json.put("page", "" + page);
            json.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getGameDetailList", "getGameDetailList", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                List<VideoInfoBean> result = JSON.parseArray(response.getData().getBusinessdata(), VideoInfoBean.class);
                if (result != null && result.size() > 0) {
                    // The footer goes back to 2 so scrolling can load more, then drops to 3 on a
                    // short page; 7 results against a limit of 10 end paging.
                    adapter.setFooterState(2);
                    if (adapter != null && result.size() < pageSize) {
                        adapter.setFooterState(3);
                    }
                    // On page 1 the old items are cleared only once new data has arrived, so a
                    // reload that fails leaves videoList as it was.
                    if (page == 1 && videoList != null && videoList.size() > 0) {
                        videoList.clear();
                    }
                    showContent();
                    // page moves on only after a non-empty reply, so a failed request is asked
                    // again for the same page.
                    page += 1;
                    videoList.addAll(result);
                    refreshAdapter();
                } else if (page == 1) {
                    showNoData();
                } else {
                    // An empty later page means there is nothing more; footer 3 stops the scroll
                    // listener from loading again.
                    adapter.setFooterState(3);
                }
            }

            @Override
            public void onRequestError(int code, String errorMsg) {
                // The footer goes back to 2 so scrolling to the end retries the same page.
                adapter.setFooterState(2);
                if (page == 1) {
                    showLoadError("" + errorMsg);
                } else {
                    showToast("" + errorMsg);
                }
            }

            @Override
            public void onRequestFailed() {
                adapter.setFooterState(2);
                if (page == 1) {
                    showLoadError("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    private void showContent() {
        // Each view-state helper returns early once the views are unbound, since a reply can
        // arrive after onDestroyView.
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the default page with only the no-data message.
     */
    protected void showNoData() {
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the layout's own error text when s is empty, which is what onRequestFailed passes.
     */
    private void showLoadError(String s) {
        if (recyclerView == null) return;
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(s)) {
            loaderrorMsgTxt.setText("" + s);
        }
    }


    /**
     * Restarts paging at page 1 and stops any running video; the list itself is replaced only when
     * the first page comes back non-empty.
     */
    public void reloadFromStart() {
        page = 1;
        if (playingHolder != null) {
            playingHolder.stop();
        }
        requestVideoList();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reloadFromStart();
    }

    /**
     * Like the other PrimaryItemListener callbacks, this only forwards to playingHolder and does
     * nothing when no video is running.
     */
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

    /**
     * onLoad and onRelease pair like onDeselected and onSelected: pause, then resume of the same
     * holder.
     */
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


    /**
     * Stops rather than pauses, as reloadFromStart does.
     */
    @Override
    public void onPageDestroy() {
        if (playingHolder != null) {
            playingHolder.stop();
        }
    }
}

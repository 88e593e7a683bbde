/*
 * Screen for finding other users, built on two lists. When it opens, it pages in recommended
 * users. The keyboard search action, through SearchEditorActionListener, which writes keyword,
 * searchPage and searchResults directly, runs a paged keyword search. Each list has its own
 * XRecyclerView and a CommonAdapter that is created on the first data and later given new data
 * through setData. If a search finds nothing on its first page, the no-data layout appears above
 * the recommended users that have no video strip. Emptying the search box brings back the full
 * recommend list.
 */
package com.jaltefen.yoco.activity.main.mine.searchfriend;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getrecommendfriend.GetRecommendFriendResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recommend_recycler_view)
    XRecyclerView recommendRecyclerView;
    @BindView(R.id.search_result_recycler_view)
    XRecyclerView searchResultRecyclerView;

    private CommonAdapter<GetRecommendFriendResBean.DataBean> recommendAdapter;
    private CommonAdapter<GetRecommendFriendResBean.DataBean> searchResultAdapter;
    private FollowPresenter followPresenter;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    /**
     * Mark time from the latest recommend response that carried one. It is copied into each
     * VideoDetailBean opened from a recommend video strip.
     */
    private long markTime;

    /**
     * Package-private, like searchPage and keyword, so the editor listener can reset them. It
     * holds every search page appended so far.
     */
    List<GetRecommendFriendResBean.DataBean> searchResults = new ArrayList<>();
    /**
     * Next search page to request. It starts at 1 and goes up by one after each non-empty page.
     */
    int searchPage = 1;
    /**
     * Search page size. It is also the position bound below which recommend rows may show a title
     * and a video strip.
     */
    private final int pageSize = 20;
    /**
     * Number of videos per user, sent as vlimit with the recommend request and passed as the limit
     * to the video detail screen.
     */
    private int videoLimit = 8;
    private List<GetRecommendFriendResBean.DataBean> recommendList = new ArrayList<>();
    /**
     * Recommend entries whose vlist is not 1, filled lazily by showNoResultRecommend.
     */
    private List<GetRecommendFriendResBean.DataBean> nonVideoRecommendList = new ArrayList<>();

    /**
     * Next recommend page to request. It advances only when a non-empty page arrives.
     */
    private int recommendPage = 1;
    private final int recommendPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_search_friend);
        // activity must be set before FollowPresenter and the adapters use it as their context.
        activity = this;
        MyApplication.getInstance().addActivity(this);
        followPresenter = new FollowPresenter(activity);
        // Views are bound before initLists and the adapters touch them.
        ButterKnife.bind(this);
        setTitleText("搜索好友");

        showContent();
        initLists();
        loadRecommendFriends();
    }

    private void initLists() {
        //recommendRecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull refresh is off, so in normal use this list only grows through load-more.
        recommendRecyclerView.setPullRefreshEnabled(false);
        recommendRecyclerView.setLoadingMoreEnabled(true);
        recommendRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Resetting the page and replacing the list makes the next response become page 1
                // of a fresh list.
                recommendPage = 1;
                recommendList = new ArrayList<>();
                loadRecommendFriends();
            }

            @Override
            public void onLoadMore() {
                loadRecommendFriends();

            }
        });
        //search result recyclerView
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultRecyclerView.setLayoutManager(linearLayoutManager2);
        searchResultRecyclerView.setLoadingListener(this);
        searchResultRecyclerView.setPullRefreshEnabled(false);
        // Search load-more starts off. searchFriends turns it on once a full page of pageSize
        // items arrives.
        searchResultRecyclerView.setLoadingMoreEnabled(false);
        searchEdt.setOnEditorActionListener(SearchEditorActionListener.create(SearchFriendActivity.this));

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box changes the view. Typing alone never searches; a search
                // waits for the keyboard search action.
                if (TextUtils.isEmpty(editable.toString())) {
                    showRecommendView();
                }
            }
        });
    }

    /**
     * Builds the recommend adapter on the first call and attaches it to the list. Later calls only
     * hand the adapter a new list, so the row binding below is defined once.
     */
    private void updateRecommendAdapter(final List<GetRecommendFriendResBean.DataBean> orig) {
        if (recommendAdapter == null) {
            recommendAdapter = new CommonAdapter<GetRecommendFriendResBean.DataBean>(activity, R.layout.item_recycler_search_friend_recommend, orig) {
                @Override
                protected void convert(final ViewHolder holder, final GetRecommendFriendResBean.DataBean item, int position) {
                    holder.setVisible(R.id.item_layout, true);
                    // A title shows at positions 0 and 1, and at any later row below pageSize
                    // whose vlist differs from the row two places before it. For example, position
                    // 5 compares with orig[3].
                    int preIndex = position - 2;
                    if (position < pageSize) {
                        if (preIndex < 0) {
                            holder.setVisible(R.id.title_txt, true);
                        } else {
                            GetRecommendFriendResBean.DataBean pre = orig.get(preIndex);
                            if (pre.getVlist() != item.getVlist()) {
                                holder.setVisible(R.id.title_txt, true);
                            } else {
                                holder.setVisible(R.id.title_txt, false);
                            }
                        }
                    } else {
                        holder.setVisible(R.id.title_txt, false);
                    }


                    // A vlist of 1 gets the first title text and hides the divider. Any other
                    // value gets the second title and shows the divider. The video strip
                    // visibility set here is replaced by the videoinfo check further down.
                    if (item.getVlist() == 1) {
                        holder.setText(R.id.title_txt, "可能感兴趣的人");
                        holder.setVisible(R.id.video_recycler_view, true);
                        holder.setVisible(R.id.line, false);

                    } else {
                        holder.setText(R.id.title_txt, "推荐");
                        holder.setVisible(R.id.video_recycler_view, false);
                        holder.setVisible(R.id.line, true);

                    }

                    holder.setVisible(R.id.works_fans_layout, true);
                    holder.setText(R.id.works_txt, "作品 " + item.getVideocount());
                    holder.setText(R.id.fans_txt, "粉丝 " + item.getFanscount());
                    Drawable background;
                    // An isfollow of 1 or 2 counts as followed: no button background and the
                    // lighter content color. Any other value shows the follow label with the
                    // rounded background.
                    if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {
                        background = null;
                    } else {
                        background = getResources().getDrawable(R.drawable.btn_bg_radius_12);
                    }
                    holder.setBackground(R.id.follow_state_btn, background);
                    holder.setText(R.id.follow_state_btn, "" + (item.getIsfollow() == 1 || item.getIsfollow() == 2 ? "已关注" : "关注"));
                    int txtColor;
                    if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {
                        txtColor = R.color.text_color_black_content;
                    } else {
                        txtColor = R.color.text_color_black_title;
                    }
                    holder.setTextColor(R.id.follow_state_btn, ContextCompat.getColor(activity, txtColor));

                    holder.setVisible(R.id.uper_img, item.getIsuper() == 1);

                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.user_icon_img), "" + item.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    holder.setText(R.id.user_name_txt, "" + item.getUname());

                    holder.setOnClickListener(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // false tells toggleFollow to refresh the recommend adapter.
                            toggleFollow(false, item);
                        }
                    });

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            boolean isSelf;
                            String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                            // The row is the current user only when a stored uid exists and equals
                            // the item's uid as a string.
                            if (TextUtils.isEmpty(uid) || !uid.equals("" + item.getUid())) {//不是自己
                                isSelf = false;
                            } else {
                                isSelf = true;
                            }
                            bundle.putString("UID", "" + item.getUid());
                            bundle.putBoolean("SELF", isSelf);
                            ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
                        }
                    });

                    // The strip shows only for items with video info within the first pageSize
                    // positions. A new horizontal adapter is built on each bind, so a recycled row
                    // never keeps the previous user's videos.
                    if (item.getVideoinfo() != null && position < pageSize) {
                        holder.setVisible(R.id.video_recycler_view, true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        RecyclerView recyclerView = holder.getView(R.id.video_recycler_view);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CommonAdapter commonAdapter = new CommonAdapter<VideoInfoBean>(activity, R.layout.item_recycler_search_friend_recommend_video, item.getVideoinfo()) {
                            @Override
                            protected void convert(ViewHolder holder, final VideoInfoBean dataBean, final int position) {
                                ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.video_img), dataBean.getVico(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);

                                holder.setText(R.id.play_num_txt, "" + ScreenUtils.formatCount(dataBean.getPlaycount()));
                                holder.setText(R.id.duration_txt, "" + ScreenUtils.formatDuration((long) dataBean.getVlength()));
                                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        VideoDetailBean videoDetailBean = new VideoDetailBean();
                                        videoDetailBean.setLoadMore(true);
                                        videoDetailBean.setVtype(1);
                                        // The detail screen gets the user's uid as params, the
                                        // tapped index and this user's video list, plus the same
                                        // page limit and mark time that the recommend request
                                        // used.
                                        videoDetailBean.setLimit(videoLimit);
                                        videoDetailBean.setPage(1);
                                        videoDetailBean.setMarktime(markTime);
                                        videoDetailBean.setParams("" + dataBean.getUid());
                                        videoDetailBean.setPosition(position);
                                        videoDetailBean.setVideoList(item.getVideoinfo());
                                        bundle.putSerializable("VideoDetailActivity",videoDetailBean);
                                        ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, bundle);
                                    }
                                });
                            }


                        };
                        recyclerView.setAdapter(commonAdapter);
                    } else {
                        holder.setVisible(R.id.video_recycler_view, false);
                    }

                }
            };
            recommendRecyclerView.setAdapter(recommendAdapter);
        } else {
            // setData replaces the rows shown. The binding code above stays the same.
            recommendAdapter.setData(orig);
        }

    }

    /**
     * Builds the search adapter once over searchResults. Later calls pass the current
     * searchResults through setData, which keeps the adapter in step after onRefresh swaps the
     * list.
     */
    private void updateSearchResultAdapter() {
        if (searchResultAdapter == null) {
            searchResultAdapter = new CommonAdapter<GetRecommendFriendResBean.DataBean>(activity, R.layout.item_recycler_search_friend_recommend, searchResults) {
                @Override
                protected void convert(ViewHolder holder, final GetRecommendFriendResBean.DataBean item, int position) {
                    Drawable background;
                    if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {
                        background = null;
                    } else {
                        background = getResources().getDrawable(R.drawable.btn_bg_radius_12);
                    }
                    holder.setBackground(R.id.follow_state_btn, background);
                    holder.setText(R.id.follow_state_btn, "" + (item.getIsfollow() == 1 || item.getIsfollow() == 2 ? "已关注" : "关注"));
                    int txtColor;
                    if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {
                        txtColor = R.color.text_color_black_content;
                    } else {
                        txtColor = R.color.text_color_black_title;
                    }
                    holder.setTextColor(R.id.follow_state_btn, ContextCompat.getColor(activity, txtColor));

                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.user_icon_img), "" + item.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    // Only the first match is colored, because indexOf returns the first index.
                    // For example, name "abcab" with keyword "ab" colors characters 0 to 2, and
                    // the later "ab" stays plain.
                    if (!TextUtils.isEmpty(keyword)) {
                        if (item.getUname().contains(keyword)) {
                            int start = item.getUname().indexOf(keyword);
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getUname());
                            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.title_bar_txt_color));
                            spannableString.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder.setText(R.id.user_name_txt, spannableString);
                        }else{
                            holder.setText(R.id.user_name_txt, "" + item.getUname());
                        }
                    }else{
                        holder.setText(R.id.user_name_txt, "" + item.getUname());
                    }
                    holder.setText(R.id.works_txt, "作品 " + item.getVideocount());
                    holder.setText(R.id.fans_txt, "粉丝 " + item.getFanscount());

                    holder.setVisible(R.id.uper_img, item.getIsuper() == 1);

                    holder.setOnClickListener(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // true tells toggleFollow to refresh the search adapter.
                            toggleFollow(true, item);

                        }
                    });

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                            boolean isSelf;
                            if (TextUtils.isEmpty(uid) || !uid.equals("" + item.getUid())) {//不是自己
                                isSelf = false;
                            } else {
                                isSelf = true;
                            }
                            bundle.putString("UID", "" + item.getUid());
                            bundle.putBoolean("SELF", isSelf);
                            ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
                        }
                    });
                }
            };
            searchResultRecyclerView.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.setData(searchResults);
        }

    }

    /**
     * Requests the recommend page at recommendPage with recommendPageSize users and videoLimit
     * videos each. The paging state is updated only inside the success callback.
     */
    private void loadRecommendFriends() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", recommendPage);
            jsonObject.put("limit", recommendPageSize);
            jsonObject.put("visdisplay", "1");
            jsonObject.put("vlimit", "" + videoLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getRecommendFriend", "getRecommendFriend", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // Each callback first ends the list's loading state so the footer indicator stops,
                // whatever the outcome.
                recommendRecyclerView.refreshComplete();
                if (response != null && response.getData() != null) {
                    if (response.getData().getExtramessage() != null) {
                        markTime = response.getData().getExtramessage().getMarktime();
                    }

                }
                // A null response or null data is treated like an empty page.
                List<GetRecommendFriendResBean.DataBean> dataBeans = (response == null || response.getData() == null) ? null : com.alibaba.fastjson.JSON.parseArray(response.getData().getBusinessdata(), GetRecommendFriendResBean.DataBean.class);
                // For example, 20 items keep load-more on and move to page 2, while 7 items turn
                // it off. An empty or missing page turns load-more off and leaves the page number
                // unchanged.
                if (dataBeans != null && dataBeans.size() > 0) {
                    if (dataBeans.size() < recommendPageSize) {
                        recommendRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recommendRecyclerView.setLoadingMoreEnabled(true);

                    }
                    recommendPage++;
                    recommendList.addAll(dataBeans);
                    // The whole grown list is passed again, so the adapter keeps every page loaded
                    // so far.
                    updateRecommendAdapter(recommendList);
                } else {
                    recommendRecyclerView.setLoadingMoreEnabled(false);
                }

            }


            @Override
            public void onRequestError(int errcode, String msg) {
                recommendRecyclerView.refreshComplete();
                showToast(msg);
            }

            @Override
            public void onRequestFailed() {
                recommendRecyclerView.refreshComplete();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Sends behavior 0 (unfollow) when isfollow is 1 or 2, and 1 (follow) otherwise. The item's
     * state changes only after the server reports success.
     */
    private void toggleFollow(final boolean isSearchResult, final GetRecommendFriendResBean.DataBean item) {
        int behavior;
        if (item.getIsfollow() == 1 || item.getIsfollow() == 2) {//取关
            behavior = 0;
        } else {//关注
            behavior = 1;
        }
        followPresenter.follow("" + item.getUid(), behavior, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
                // Flips based on the value the item still holds. For example, isfollow 2 sent
                // behavior 0 and becomes 0, and isfollow 0 sent behavior 1 and becomes 1.
                if (item.getIsfollow() == 2 || item.getIsfollow() == 1) {
                    item.setIsfollow(0);
                } else {
                    item.setIsfollow(1);
                }
                // Only the list that owns the tapped row is redrawn. Error and failure paths only
                // show a toast and leave the item unchanged.
                if (isSearchResult) {
                    searchResultAdapter.notifyDataSetChanged();
                } else {
                    recommendAdapter.notifyDataSetChanged();
                }

            }


            @Override
            public void onError(int errcode, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    /**
     * Package-private so the editor listener can set it before searchFriends runs. The search
     * adapter also reads it to highlight matches.
     */
    String keyword;

    /**
     * Requests searchPage of results for keyword, with all values sent as strings. Callers must
     * reset searchPage and searchResults first when starting a new query.
     */
    final void searchFriends() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keywords", "" + keyword);
            jsonObject.put("page", "" + searchPage);
            jsonObject.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "searchFriend", "searchFriend", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                searchResultRecyclerView.refreshComplete();
                // The response is parsed without the null check that the recommend request makes.
                List<GetRecommendFriendResBean.DataBean> dataBeans = JSON.parseArray(response.getData().getBusinessdata(), GetRecommendFriendResBean.DataBean.class);
                if (dataBeans != null && dataBeans.size() > 0) {
                    // Switching views here means a successful search replaces the recommend or
                    // no-data view.
                    showSearchResultView();
                    // A full page of 20 enables load-more for the next page, and anything shorter
                    // disables it.
                    if (dataBeans.size() < pageSize) {
                        searchResultRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        searchResultRecyclerView.setLoadingMoreEnabled(true);
                    }
                    searchPage++;
                    searchResults.addAll(dataBeans);
                    updateSearchResultAdapter();

                } else {
                    // An empty first page shows the no-data view with the non-video
                    // recommendations. An empty later page only stops further loading.
                    if (searchPage == 1) {
                        showNoResultRecommend();
                    } else {
                        searchResultRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onRequestError(int errcode, String msg) {
                searchResultRecyclerView.refreshComplete();
                showToast("" + msg);
            }

            @Override
            public void onRequestFailed() {
                searchResultRecyclerView.refreshComplete();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Restarts the search from page 1 with a fresh list for the current keyword.
     * updateSearchResultAdapter passes the new list to the adapter when results arrive.
     */
    @Override
    public void onRefresh() {
        searchPage = 1;
        searchResults = new ArrayList<>();
        searchFriends();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page. searchPage was already advanced by the last non-empty response.
        searchFriends();

    }

    @Override
    public void onLoginSuccess() {
        // After login, the current search runs again from its first page.
        onRefresh();
    }

    /**
     * Restores the full recommend list after the box is emptied and hides the no-data layout and
     * search results.
     */
    private void showRecommendView() {
        updateRecommendAdapter(recommendList);
        nodataLayout.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.VISIBLE);
        searchResultRecyclerView.setVisibility(View.GONE);
    }

    private void showNoResultRecommend() {
        // Filtering happens only while the list is still empty, so later calls reuse the entries
        // taken from recommendList at that first use.
        if (nonVideoRecommendList.size() <= 0) {
            for (GetRecommendFriendResBean.DataBean dataBean : recommendList) {
                if (dataBean.getVlist() != 1) {
                    nonVideoRecommendList.add(dataBean);
                }
            }
        }
        updateRecommendAdapter(nonVideoRecommendList);
        nodataLayout.setVisibility(View.VISIBLE);
        // The recommend list stays visible under the no-data layout, so there is still something
        // to browse after a search finds nothing.
        recommendRecyclerView.setVisibility(View.VISIBLE);
        searchResultRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Used once a search page has data. It hides both the recommend list and the no-data layout.
     */
    private void showSearchResultView() {
        nodataLayout.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        searchResultRecyclerView.setVisibility(View.VISIBLE);
    }

}

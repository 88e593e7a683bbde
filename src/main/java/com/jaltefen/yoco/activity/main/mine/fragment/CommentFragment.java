/*
 * Shows one user's comments as a paged list fetched from the server, and opens the commented work
 * when a row or its quoted original is tapped. reload() resets the page to 1 and calls
 * loadComments(), which posts a request; a successful response appends to the shared comments
 * list, advances page and calls setupAdapter(), which builds the adapter on the first call and
 * only notifies it after that. The list's load-more callback goes through refreshData() to
 * loadComments() without resetting the page. requestSeq makes sure only the newest request's
 * callback changes any state. Each callback picks one screen: the list, the no-data page or the
 * error page.
 */
package com.jaltefen.yoco.activity.main.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getusercommentlist.GetUserCommentListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends BaseFragment implements PrimaryItemListener {

    /**
     * Returned by ButterKnife.bind; calling unbind on it sets every bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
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
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    /**
     * Set in onAttach; setUserVisibleHint treats null as "not attached yet" and sends no request.
     */
    private Context context;

    /**
     * Next page to request, counted from 1. It is reset to 1 only by reload and advanced only
     * after a non-empty successful response. A value of 1 also decides whether an empty or failed
     * response shows a full-screen page or only a toast.
     */
    private int page = 1;
    /**
     * Counts the page requests sent. Only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * A response shorter than this ends the list: 7 items sets no-more, while exactly 10 keeps
     * loading enabled.
     */
    private final int pageSize = 10;

    /**
     * The adapter holds this same list, so clearing it or adding to it and then calling
     * notifyDataSetChanged is how the screen is updated.
     */
    private List<GetUserCommentListResBean> comments = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * Read from the "uid" argument in onAttach; it is "" when the argument is absent.
     */
    private String userId; //用户ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_mine_dynamic, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Loads the first page only when the fragment becomes visible, is attached and has no comments
     * yet, so a tab that already has data is not fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (context != null) {
                if (comments.size() <= 0) {
                    reload();
                }
            }
        }
    }

    /**
     * getArguments() must be non-null here, or getString throws. If the fragment is already
     * visible when it attaches, setUserVisibleHint skipped loading because context was null, so
     * the first load starts here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        userId = bundle.getString("uid", "");
        if (getUserVisibleHint()) {
            reload();
        }
    }

    /**
     * Pull-to-refresh and load-more are turned off on the widget; the listener's onLoadMore routes
     * to refreshData. setupAdapter here binds the adapter to the comments list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                refreshData();
            }
        });

        setupAdapter();
    }

    /**
     * Creates the adapter once and attaches it to recyclerView. On later calls it only notifies,
     * because the adapter already reads the comments list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<GetUserCommentListResBean>(context,
                    R.layout.item_recycler_view_mine_comment, comments) {
                @Override
                protected void convert(ViewHolder holder, final GetUserCommentListResBean item, int position) {
                    HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 2);

                    holder.setText(R.id.user_name_txt, item.getUname());
                    // A positive pid marks a reply, shown as "回复 " + replied user name + "：" +
                    // text. getReplaydata() must be non-null in this branch.
                    if (item.getPid() > 0) {
                        SpannableStringBuilder contentBuilder = new SpannableStringBuilder("回复 "
                                + item.getReplaydata().getUname()
                                            + "：" + item.getCommentcont());
                        // 加粗被回复的用户名
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // For the name "Ann", the text reads "回复 Ann：…". The span runs from index
                        // 2 up to index 3+3=6, exclusive, so it covers the space and "Ann" but not
                        // the full-width colon.
                        contentBuilder.setSpan(styleSpan, 2, item.getReplaydata().getUname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.comment_content_txt, EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.comment_content_txt), contentBuilder));
                    } else {
                        // The + "" turns the value into a String; a null content becomes the text
                        // "null".
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_content_txt),
                                item.getCommentcont() + "");
                    }
                    holder.setText(R.id.time_txt, DateUtils.formatRelativeTime(item.getCommenttime()) + "");
                    // The voice row is shown only when a voice length is present (not null and
                    // not empty).
                    if (item.getVlength() != null && !TextUtils.isEmpty(item.getVlength().toString())) {
                        holder.setVisible(R.id.voice_layout, true);
                        // For example, a length of 12 shows as 12''.
                        holder.setText(R.id.voice_duration,
                                item.getVlength() + "''");
                    } else {
                        holder.setVisible(R.id.voice_layout, false);
                    }

                    // The inner grid gets a new 3-column layout manager and adapter on every bind,
                    // because recycled holders can show a different item each time.
                    RecyclerView imgsRecyclerView = (RecyclerView) holder.getView(R.id.imgs_recycler_view);
                    if (item.getImages() != null && item.getImages().size() > 0) {
                        imgsRecyclerView.setVisibility(View.VISIBLE);
                        imgsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        imgsRecyclerView.setAdapter(new CommonAdapter<String>
                                (context, R.layout.item_recycler_comment_img, item.getImages()) {
                            @Override
                            protected void convert(final ViewHolder holder, String imageUrl, final int position1) {
                                ImageLoader2.getInstance().loadImage(context, (ImageView) holder.getView(R.id.img),
                                        imageUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The image browser gets the item's full image list plus
                                        // the tapped position, so it opens at that image.
                                        Intent intent = new Intent(context, ImageBrowseActivity.class);
                                        intent.putStringArrayListExtra("PHOTO_PATH",
                                                item.getImages());
                                        intent.putExtra("index", position1);
                                        // The shared-element transition is used only on API 22
                                        // (LOLLIPOP_MR1) and above. Older versions start the
                                        // browser with no transition.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                    makeSceneTransitionAnimation(ContextUtils.getActivity(context),
                                                            holder.getView(R.id.img), "SharedImage");
                                            context.startActivity(intent, options.toBundle());
                                        } else {
                                            context.startActivity(intent);
                                        }

                                    }
                                });
                            }
                        });
                    } else {
                        imgsRecyclerView.setVisibility(View.GONE);
                    }

                    EmojiHelper.setEmojiText((TextView) holder.getView(R.id.title_txt), "原帖子：" + item.getVtitle());
                    ImageLoader2.getInstance().loadImage(context, (ImageView) holder.getView(R.id.img),
                            item.getVimg(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    // The video badge is shown only for type 1.
                    holder.setVisible(R.id.video_img,  item.getType() == 1);

                    // Tapping the quoted original opens it only when vstatus is 1; otherwise a
                    // toast says the work was deleted. Types 1, 2 and 3 open video, image-text and
                    // post detail with scroll state 0/false; any other type does nothing.
                    holder.setOnClickListener(R.id.original_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 != item.getVstatus()) {
                                showToast("该作品已被删除");
                                return;
                            }
                            if (item.getType() == 1) {
                                openVideoDetail(0, "", item.getVid() + "");
                            } else if (item.getType() == 2) {
                                openImageTextDetail(false, "", item.getVid() + "");
                            } else if (item.getType() == 3) {
                                openPostDetail(0, "", item.getVid() + "");
                            }
                        }
                    });
                }

            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                    // 位置包含 XRecyclerView 的头部，需减一
                    GetUserCommentListResBean item = comments.get(pos - 1);
                    // Uses the same vstatus and type checks as the quoted-original tap, but passes
                    // scroll state 2/true to the detail screen.
                    if (1 != item.getVstatus()) {
                        showToast("该作品已被删除");
                        return;
                    }
                    if (item.getType() == 1) {
                        openVideoDetail(2, "", item.getVid() + "");
                    } else if (item.getType() == 2) {
                        openImageTextDetail(true, "", item.getVid() + "");
                    } else if (item.getType() == 3) {
                        openPostDetail(2, "", item.getVid() + "");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {

                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // The caller has already added the new items to comments before this refresh.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onDeselected() {

    }

    @Override
    public boolean isReady() {
        // Always reports ready.
        return true;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPageDestroy() {

    }

    /**
     * Keeps the current page value, so this asks for the page after the last one loaded and
     * appends it to the list.
     */
    public void refreshData() {
        loadComments();
    }

    /**
     * Passes the id under "vid", an empty comment id under "commentId", an int scroll state, and
     * isAnim set to false.
     */
    private void openVideoDetail(int scroll, String cid, String vid) {
        Bundle param = new Bundle();
        param.putString("vid", vid);
        param.putString("commentId", cid);
        param.putInt("scrollState", scroll);
        param.putBoolean("isAnim", false);
        ActivityNavigator.getInstance().startActivity(context, VideoDetailActivity.class, param);
    }

    /**
     * Uses the upper-case keys "VID" and "COMMENT_ID", unlike openVideoDetail.
     */
    private void openPostDetail(int scroll , String cid, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        bundle.putString("COMMENT_ID", "" + cid);
        bundle.putInt("scrollState", scroll);
        ActivityNavigator.getInstance().startActivity(context, PostDetailActivity.class, bundle);
    }

    /**
     * Same keys as openPostDetail, but scrollState is a boolean here rather than an int.
     */
    private void openImageTextDetail(boolean scroll , String cid, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        bundle.putString("COMMENT_ID", "" + cid);
        bundle.putBoolean("scrollState", scroll);
        ActivityNavigator.getInstance().startActivity(context, ImageTextDetailActivity.class, bundle);
    }

    //获取用户评论列表
    private void loadComments() {
        // Each call takes a new sequence number, and every callback returns early unless its
        // number is still the newest. Example: a load-more sent as seq 2 is still pending when
        // reload sends seq 3; the seq 2 response is then ignored.
        final int seq = ++requestSeq;
        JSONObject jsonObject = new JSONObject();
        try {
            // All values are sent as strings; page is the 1-based counter.
            jsonObject.put("uid", "" + userId);
            jsonObject.put("page", (page) + "");
            jsonObject.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getUserCommentList", "getUserCommentList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean s) {
                if (seq != requestSeq) {
                    return;
                }
                // s.getData() must be non-null. A null or empty parsed list falls through to the
                // empty-result branch.
                List<GetUserCommentListResBean> voices = JSON.parseArray(s.getData().getBusinessdata(), GetUserCommentListResBean.class);
                if (voices != null && voices.size() > 0) {
                    recyclerView.refreshComplete();
                    //adapter不为空 并且返回的数据量小于pageSize
                    if (null != adapter && voices.size() < pageSize) {
                        // Example: a page of 4 items sets no-more, while a full page of 10 leaves
                        // more loading possible.
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    // Only a non-empty page-1 response replaces the list, so an empty or failed
                    // reload leaves the old items in comments.
                    if (page == 1 && comments != null && comments.size() > 0) {
                        comments.clear();
                    }
                    showContent();
                    // The page is advanced before the next request is built; a successful page 1
                    // makes the next request ask for page 2.
                    page++;
                    comments.addAll(voices);
                    setupAdapter();
                } else {
                    // An empty first page shows the no-data screen; an empty later page only marks
                    // the end of the list.
                    if (page == 1) {
                        showNoData();
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                if (seq != requestSeq) {
                    return;
                }
                // A page-1 error replaces the list with the error page showing the server message;
                // a later-page error keeps the list and shows a toast.
                recyclerView.refreshComplete();
                if (page == 1) {
                    showError(message + "");
                } else {
                    showToast(message + "");
                }
            }

            @Override
            public void onRequestFailed() {
                if (seq != requestSeq) {
                    return;
                }
                recyclerView.refreshComplete();
                if (page == 1) {
                    // The empty message makes showError keep whatever text the error view already
                    // shows.
                    showError("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Hides the default page and its scroll container so only the list shows. The no-data and
     * error layouts keep their last visibility inside the hidden container.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Shows the default page with its no-data layout and hides the error layout.
     */
    protected void showNoData() {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the default page with its error layout. An empty msg leaves the previous error text in
     * place.
     */
    private void showError(String msg) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg + "");
        }
    }

    /**
     * Because page is reset to 1, a non-empty response replaces the list instead of appending to
     * it.
     */
    public void reload() {
        page = 1;
        loadComments();
    }

    /**
     * Wired to the reload button by CommentFragment_ViewBinding.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reload();
    }
}

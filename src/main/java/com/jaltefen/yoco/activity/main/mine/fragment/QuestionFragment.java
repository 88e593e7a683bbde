/*
 * Shows a user's questions and answers as a paged list, fetched from the getUserQuestionList
 * request ten at a time and drawn by a CommonAdapter over the questions list. reload resets to
 * page 1 and loadNextPage asks for the next page. Both go through requestQuestions, whose
 * callbacks update questions and call bindAdapter, which creates the adapter once and afterwards
 * only notifies it. Tapping a row or its original-work area opens a video, image-text or post
 * detail screen chosen by the item's type.
 */
package com.jaltefen.yoco.activity.main.mine.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getuserquestionlist.GetUserQuestionListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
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

/**
 * 我的动态-提问
 */
public class QuestionFragment extends BaseFragment implements PrimaryItemListener {

    Unbinder binding;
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
     * Set in onAttach and checked in setUserVisibleHint so that no request starts before attach.
     */
    private Context context;
    private String userId;
    /**
     * Next page to request, starting at 1; reset by reload and advanced only after a successful
     * page that has items.
     */
    private int page = 1;
    /**
     * Counts the page requests sent. Only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    private final int pageSize = 10;
    /**
     * The adapter is built over this same instance, so it is cleared and appended to in place and
     * never replaced.
     */
    private List<GetUserQuestionListResBean> questions = new ArrayList<>();
    /**
     * Created by the first bindAdapter call in onViewCreated and reused afterwards.
     */
    private CommonAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_dynamic, null);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while the list is empty, so coming back to the tab keeps pages already
        // loaded.
        if (isVisibleToUser && context != null && questions.size() <= 0) {
            reload();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        userId = getArguments().getString("uid", "");
        // Covers a visibility hint set before attach, which setUserVisibleHint skipped because
        // context was null.
        if (getUserVisibleHint()) {
            reload();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Builds the adapter now that recyclerView is bound; later calls from the response handler
        // only refresh it.
        bindAdapter();
    }

    private void bindAdapter() {
        // The adapter holds the questions reference, so after later changes notifyDataSetChanged
        // is enough to show them.
        if (adapter == null) {
            adapter = new CommonAdapter<GetUserQuestionListResBean>(context, R.layout.item_recycler_view_mine_question, questions) {
                @Override
                protected void convert(ViewHolder holder, final GetUserQuestionListResBean item, int position) {
                    ((HeaderView) holder.getView(R.id.header_view))
                            .setHeaderUrl(item.getUserdata().getHeadimage(), item.getUserdata().getSex(),
                                    item.getUserdata().getIsuper(), 2);
                    holder.setText(R.id.user_name_txt, item.getUserdata().getUname());
                    holder.setText(R.id.time_txt, "" + DateUtils.formatRelativeTime(item.getQuestiontime()));
                    // With an answer, the answer line shows it and the question line is led by the
                    // name from replydata. Without one, the answer line is hidden and the question
                    // gets the other prefix.
                    if (!TextUtils.isEmpty(item.getAnswer())) {
                        holder.setVisible(R.id.answer_txt, true);
                        EmojiHelper.setEmojiText(((TextView) holder.getView(R.id.answer_txt)), "我的回答：" + item.getAnswer());
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(item.getReplydata().getUname() + "的提问：" + item.getQuestion());
                        // The bold span covers just the leading name: a 4-character name bolds
                        // indices 0 to 4, and the label and question after it stay plain.
                        builder1.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getReplydata().getUname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.question_txt,
                                EmojiHelper.toEmojiSpannable(((TextView) holder.getView(R.id.question_txt)), builder1));
                    } else {
                        holder.setVisible(R.id.answer_txt, false);
                        EmojiHelper.setEmojiText(((TextView) holder.getView(R.id.question_txt)), "我的提问：" + item.getQuestion());
                    }

                    EmojiHelper.setEmojiText(((TextView) holder.getView(R.id.title_txt)), "原帖子：" + item.getVtitle());

                    ImageLoader2.getInstance().loadImage(QuestionFragment.this.context, (ImageView) holder.getView(R.id.img),
                            item.getVimg(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);

                    // The video marker shows only for type 1 items.
                    holder.setVisible(R.id.video_img, item.getType() == 1);
                    // This holder-level listener on original_layout opens the detail with scroll
                    // state 0 or false, while a row click through onItemClick passes 2 or true.
                    holder.setOnClickListener(R.id.original_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Items whose vstatus is not 1 only get a deleted-work toast and open
                            // nothing.
                            if (1 != item.getVstatus()) {
                                showToast("该作品已被删除");
                            } else {
                                // Type 1 opens video detail, 2 image-text detail and 3 post
                                // detail; any other type does nothing.
                                if (item.getType() == 1) {
                                    openVideoDetail(0, "", "" + item.getVid());
                                } else if (item.getType() == 2) {
                                    openImageTextDetail(false, "", "" + item.getVid());
                                } else if (item.getType() == 3) {
                                    openPostDetail(0, "", "" + item.getVid());
                                }
                            }
                        }
                    });
                }
            };
            // The same vstatus and type rules as the original-area listener apply here, only with
            // different scroll-state values.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                    // the list has a header row, so positions are shifted by one
                    GetUserQuestionListResBean item = questions.get(i - 1);
                    if (1 != item.getVstatus()) {
                        showToast("该作品已被删除");
                    } else {
                        if (item.getType() == 1) {
                            openVideoDetail(2, "", "" + item.getVid());
                        } else if (item.getType() == 2) {
                            openImageTextDetail(true, "", "" + item.getVid());
                        } else if (item.getType() == 3) {
                            openPostDetail(2, "", "" + item.getVid());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // The list object is the same one the adapter was given, so a full refresh shows both
            // appended and replaced items.
            adapter.notifyDataSetChanged();
        }
    }

    public void loadNextPage() {
        requestQuestions();
    }

    /**
     * The three openers build different bundles: video detail uses lower-case keys, an int
     * scrollState and isAnim false; post detail uses VID and COMMENT_ID with an int; image-text
     * detail uses the same keys with a boolean. Callers here always pass an empty commentId.
     */
    private void openVideoDetail(int openType, String commentId, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("vid", videoId);
        bundle.putString("commentId", commentId);
        bundle.putInt("scrollState", openType);
        bundle.putBoolean("isAnim", false);
        ActivityNavigator.getInstance().startActivity(context, VideoDetailActivity.class, bundle);
    }

    /**
     * 打开帖子详情
     */
    private void openPostDetail(int openType, String commentId, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + videoId);
        bundle.putString("COMMENT_ID", "" + commentId);
        bundle.putInt("scrollState", openType);
        ActivityNavigator.getInstance().startActivity(context, PostDetailActivity.class, bundle);
    }

    /**
     * 打开图文详情
     */
    private void openImageTextDetail(boolean scrollState, String commentId, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + videoId);
        bundle.putString("COMMENT_ID", "" + commentId);
        bundle.putBoolean("scrollState", scrollState);
        ActivityNavigator.getInstance().startActivity(context, ImageTextDetailActivity.class, bundle);
    }

    private void requestQuestions() {
        // A newer request, from reload or load-more, makes the callbacks of any earlier pending
        // one return without touching the list.
        final int seq = ++requestSeq;
        JSONObject params = new JSONObject();
        try {
            params.put("uid", "" + userId);
            params.put("page", "" + page);
            params.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getUserQuestionList", "getUserQuestionList", params,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A null or empty parse result takes the no-data branch below.
                        List<GetUserQuestionListResBean> getUserQuestionListResBeans = JSON.parseArray(response.getData().getBusinessdata(), GetUserQuestionListResBean.class);
                        if (getUserQuestionListResBeans != null && getUserQuestionListResBeans.size() > 0) {
                            recyclerView.refreshComplete();
                            // No-more is set only when the adapter already exists and the page is
                            // short. Example: 3 items with an adapter set it true; 10 items leave
                            // it false and move page on to 2.
                            if (adapter != null && getUserQuestionListResBeans.size() < pageSize) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }

                            // A first-page response replaces the old items, so a reload after
                            // paging starts clean.
                            if (page == 1) {
                                if (questions != null && questions.size() > 0) {
                                    questions.clear();
                                }
                            }
                            showContent();
                            // Errors and empty pages leave page unchanged, so the same page is
                            // asked for again next time.
                            page++;
                            questions.addAll(getUserQuestionListResBeans);
                            bindAdapter();
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // marks no-more and keeps the shown items.
                            if (page == 1) {
                                showEmpty();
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
                        recyclerView.refreshComplete();
                        // page is still 1 only if nothing has loaded since the last reload, so
                        // first-load failures show the error page and later ones only a toast.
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
                            showError("");
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * progressbarLayout is only ever hidden by these methods, so no loading state is shown from
     * here.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Empty and error both use defaultPage and nestedScrollView and differ only in which message
     * layout is visible.
     */
    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        // An empty message, as onRequestFailed passes, keeps the text the error view already
        // holds.
        if (!TextUtils.isEmpty(message)) {
            loaderrorMsgTxt.setText("" + message);
        }
    }

    /**
     * Resetting page first sends the response down the first-page path: the list is cleared on
     * data, or the empty or error page is shown.
     */
    public void reload() {
        page = 1;
        requestQuestions();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reload();
    }

    /**
     * None of the listener callbacks below changes any state, so selecting or leaving the tab
     * keeps the list and its loaded pages as they are.
     */
    @Override
    public void onDeselected() {

    }

    @Override
    public void onSelected() {

    }

    @Override
    public boolean isReady() {
        // Nothing on this tab holds the back key (no video), so back leaves the page from here.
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

}

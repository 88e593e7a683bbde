/*
 * Shows a full-screen popup that lists a video's questions page by page and lets the user ask a
 * new question or answer a listed one. show() inflates the layout, binds the views, loads the
 * current page and opens the window; dismiss() unbinds the views, and late network replies then
 * return early on their null checks. The questions list is shared with the adapter, and replyIndex
 * together with commentHint decide what the input dialog sends. When the dialog returns with pBack
 * true, the login gate is checked, then replyIndex chooses between postQuestion and
 * answerQuestion.
 */
package com.jaltefen.yoco.activity.main.home.question;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jaltefen.yoco.activity.ZanQuestionPresenter;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.jiguangmsg.JiguangMsgHelper;
import com.jaltefen.yoco.viewmodule.adapter.QuestionAdapter;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPopupWindow {
    /**
     * The view fields below are filled by ButterKnife.bind in show() and set back to null by
     * unbinder.unbind() in dismiss(), so code running after dismiss finds them null.
     */
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.question_total_txt)
    TextView questionTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.question_recycler_view)
    XRecyclerView questionRecyclerView;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    Unbinder unbinder;

    /**
     * Checked only when the input dialog returns with pBack true; a false answer skips sending,
     * while the text stays as a draft in commentEdt.
     */
    public interface CommentGate {
        boolean isLoggedIn();
    }

    private FragmentActivity activity;
    private View anchorView;
    private CustomPopWindow popupWindow;
    private VideoInfoBean videoInfo;
    private QuestionAdapter adapter;
    private CommentGate gate;
    // -1 means a new question is posted; otherwise the index of the question being answered
    private int replyIndex = -1;
    /**
     * Sends the zan toggle for one question on behalf of the rows' onZan callback.
     */
    private ZanQuestionPresenter zanPresenter;

    /**
     * Only stores the references and creates the presenter; no view exists until show() is called.
     */
    public QuestionPopupWindow(FragmentActivity activity, View anchorView, VideoInfoBean videoInfo, CommentGate gate) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.gate = gate;
        zanPresenter = new ZanQuestionPresenter(activity);

    }

    /**
     * Must run before any method that touches views. Each call inflates a new layout and replaces
     * unbinder with a fresh binding.
     */
    public void show() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_question, null);
        unbinder = ButterKnife.bind(this, contentView);
        initRecyclerView();
        // shown at the bottom (gravity 80) of the anchor's window
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(activity).setView(contentView).size(-1, -1).enableBackgroundDark(true).setBgDarkAlpha(0.7f).setAnimationStyle(R.style.CustomPopWindowStyle).setFocusable(true).setOutsideTouchable(false).setSoftInputMode(32).setInputMethodMode(1).create().showAtLocation(anchorView, 80, 0, 0);
    }


    /**
     * 1-based number of the next page to request. It grows only after a non-empty page arrives, so
     * an empty or failed load asks for the same page again.
     */
    private int page = 1;
    /**
     * Also the full-page threshold: a reply holding fewer than 10 items marks the list as having
     * no more pages.
     */
    private final int pageSize = 10;
    /**
     * Passed to the adapter and indexed by replyIndex, so the rows and reply indices refer to this
     * same list.
     */
    private List<VideoInfoBean.QuestiondataBean> questions = new ArrayList<>();

    private void initRecyclerView() {
        // The header count comes from videoInfo once, when the popup opens.
        questionTotalTxt.setText(videoInfo.getVquestioncount() + "条提问");
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        questionRecyclerView.setLoadingMoreEnabled(false);
        questionRecyclerView.setPullRefreshEnabled(false);
        // A refresh resets page to 1 before loading, which makes the success path clear the list;
        // load-more requests the current page value.
        questionRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadQuestions();
            }

            @Override
            public void onLoadMore() {
                loadQuestions();
            }
        });

        loadQuestions();
    }

    /**
     * Both the edit field and the button switch back to asking mode, with replyIndex set to -1 and
     * the default hint, before the dialog opens, so a reply started earlier is dropped.
     */
    @OnClick({R.id.comment_edt, R.id.button_layout, R.id.close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_edt:
            case R.id.button_layout:
                replyIndex = -1;
                commentHint = "发起提问，引起作者的关注！";
                showInputDialog();
                break;
            case R.id.close_img:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is created on the first data so the rows' zan and reply callbacks are wired
     * once; later calls hand the same list back through setData.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new QuestionAdapter(activity, questions, new QuestionAdapter.AdapterListener() {
                @Override
                public void onZan(VideoInfoBean.QuestiondataBean data) {
                    zanQuestion(data);
                }

                @Override
                public void onReply(int index, VideoInfoBean.QuestiondataBean data) {
                    // index is a position in questions; the dialog callback later reads
                    // questions.get(replyIndex), so it must still match that list when the dialog
                    // returns.
                    replyIndex = index;
                    commentHint = "回复" + data.getUname();
                    showInputDialog();
                }
            });
            questionRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(questions);
        }
    }

    public void loadQuestions() {
        JSONObject requestData = new JSONObject();
        try {
            // vid is sent as a string, while page and limit are sent as numbers.
            requestData.put("vid", videoInfo.getVid() + "");
            requestData.put("page", page);
            requestData.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "getQuestionList", "getQuestionList", requestData, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // questionRecyclerView is null once dismiss() has unbound the views, so a reply
                // that arrives after closing is ignored.
                if (questionRecyclerView == null)
                    return;
                questionRecyclerView.refreshComplete();
                List<VideoInfoBean.QuestiondataBean> bean = JSON.parseArray(response.getData().getBusinessdata(), VideoInfoBean.QuestiondataBean.class);
                if (bean != null && bean.size() > 0) {
                    // With pageSize 10, a page of 7 items sets no-more. A page of exactly 10
                    // leaves loading open, and if the next page comes back empty, the else branch
                    // below sets no-more.
                    if (bean.size() < pageSize) {
                        questionRecyclerView.setNoMore(true);
                    } else {
                        questionRecyclerView.setNoMore(false);
                    }
                    // On page 1 the list is emptied before the new items are added, so a refresh
                    // replaces the rows instead of doubling them.
                    if (page == 1) {
                        if (questions != null && questions.size() > 0)
                            questions.clear();
                    }
                    showResultList();
                    // After page 1 returns 10 items, page is 2 and questions holds 10; page 2 with
                    // 4 more items leaves page 3 and 14 rows.
                    page++;
                    questions.addAll(bean);
                    updateAdapter();
                } else {
                    // An empty first page shows the empty message; an empty later page only ends
                    // loading and keeps the rows already shown.
                    if (page == 1) {
                        showEmptyMessage("暂无提问");
                    } else questionRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (questionRecyclerView == null)
                    return;
                questionRecyclerView.refreshComplete();
                // An error on the first page shows the same empty message as having no data; on a
                // later page the list stays and a toast is shown.
                if (page == 1) {
                    showEmptyMessage("暂无提问");
                } else showToast("加载失败");
            }

            @Override
            public void onRequestFailed() {
                if (questionRecyclerView == null)
                    return;
                questionRecyclerView.refreshComplete();
                if (page == 1) {
                    showEmptyMessage("暂无提问");
                } else showToast("加载失败");
            }
        });
    }

    private void zanQuestion(VideoInfoBean.QuestiondataBean bean) {
        // Toggles the state: iszan 0 sends 1, and any other value sends 0. The bean itself is not
        // changed here.
        int zanValue = bean.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(bean.getQuestionid() + "", zanValue, new ZanQuestionPresenter.Callback() {
            @Override
            public void onError(int code, String error) {
                ToastManager.getInstance().show(activity, error);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(activity, "网络异常");
            }
        });
    }


    /**
     * The list, the empty message and the progress layout are shown one at a time; each of these
     * two helpers sets all three.
     */
    private void showResultList() {
        questionRecyclerView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
    }

    private void showEmptyMessage(String s) {
        questionRecyclerView.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        // Prepending "" means a null argument shows as the text "null" instead of being passed as
        // null.
        loadErrorTxt.setText("" + s);
        progressbarLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only while the popup is showing. Views are unbound before the window closes, so
     * callbacks still in flight meet null view fields.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                unbinder.unbind();
                popupWindow.onDismiss();
            }
        }
    }

    protected void showToast(String msg) {
        ToastManager.getInstance().show(activity, msg);
    }

    private String commentHint = "发起提问，引起作者的关注！";
    private InputDialog inputDialog;

    public void showInputDialog() {
        inputDialog = new InputDialog();
        // A new dialog is created each time, seeded with the current hint and with the draft from
        // commentEdt, so unsent text carries over between openings; commentEdt must be bound.
        inputDialog.showInput(activity.getSupportFragmentManager(), 2, false, commentHint, commentEdt.getText().toString(), new InputDialog.DismissListener() {
            @Override
            public void onInputDismissed(int btn, String text, String hint, boolean pBack) {
                // The returned text is always written back as the draft, whether or not it is then
                // sent.
                commentEdt.setText(text);
                if (pBack) {
                    if (sending)
                        return;
                    if (!gate.isLoggedIn())
                        return;
                    // For example, after tapping reply on the third row replyIndex is 2, so the
                    // text goes to answerQuestion(questions.get(2), text); after the ask button it
                    // is -1 and becomes a new question.
                    if (replyIndex == -1)
                        postQuestion(text);
                    else
                        answerQuestion(questions.get(replyIndex), text);
                }
            }

            @Override
            public void onImageRequest(int type) {

            }
        });
    }

    private boolean sending;

    /**
     * Sends vid and the text. On success the question object returned by the server goes to the
     * head of the list, and videoInfo's count rises by one even if the popup has closed in the
     * meantime.
     */
    public void postQuestion(final String text) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("vid", videoInfo.getVid() + "");
            requestData.put("cont", "" + text);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "question", "question", requestData, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                VideoInfoBean.QuestiondataBean bean = JSON.parseObject(response.getData().getBusinessdata(), VideoInfoBean.QuestiondataBean.class);
                if (bean != null) {
                    questions.add(0, bean);
                    videoInfo.setVquestioncount(videoInfo.getVquestioncount() + 1);
                    // The remaining steps touch views, so they are skipped once dismiss() has
                    // unbound them.
                    if (commentEdt == null)
                        return;
                    showResultList();
                    updateAdapter();
                    commentEdt.setText("");
                    replyIndex = -1;
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("提交失败");
            }
        });
    }


    /**
     * On success the answer text is written into the question object in place, the adapter is
     * given the same list to redraw, and the draft and replyIndex are reset before
     * JiguangMsgHelper is passed the question and video.
     */
    public void answerQuestion(final VideoInfoBean.QuestiondataBean data, final String text) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("questionid", data.getQuestionid() + "");
            requestData.put("answer", "" + text);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "answer", "answer", requestData, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // This writes to the question that was sent, so a change of replyIndex in the
                // meantime does not move the answer.
                data.setAnswer(text);
                videoInfo.setVquestioncount(videoInfo.getVquestioncount() + 1);
                adapter.setData(questions);
                if (commentEdt != null)
                    commentEdt.setText("");
                replyIndex = -1;
                JiguangMsgHelper.sendAnswerMessage(data, videoInfo);
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("提交失败");
            }
        });
    }


}

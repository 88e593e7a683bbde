package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.ZanQuestionPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.ToastManager;

/**
 * Shows a video's questions with the author's answers. It uses the same container layout and
 * recycler id as the comment list.
 */
public class ListQuestionView extends LinearLayout {
    @BindView(R.id.question_recycler_view)
    RecyclerView questionRecyclerView;

    private ZanQuestionPresenter zanPresenter;
    private QuestionActionListener actionListener;

    public ListQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        zanPresenter = new ZanQuestionPresenter(context);
        // Inflation must come before binding so that question_recycler_view can be found.
        LayoutInflater.from(context).inflate(R.layout.view_item_recycler_view_list_comment, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * A null bean, a null question list or an empty list hide the view. Each non-empty call
     * installs a new adapter over the bean's list.
     */
    public void setList(final VideoInfoBean videoInfoBean) {
        if (videoInfoBean == null || videoInfoBean.getQuestiondata() == null || videoInfoBean.getQuestiondata().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        questionRecyclerView.setAdapter(new CommonAdapter<VideoInfoBean.QuestiondataBean>(getContext(), R.layout.item_recycler_view_question_simple, videoInfoBean.getQuestiondata()) {
            @Override
            protected void convert(ViewHolder holder, final VideoInfoBean.QuestiondataBean item, int position) {
                HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 1);
                holder.setOnClickListener(R.id.top_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserPage(item.getUid());
                    }
                });

                holder.setText(R.id.user_name_txt, item.getUname());

                final NumTextView zanView = (NumTextView) holder.getView(R.id.zan_txt);
                bindZanState(zanView, item);

                // Keyed by question id. The item is updated in place, and the count rises by 1
                // when the state is 1 and falls by 1 otherwise.
                zanView.setZanListener(item.getQuestionid() + "", new NumTextView.OnZanCountListener() {
                    @Override
                    public void onCountChanged(int state) {
                        item.setIszan(state);
                        int count = state == 1 ? item.getVquestionzancount() + 1 : item.getVquestionzancount() - 1;
                        item.setVquestionzancount(count);
                        bindZanState(zanView, item);
                    }
                });

                TextView questionTxt = (TextView) holder.getView(R.id.question_txt);
                EmojiHelper.setEmojiText(questionTxt, item.getQuestion());

                // The label is always added, even when the answer is null, because string
                // concatenation turns a null answer into "null".
                String answerStr = "作者回复：" + item.getAnswer();
                SpannableStringBuilder builder = new SpannableStringBuilder(answerStr);
                // The span covers indexes 0 to 4, which are the four label characters before the
                // colon. Changing the label length means changing this range too.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ListQuestionView.this.getContext(), R.color.text_color_black_content)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView answerTxt = (TextView) holder.getView(R.id.answer_txt);
                holder.setText(R.id.answer_txt, EmojiHelper.toEmojiSpannable(answerTxt, builder));

                holder.setOnClickListener(R.id.zan_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleZan(zanView, item);
                    }
                });

                holder.setOnClickListener(R.id.item_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onItemClick();
                        }
                    }
                });
            }
        });
    }

    private void bindZanState(TextView zanTxt, VideoInfoBean.QuestiondataBean dataBean) {
        // An iszan value of 0 means not liked. Any other value shows the selected icon and colour.
        int drawId = (dataBean.getIszan() == 0 ? R.mipmap.home_details_like : R.mipmap.home_details_like_selected);
        Drawable drawable = getContext().getResources().getDrawable(drawId);
        // Without bounds, setCompoundDrawables would draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(null, null, drawable, null);
        zanTxt.setText(ScreenUtils.formatCount(dataBean.getVquestionzancount()) + "");
        int txtColorRes = (dataBean.getIszan() == 0 ? R.color.text_color_like : R.color.title_bar_txt_color);
        zanTxt.setTextColor(ContextCompat.getColor(getContext(), txtColorRes));
    }

    private void openUserPage(int uid) {
        Bundle b = new Bundle();
        boolean self = false;
        String curLoginUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        // SELF is true only when a non-empty stored uid matches the tapped uid.
        if (!TextUtils.isEmpty(curLoginUid) && curLoginUid.equals(uid + "")) {
            self = true;
        }
        b.putString("UID", uid + "");
        b.putBoolean("SELF", self);
        ActivityNavigator.getInstance().navigate(getContext(), UserPageActivity.class, b);
    }

    private void toggleZan(final TextView zanTxt, final VideoInfoBean.QuestiondataBean dataBean) {
        // Asks for the opposite of the current state. The count itself changes only through the
        // NumTextView listener.
        int state = (dataBean.getIszan() == 0 ? 1 : 0);
        zanPresenter.zan(dataBean.getQuestionid() + "", state, new ZanQuestionPresenter.Callback() {
            @Override
            public void onError(int errors, String message) {
                ToastManager.getInstance().show(getContext(), message);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(getContext(), "网络异常");
            }
        });
    }

    /**
     * This overload keeps only the last QuestionActionListener set. It does not replace the View
     * click listener.
     */
    public void setOnClickListener(QuestionActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface QuestionActionListener {
        void onItemClick();
    }
}

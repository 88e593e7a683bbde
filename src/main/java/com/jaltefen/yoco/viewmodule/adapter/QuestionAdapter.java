/*
 * Binds a work's questions into RecyclerView rows built from item_recycler_question. Each row
 * shows the asker, the question, and either the author's answer or a reply button, depending on
 * whether the answer is empty. Like taps are only forwarded to AdapterListener. The count and icon
 * change later, when NumTextView reports a new state; that callback writes the state into the bean
 * and rebinds the row through bindZan. Because the beans are changed in place, a row scrolled away
 * and bound again shows the updated like.
 */
package com.jaltefen.yoco.viewmodule.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;

import java.util.List;

/**
 * The questions of a work: asker, question, the author's answer, a like button and, while
 * unanswered, a reply button.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final FragmentActivity activity;
    /**
     * The list is held by reference; setData swaps it and redraws every row, and a null list
     * yields zero rows.
     */
    private List<VideoInfoBean.QuestiondataBean> list;
    private final AdapterListener listener;

    public QuestionAdapter(FragmentActivity activity, List<VideoInfoBean.QuestiondataBean> list, AdapterListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    public void setData(List<VideoInfoBean.QuestiondataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycler_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VideoInfoBean.QuestiondataBean item = list.get(position);
        holder.headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 1);
        holder.userNameTxt.setText(item.getUname() + "");
        holder.questionTxt.setText(item.getQuestion() + "");
        // An item counts as answered when its answer is non-null and non-empty; exactly one of
        // answerTxt and replyTxt is visible.
        boolean answered = !TextUtils.isEmpty(item.getAnswer());
        holder.answerTxt.setVisibility(answered ? View.VISIBLE : View.GONE);
        // The text is set whatever the visibility, so a recycled row never keeps a previous item's
        // answer.
        holder.answerTxt.setText("作者回复：" + item.getAnswer());
        holder.replyTxt.setVisibility(answered ? View.GONE : View.VISIBLE);
        bindZan(holder.zanTxt, item);
        // the like's result arrives as an event keyed by the question id, as in ListQuestionView
        holder.zanTxt.setZanListener(item.getQuestionid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int state) {
                item.setIszan(state);
                // State 1 adds one and any other state subtracts one; count 5 becomes 6 on a like
                // and 4 on an unlike.
                item.setVquestionzancount(item.getVquestionzancount() + (state == 1 ? 1 : -1));
                bindZan(holder.zanTxt, item);
            }
        });
        holder.zanTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No count change happens here; the row waits for onCountChanged.
                listener.onZan(item);
            }
        });
        holder.replyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one given at bind time.
                listener.onReply(position, item);
            }
        });
    }

    private void bindZan(TextView zanTxt, VideoInfoBean.QuestiondataBean item) {
        zanTxt.setText(item.getVquestionzancount() + "");
        // Selection uses iszan == 1, while the icon picks the unselected image only when iszan is
        // 0.
        zanTxt.setSelected(item.getIszan() == 1);
        zanTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIszan() == 0 ? R.mipmap.home_details_like : R.mipmap.home_details_like_selected, 0);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each row's child views are looked up once, when the row is inflated, and reused on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        HeaderView headerView;
        TextView userNameTxt;
        TextView questionTxt;
        TextView answerTxt;
        NumTextView zanTxt;
        TextView replyTxt;

        ViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header_view);
            userNameTxt = itemView.findViewById(R.id.user_name_txt);
            questionTxt = itemView.findViewById(R.id.question_txt);
            answerTxt = itemView.findViewById(R.id.answer_txt);
            zanTxt = itemView.findViewById(R.id.zan_txt);
            replyTxt = itemView.findViewById(R.id.reply_txt);
        }
    }

    public interface AdapterListener {
        void onZan(VideoInfoBean.QuestiondataBean data);

        void onReply(int index, VideoInfoBean.QuestiondataBean data);
    }
}

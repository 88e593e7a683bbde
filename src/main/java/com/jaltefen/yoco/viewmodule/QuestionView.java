/*
 * Shows a question-count header, up to maxCount question rows built from the detail bean, and a
 * button whose text depends on the count. setQuestionList rebuilds the rows on every call, so it
 * can be called again with new data. The button forwards clicks to the listener only when one is
 * set.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

/**
 * The Q&A preview of a detail page: the first questions with the author's answers, and a button
 * that opens all questions (where new ones are asked).
 */
public class QuestionView extends LinearLayout {

    private TextView questionCountTxt;
    private LinearLayout questionListLayout;
    private TextView moreTxt;

    /**
     * Defaults to 3. A change only takes effect on the next setQuestionList call.
     */
    private int maxCount = 3;
    private QuestionListener listener;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_question, this, true);
        questionCountTxt = findViewById(R.id.question_count_txt);
        questionListLayout = findViewById(R.id.question_list_layout);
        moreTxt = findViewById(R.id.more_question_txt);
        moreTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openAllQuestions();
                }
            }
        });
    }

    public void setViewListener(QuestionListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setQuestionList(VideoInfoBean videoInfo) {
        int count = videoInfo.getVquestioncount();
        questionCountTxt.setText("问答 (" + count + ")");
        // Clears the old rows so repeated calls do not stack them.
        questionListLayout.removeAllViews();
        List<VideoInfoBean.QuestiondataBean> questions = videoInfo.getQuestiondata();
        // Stops at the shorter of the list and maxCount. A null list, or a maxCount of 0 or less,
        // shows no rows.
        for (int i = 0; questions != null && i < questions.size() && i < maxCount; i++) {
            VideoInfoBean.QuestiondataBean question = questions.get(i);
            // The container is passed as parent with attachToRoot false, so the row gets matching
            // layout params and is then added explicitly. The layout's root must be a TextView for
            // the cast.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_question_simple_text, questionListLayout, false);
            row.setText(question.getUname() + "：" + question.getQuestion()
                    + (TextUtils.isEmpty(question.getAnswer()) ? "" : "\n作者回复：" + question.getAnswer()));
            questionListLayout.addView(row);
        }
        // The header and button use vquestioncount, not the list size, so the count can exceed the
        // rows shown. A count of zero or less switches the button to the ask text.
        moreTxt.setText(count > 0 ? getContext().getString(R.string.question_more, count) : getContext().getString(R.string.question_ask));
    }

    public interface QuestionListener {
        void openAllQuestions();
    }
}

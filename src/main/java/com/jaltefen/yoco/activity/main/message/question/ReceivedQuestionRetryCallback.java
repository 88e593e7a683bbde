/*
 * Retry listener that shows the content area again and repeats the question request with the
 * activity's current page.
 */
package com.jaltefen.yoco.activity.main.message.question;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class ReceivedQuestionRetryCallback implements BaseUIActivity.ReloadListener{

    private final ReceivedQuestionActivity activity;

    private ReceivedQuestionRetryCallback(ReceivedQuestionActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static BaseUIActivity.ReloadListener create(ReceivedQuestionActivity activity){
        return new ReceivedQuestionRetryCallback(activity);
    }

    @Override
    public void onRetry() {
        activity.showContent();
        activity.loadQuestions();
    }
}

/*
 * A focusable popup, shown at the bottom, that lets the user rate a video from one to five. On a
 * successful request, the chosen score is written into the shared VideoInfoBean, a toast is shown
 * and the popup closes. Errors and failures only show a toast and leave it open for another try.
 */
package com.jaltefen.yoco.activity.main.dhome;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.common.widgets.toast.ToastManager;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评分弹出框：推荐页只在旋转屏幕时关闭它
 * The coin popup: a tap on a score posts videoScore with the video's id and that score.
 */
public class ScorePopupWindow extends PopupWindow {
    /**
     * Order matters: index i maps to score i + 1, so score_3_txt submits 3.
     */
    private static final int[] SCORE_IDS = {R.id.score_1_txt, R.id.score_2_txt, R.id.score_3_txt, R.id.score_4_txt, R.id.score_5_txt};

    private Context context;
    private View anchorView;
    private VideoInfoBean videoInfo;

    public ScorePopupWindow(Context context, View anchorView, VideoInfoBean videoInfo) {
        // Inflated with no parent, full width and content height; the final true makes the popup
        // focusable, so it receives input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_score, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        for (int i = 0; i < SCORE_IDS.length; i++) {
            // Copied into a final local per iteration so each lambda keeps its own score, not the
            // loop counter.
            final int score = i + 1;
            getContentView().findViewById(SCORE_IDS[i]).setOnClickListener(v -> submitScore(score));
        }
        getContentView().findViewById(R.id.score_close_txt).setOnClickListener(v -> dismiss());
    }

    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void submitScore(final int score) {
        JSONObject params = new JSONObject();
        try {
            // The id is sent as a string and the score as a number; if building the JSON throws,
            // the method returns without sending a request.
            params.put("vid", "" + videoInfo.getVid());
            params.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(context, "videoScore", "videoScore", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // Updates the bean that was passed in, so any other holder of the same
                // VideoInfoBean sees the new score.
                videoInfo.setVmyscore(score);
                ToastManager.getInstance().show(context, "评分成功");
                dismiss();
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ToastManager.getInstance().show(context, "" + message);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(context, "评分失败");
            }
        });
    }
}

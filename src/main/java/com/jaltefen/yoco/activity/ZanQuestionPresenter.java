/*
 * Sends a question id and integer status as a JSON body to the "questionZan" request via the
 * RequestManager singleton. When it succeeds, a StatusEvent built from the same id and status is
 * published with EventHelper, and the Callback is not called. onRequestError passes the error code
 * and message to the Callback's onError; onRequestFailed calls its onFinish. Both are guarded so a
 * null Callback is allowed.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.StatusEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ZanQuestionPresenter extends BasePresenter {
    private Context context;

    public ZanQuestionPresenter(Context context) {
        this.context = context;
    }

    /**
     * 点赞功能
     */
    public void zan(final String questionId, final int status, final Callback callback) {
        JSONObject json = new JSONObject();
        try {
            // The "" + prefix turns the id into a String, so a null questionId is sent as the text
            // "null" and the key is always present.
            json.put("questionid", "" + questionId);
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            // Stops before posting, so the caller hears nothing back.
            return;
        }
        RequestManager.getInstance().post(context, "questionZan", "questionZan", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // Subscribers learn of success from this event; the Callback has no success
                // method.
                EventHelper.post(new StatusEvent(questionId,status));
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }

            @Override
            public void onRequestFailed() {
                if (callback != null) {
                    // onFinish is called only for a failed request, never after success or an
                    // error response.
                    callback.onFinish();
                }
            }
        });
    }

    public interface Callback {
        void onFinish();

        void onError(int errorCode, String message);
    }
}

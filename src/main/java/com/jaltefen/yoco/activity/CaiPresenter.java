/*
 * Sends a "cai" request for one item with a status value and logs an analytics event first. On
 * success it posts a ResultEvent carrying the same vid and status on the event bus instead of
 * using the callback. The optional callback receives only server errors and failures.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.ResultEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class CaiPresenter extends BasePresenter {
    private Context context;

    public CaiPresenter(Context context) {
        this.context = context;
    }

    public void cai(final String vid, final int status,final CaiCallback callback) {
        // The analytics event is recorded before the request is built, so it counts taps even when
        // the request later fails.
        EventTracker.onEvent(context,"event_home_nolike_click");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", vid + "");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, the method returns without sending and without telling
            // the callback.
            return;
        }
        RequestManager.getInstance().post(context, "cai", "cai", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // Success has no callback method; listeners pick up the result through
                // ResultEvent.
                EventHelper.post(new ResultEvent(vid,status));
            }

            @Override
            public void onRequestError(int code, String errormsg) {
                if (callback != null) {
                    callback.onError(code, errormsg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public interface CaiCallback {
        public void onError(int code, String errormsg);

        public void onFailure();

    }


}

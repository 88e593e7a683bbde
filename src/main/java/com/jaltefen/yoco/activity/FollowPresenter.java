/*
 * Sends a follow or unfollow request for one user, where status 1 means follow, as the toast text
 * shows. On success it posts ExitEvent and BanEvent on the event bus, hands the response to the
 * optional callback, records the new status in the application object and shows a toast. Errors
 * and failures only reach the callback.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.BanEvent;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.toast.ToastManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowPresenter extends BasePresenter {
    private Context context;

    public FollowPresenter(Context context) {
        this.context = context;
    }

    public void follow(final String uid, final int status, final FollowCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid + "");
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build failure returns without a request and without calling the callback.
            return;
        }
        RequestManager.getInstance().post(context, "follow", "follow", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                EventHelper.post(new ExitEvent());
                EventHelper.post(new BanEvent(uid, status));
                if (callback != null) {
                    callback.onSuccess(bean);
                }
                // The application-wide record is updated after the callback runs, so the callback
                // still sees the previous value there.
                MyApplication.getInstance().setLevel(uid, status);
                // Any status other than 1 gets the unfollow message.
                if (status == 1) {
                    ToastManager.getInstance().show(context, "关注成功");
                } else {
                    ToastManager.getInstance().show(context, "取消关注成功");
                }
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

    public interface FollowCallback {
        public void onSuccess(ResponseBean bean);

        public void onError(int code, String errormsg);

        public void onFailure();

    }


}

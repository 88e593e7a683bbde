/*
 * Subscribes to or unsubscribes from a game by id through two parallel requests that share one
 * callback interface. On success, subscribing posts ReloadEvent and a FollowCommunityEvent with 1,
 * and unsubscribing posts a FollowCommunityEvent with 0. Both methods call the callback without a
 * null check, so callers must pass one.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.FollowCommunityEvent;
import com.jaltefen.yoco.event.ReloadEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.toast.ToastManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SubcrubeGamePresenter extends BasePresenter {
    private Context context;

    public SubcrubeGamePresenter(Context context) {
        this.context = context;
    }

    /**
     * 订阅游戏
     */
    public void subcrubeGame(final String gameid,final SubscribeCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameid", gameid + "");
        } catch (JSONException e) {
            // A build failure shows a toast, and execution still continues to the request below
            // with whatever the JSON object holds.
            ToastManager.getInstance().show(context, "请求参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "subcrubeGame", "subcrubeGame", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // ReloadEvent is posted before the follow event and before the callback, so
                // listeners refresh first.
                EventHelper.post(new ReloadEvent());
                EventHelper.post(new FollowCommunityEvent(gameid,1));
                callback.onSuccess(bean);
            }

            @Override
            public void onRequestError(int code, String errormsg) {
                callback.onError(code, errormsg);
            }

            @Override
            public void onRequestFailed() {
                callback.onFailure();
            }
        });
    }


    /**
     * 取消订阅游戏
     */
    public void unSubcrubeGame(final String gameid,final SubscribeCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameid", gameid + "");
        } catch (JSONException e) {
            ToastManager.getInstance().show(context, "请求参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "unSubcrubeGame", "unSubcrubeGame", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // Here the callback runs before the FollowCommunityEvent is posted, the reverse of
                // the subscribe order.
                callback.onSuccess(bean);
                EventHelper.post(new FollowCommunityEvent(gameid,0));

            }

            @Override
            public void onRequestError(int code, String errormsg) {
                callback.onError(code, errormsg);
            }

            @Override
            public void onRequestFailed() {
                callback.onFailure();
            }
        });
    }

    /**
     * Shared by both methods; all three members are required because they are invoked
     * unconditionally.
     */
    public interface SubscribeCallback {
        public void onSuccess(ResponseBean bean);

        public void onError(int code, String errormsg);

        public void onFailure();

    }


}

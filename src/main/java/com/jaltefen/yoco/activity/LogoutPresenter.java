/*
 * Sends a logout request carrying this device's push registration ID and relays the outcome to the
 * optional callback. There is no other side effect on success.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutPresenter extends BasePresenter {
    private Context context;

    public LogoutPresenter(Context context) {
        this.context = context;
    }

    public void logout(final LogoutCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Appending "" turns a null registration ID into the text "null" rather than failing
            // the put.
            jsonObject.put("regid", JPushInterface.getRegistrationID(context) + "");
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON build failure the method returns quietly; the callback is not called.
            return;
        }
        RequestManager.getInstance().post(context, "logout", "logout", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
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

    public interface LogoutCallback {
        public void onSuccess(ResponseBean bean);

        public void onError(int code, String errormsg);

        public void onFailure();

    }


}

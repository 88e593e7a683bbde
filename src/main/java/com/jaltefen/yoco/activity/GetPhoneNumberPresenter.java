/*
 * Exchanges a login token for the user's phone number. getPhoneNumber shows the progress dialog,
 * posts {"logintoken": token} to the "getphone" endpoint through RequestManager, and maps the
 * three request outcomes onto GetPhoneNumberCallback, parsing the business data into
 * GetPhoneNumberResBean with fastjson on success.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.GetPhoneNumberResBean;
import com.jaltefen.yoco.beans.ResponseBean;
import com.common.widgets.toast.ToastManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.progress.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhoneNumberPresenter extends BasePresenter {

    private Context mContext;

    public GetPhoneNumberPresenter(Context context) {
        this.mContext = context;
    }

    public void getPhoneNumber(String loginToken, final GetPhoneNumberCallback callback) {

        // Shown before the parameters are built, which is why the JSON error path below must
        // dismiss it as well as toast.
        ProgressDialogManager.getInstance().show(mContext);

        JSONObject params = new JSONObject();
        try {
            params.put("logintoken", loginToken);
        } catch (JSONException e) {
            ToastManager.getInstance().show(mContext, "请求参数异常");
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }


        //发送请求
        RequestManager.getInstance().post(mContext, "getphone", "getphone", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // When data or business data is null, the request counts as a success but no
                // callback method is called at all.
                if (null != bean.getData() && null != bean.getData().getBusinessdata()) {
                    GetPhoneNumberResBean phoneNumberResBean = JSON.parseObject(bean.getData().getBusinessdata(), GetPhoneNumberResBean.class);
                    if (null != callback) {
                        callback.onSuccess(phoneNumberResBean);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String error) {
                if (null != callback) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onRequestFailed() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * For a single request, at most one of these methods is called, and on the parameter-error
     * path none is.
     */
    public interface GetPhoneNumberCallback {
        void onSuccess(GetPhoneNumberResBean getPhoneNumberResBean);

        void onError(int code, String error);

        void onComplete();
    }
}

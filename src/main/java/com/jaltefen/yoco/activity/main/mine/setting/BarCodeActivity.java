/*
 * Lets the user type a code and submit it to the server. onViewClicked trims the entry, then
 * either warns that it is empty or passes it to commitBarCode. commitBarCode shows a progress
 * dialog and sends the code as a JSON object through RequestManager. In each of the three
 * callbacks it dismisses the dialog before reporting the outcome in a toast. On success it also
 * clears the field and posts an ExitEvent.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.progress.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeActivity extends BaseUIActivity {

    @BindView(R.id.bar_code_edt)
    EditText barCodeEdt;
    @BindView(R.id.bar_code_layout)
    RelativeLayout barCodeLayout;
    @BindView(R.id.commit_btn)
    TextView commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bar_code);
        ButterKnife.bind(this);
        activity = BarCodeActivity.this;
        MyApplication.getInstance().addActivity(BarCodeActivity.this);
        showContent();
        setTitleText("二杠码");
    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, e.g. "  " gives the empty-input
        // toast and no request.
        String barCode = barCodeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(barCode)) {
            showToast("请输入二杠码");
        } else {
            commitBarCode(barCode);
        }
    }

    private void commitBarCode(String barCode) {
        // The dialog opened here is closed in each callback below, whatever the request outcome.
        ProgressDialogManager.getInstance().show(this);
        JSONObject paramObj = new JSONObject();
        try {
            // The request body holds one "code" field, e.g. {"code":"ABC"} for the input "ABC".
            paramObj.put("code", "" + barCode);
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            showToast("参数异常");
            e.printStackTrace();
        }

        RequestManager.getInstance().post(this, "commitBarCode", "commitBarCode", paramObj, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                ProgressDialogManager.getInstance().dismiss();
                // The field is cleared before the ExitEvent is posted, so a repeat tap finds it
                // empty.
                barCodeEdt.setText("");
                showToast("兑换成功");
                EventHelper.post(new ExitEvent());
            }

            @Override
            public void onRequestError(int errorCode, String errorTip) {
                ProgressDialogManager.getInstance().dismiss();
                // The server's error tip is shown as received, unlike the fixed text used when the
                // request fails outright.
                showToast(errorTip);
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("网络请求失败");
            }
        });
    }

}

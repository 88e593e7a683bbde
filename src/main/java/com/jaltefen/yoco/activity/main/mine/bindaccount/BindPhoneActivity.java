/*
 * Binds a phone number: the user requests an SMS code, then submits number, code and country code
 * to the bindAccount endpoint. Two text watchers recompute canBind and the bind button's look
 * whenever either field changes. The button acts only when the number text has 13 characters and
 * the code has 6. The country code is returned from SelectCountryCodeActivity. A new code can be
 * requested only after the CountDownButton's countdown has finished. A successful bind returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.jaltefen.yoco.activity.main.mine.bindaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.login.SelectCountryCodeActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.log.LogUtils;
import com.common.widgets.CountDownButton;
import com.common.widgets.MoblieEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseUIActivity {

    private final int mode = 0;
    @BindView(R.id.country_code_txt)
    TextView countryCodeTxt;
    @BindView(R.id.country_code_img)
    ImageView countryCodeImg;
    @BindView(R.id.numbner_layout)
    RelativeLayout numbnerLayout;
    @BindView(R.id.number_edt)
    MoblieEditText numberEdt;
    @BindView(R.id.verification_code_edt)
    EditText verificationCodeEdt;
    @BindView(R.id.send_btn)
    CountDownButton sendBtn;
    @BindView(R.id.verification_code_layout)
    RelativeLayout verificationCodeLayout;
    @BindView(R.id.bind_btn)
    Button bindBtn;
    /**
     * True only while both fields' latest text passes updateBindButton's length check. It starts
     * false, so the bind button does nothing until the user has typed into the fields.
     */
    private boolean canBind = false;

    /**
     * The layout must be added and ButterKnife.bind run before initTextWatchers, because the
     * watchers attach to the bound views. The bind button keeps its look from the layout until the
     * first text change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        showContent();
        setTitleText("绑定手机");
        initTextWatchers();
    }

    @OnClick({R.id.country_code_txt, R.id.country_code_img, R.id.send_btn, R.id.bind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country_code_txt:
            case R.id.country_code_img:
                ActivityNavigator.getInstance().startActivityForResult(this, SelectCountryCodeActivity.class, 0);
                break;
            // A tap during the countdown is ignored. The length is checked on the displayed text,
            // spaces included, and spaces are removed only for the request. For example, "138 0000
            // 0000" is 13 characters and is sent as 11 digits.
            case R.id.send_btn://发送验证码
                if (sendBtn.isFinished()) {
                    String phone = numberEdt.getText().toString();
                    if (phone != null && phone.length() == 13) {
                        requestVerificationCode(phone.replace(" ", ""));
                    } else {
                        showToast("请输入正确手机号码");
                    }
                }
                break;
            // The fields are read again at tap time. "1" is the phone type code, and the country
            // code text is passed as shown; bindPhone strips its plus sign. The arguments follow
            // the parameter order: type, phone, code, country code.
            case R.id.bind_btn:
                if (canBind) {
                    String phone = numberEdt.getText().toString();
                    String code = verificationCodeEdt.getText().toString();
                    String countryCode = countryCodeTxt.getText().toString();
                    bindPhone(1 + "", phone.replace(" ", ""), code, countryCode);
                }
                break;
        }
    }

    /**
     * Installs the watchers that keep the bind button in step with the
     * two fields, plus the countdown-finish colour reset.
     */
    private void initTextWatchers() {

        // Each watcher reads the other field's current text, so the check always sees both values,
        // whichever field changed.
        numberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String verificationCode = verificationCodeEdt.getText().toString();
                updateBindButton(s.toString(), verificationCode);
            }
        });
        verificationCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = numberEdt.getText().toString();
                updateBindButton(phone, s.toString());
            }
        });
        // When the countdown ends, the text colour set by requestVerificationCode's success
        // handler is replaced with the title-bar colour.
        sendBtn.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void onFinish() {
                sendBtn.setTextColor(ContextCompat.getColor(activity, R.color.title_bar_txt_color));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the launch from the country-code taps. data is checked because a
        // result without an Intent carries no code to display.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            countryCodeTxt.setText("" + data.getStringExtra("COUNTRY_CODE"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only lengths are checked, not content. "138 0000 0000" with "123456" gives 13 and 6, so
     * canBind becomes true and the enabled background is shown. Deleting one digit of the code
     * switches back to the disabled background with white text.
     */
    private void updateBindButton(String phone, String verificationCode) {
        if (phone.length() == 13 && verificationCode.length() == 6) {
            canBind = true;
            bindBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_20));
            bindBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_title));
        } else {
            canBind = false;
            bindBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_23_disenable));
            bindBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

    }

    /**
     * The countdown starts only after the server accepts the request, so a failed send leaves the
     * button ready to try again. A network failure is only logged and shows no toast.
     */
    private void requestVerificationCode(String phone) {
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phone);
        } catch (JSONException e) {
            showToast("获取短信验证码请求参数异常");
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(this, "getVerificationCode", "getVerificationCode", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean result) {
                sendBtn.start();
                sendBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_title));
                showToast("发送成功");
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast("发送失败:" + msg);
            }

            @Override
            public void onRequestFailed() {
                LogUtils.error("发送失败，请检查网络设置");
            }
        });

    }


    /**
     * 绑定手机号码
     *
     * @param type     绑定类型
     * @param phone    手机号
     * @param natcode  国籍编号
     * @param mobcode  验证码
     */
    private void bindPhone(String type, String phone, String mobcode, String natcode) {
        // Every value is turned into a string, and natcode loses its plus signs, so a text such as
        // "+86" is sent as "86". On success, RESULT_OK with an empty Intent goes back to the
        // launching screen before finish. Errors leave the screen open so the user can retry.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "" + type);
            params.put("phone", "" + phone);
            params.put("natcode", "" + natcode.replace("+", ""));
            params.put("code", "" + mobcode);
        } catch (JSONException e) {
            showToast("请求参数异常");
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "bindAccount", "bindAccount", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean result) {
                showToast("绑定成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("数据请求失败");
            }
        });
    }

}

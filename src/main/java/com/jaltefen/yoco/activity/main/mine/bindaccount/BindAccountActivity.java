/*
 * Shows which of four sign-in methods (phone, WeChat, QQ, Sina Weibo) are bound to the account and
 * lets the user bind the ones still missing. loadBindState fetches getBindAccountState into
 * accountState, which showBoundAccounts renders and onViewClicked checks before starting a bind.
 * The phone row opens BindPhoneActivity for a result. The social rows ask JShareInterface for
 * platform user info, which authListener maps to a type code for bindAccount. Each successful
 * bind, and each RESULT_OK from the phone screen, ends in loadBindState, so the screen is redrawn
 * from the server's answer rather than patched locally.
 */
package com.jaltefen.yoco.activity.main.mine.bindaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getbindaccount.GetBindAccountResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * 绑定账号界面
 */
public class BindAccountActivity extends BaseUIActivity {

    /**
     * These views are assigned by ButterKnife.bind(this) in onCreate and set back to null by the
     * binding's unbind, so they must not be touched before onCreate binds them.
     */
    @BindView(R.id.phone_img)
    ImageView phoneImg;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.wechat_img)
    ImageView wechatImg;
    @BindView(R.id.wchat_layout)
    RelativeLayout wchatLayout;
    @BindView(R.id.qq_img)
    ImageView qqImg;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.sina_img)
    ImageView sinaImg;
    @BindView(R.id.sina_layout)
    RelativeLayout sinaLayout;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    @BindView(R.id.wechat_txt)
    TextView wechatTxt;
    @BindView(R.id.qq_txt)
    TextView qqTxt;
    @BindView(R.id.sina_txt)
    TextView sinaTxt;
    /**
     * Latest state from getBindAccountState, or null until the first request succeeds. Each
     * getIsbindXxx flag means bound only when it equals 1.
     */
    private GetBindAccountResBean accountState;
    /**
     * Order matters: the layout has to be added before ButterKnife.bind can find the views, and
     * activity must be set before loadBindState, which passes it to the request and later to the
     * colour lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        showContent();
        setTitleText("绑定账号");
        loadBindState();
    }

    /**
     * Requires accountState to be non-null, since it is read without a check. Only rows whose flag
     * is 1 change: their text becomes the phone or platform name in the current skin's content
     * colour, and their image is made INVISIBLE, which still keeps its space in the layout. Rows
     * with any other flag are left as they are.
     */
    private void showBoundAccounts() {
        if (accountState.getIsbindphone()==1){
            phoneTxt.setText(""+accountState.getPhone());
            phoneTxt.setTextColor(SkinCompatResources.getColor(activity,R.color.text_color_black_content));
            phoneImg.setVisibility(View.INVISIBLE);
        }
        if (accountState.getIsbindwx()==1){
            wechatTxt.setText(""+accountState.getWxname());
            wechatTxt.setTextColor(SkinCompatResources.getColor(activity,R.color.text_color_black_content));
            wechatImg.setVisibility(View.INVISIBLE);

        }
        if (accountState.getIsbindqq()==1){
            qqTxt.setText(""+accountState.getQqname());
            qqTxt.setTextColor(SkinCompatResources.getColor(activity,R.color.text_color_black_content));
            qqImg.setVisibility(View.INVISIBLE);

        }
        if (accountState.getIsbindsina()==1){
            sinaTxt.setText(""+accountState.getSinaname());
            sinaTxt.setTextColor(SkinCompatResources.getColor(activity,R.color.text_color_black_content));
            sinaImg.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Request code 0 is the launch of BindPhoneActivity, which returns RESULT_OK only after a
     * successful bind. A cancelled return does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 0) {
            loadBindState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refetches the binding state after a login succeeds, so the rows match the account that is
     * now signed in.
     */
    @Override
    public void onLoginSuccess() {
        loadBindState();
    }

    /**
     * A tap acts only when the state has loaded and that method's flag is not 1. Taps on bound
     * rows, and taps before the first response arrives, are ignored. The social rows pass a
     * platform name that authListener later switches on, so the two lists of strings must match.
     */
    @OnClick({R.id.phone_layout, R.id.wchat_layout, R.id.qq_layout, R.id.sina_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_layout:
                if (accountState!=null&&accountState.getIsbindphone() != 1) {
                    ActivityNavigator.getInstance().startActivityForResult(this, BindPhoneActivity.class, 0);
                }
                break;
            case R.id.wchat_layout:
                if (accountState!=null&&accountState.getIsbindwx() != 1) {
                    JShareInterface.getUserInfo("Wechat", authListener);
                }
                break;
            case R.id.qq_layout:
                if (accountState!=null&&accountState.getIsbindqq() != 1) {
                    JShareInterface.getUserInfo("QQ", authListener);
                }
                break;
            case R.id.sina_layout:
                if (accountState!=null&&accountState.getIsbindsina() != 1) {
                    JShareInterface.getUserInfo("SinaWeibo", authListener);
                }
                break;
        }
    }

    /**
     * Sends an empty parameter object and parses the response's businessdata string with fastjson.
     * If parsing gives null, the previous accountState is kept and a data-error toast appears. A
     * server error shows its message, and a failed request shows a generic failure toast.
     */
    private void loadBindState() {
        JSONObject params = new JSONObject();
        RequestManager.getInstance().post(activity, "getBindAccountState", "getBindAccountState", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean result) {
                GetBindAccountResBean accountBean = JSON.parseObject(result.getData().getBusinessdata(), GetBindAccountResBean.class);
                if (accountBean != null) {
                    accountState=accountBean;
                    showBoundAccounts();
                } else {
                    showToast("数据错误");
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast(""+msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("数据请求失败");
            }
        });
    }

    //授权完成之后向服务器发送绑定请求,手机绑定 type 1，微信openid 2， QQ openid 3，微博 4
    private void bindAccount(String type,UserInfo userInfo) {

        // Builds the bind request from platform user info. The openid goes under a key chosen by
        // type (2 → wxid, 3 → qqid, 4 → snid); any other type adds no id key. Name, gender and
        // image URL are added only when userInfo is non-null, and birthdate is always sent empty.
        // A JSONException stops the method before any request is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("type",""+type);
            if ("2".equals(type)){
                params.put("wxid",""+userInfo.getOpenid());
            }else if ("3".equals(type)){
                params.put("qqid",""+userInfo.getOpenid());
            }else if ("4".equals(type)){
                params.put("snid",""+userInfo.getOpenid());
            }
            if (userInfo!=null){
                params.put("uname",""+userInfo.getName());
                params.put("sex",""+userInfo.getGender());
                params.put("birthdate","");
                params.put("headimage",""+userInfo.getImageUrl());
            }
        } catch (JSONException e) {
            showToast("请求参数异常");
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "bindAccount", "bindAccount", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean result) {
                // Reloading instead of editing one row lets showBoundAccounts redraw the newly
                // bound platform from the server's answer.
                showToast("绑定成功");
                loadBindState();
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast(""+msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("数据请求失败");
            }
        });
    }
    /**
     * Receives the JShareInterface.getUserInfo result, casts it to UserInfo and picks the type
     * code from the platform name: QQ gives 3, Wechat gives 2, SinaWeibo gives 4. Any other name
     * is ignored. onError and onCancel do nothing, so a failed or cancelled authorisation leaves
     * the screen as it was.
     */
    AuthListener authListener=new AuthListener() {
        @Override
        public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
            LogUtils.error("onComplete:"+platform+",action:"+i+",data:"+baseResponseInfo);
            UserInfo data = (UserInfo) baseResponseInfo;
            switch (platform.getName()) {
                case "QQ":
                    bindAccount("3",data);
                    break;
                case "Wechat":
                    bindAccount("2",data);
                    break;
                case "SinaWeibo":
                    bindAccount("4",data);
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
}

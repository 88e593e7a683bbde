/*
 * Signs a user in either with a phone number and SMS code or with a QQ, Wechat or SinaWeibo
 * account whose profile is fetched through JShare. Both paths meet in submitLogin, which builds a
 * JSON body keyed by a login type ("1" phone, "2" Wechat, "3" QQ, "4" SinaWeibo) and posts it
 * through RequestManager. A successful response is parsed into LoginResBean and handed to
 * handleLoginResult. That method signs into JMessageClient, and only once that succeeds does it
 * store the profile in preferences and finish with RESULT_OK. The isLogout flag from the starting
 * intent decides whether back and close lead to the home page or only finish, and the send
 * button's countdown state gates new code requests.
 */
package com.jaltefen.yoco.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.login.LoginResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.utils.ActivityHelper;
import com.common.log.LogUtils;
import com.common.widgets.CountDownButton;
import com.common.widgets.MoblieEditText;
import com.common.widgets.progress.ProgressDialogManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * yoco 登录页面
 */

public class LoginActivity extends BaseUIActivity {

    /**
     * BindView fields are filled by ButterKnife.bind in onCreate through
     * LoginActivity_ViewBinding, so they are null before that call and again after unbind.
     */
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.country_code_txt)
    TextView countryCodeTxt;
    @BindView(R.id.country_code_img)
    ImageView countryCodeImg;
    @BindView(R.id.number_edt)
    MoblieEditText numberEdt;
    @BindView(R.id.numbner_layout)
    RelativeLayout numbnerLayout;
    @BindView(R.id.verification_code_edt)
    EditText verificationCodeEdt;
    @BindView(R.id.send_btn)
    CountDownButton sendBtn;
    @BindView(R.id.verification_code_layout)
    RelativeLayout verificationCodeLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_des_txt)
    TextView loginDesTxt;
    @BindView(R.id.user_protocol_txt)
    TextView userProtocolTxt;
    @BindView(R.id.user_protocol_layout)
    RelativeLayout userProtocolLayout;
    @BindView(R.id.login_qq_img)
    ImageView loginQqImg;
    @BindView(R.id.login_weixin_img)
    ImageView loginWeixinImg;
    @BindView(R.id.login_weibo_img)
    ImageView loginWeiboImg;
    @BindView(R.id.other_login_layout)
    LinearLayout otherLoginLayout;

    private final int initialState = 0;

    /**
     * Read from the starting intent's "is_logout" extra; when true, back and close navigate to
     * HomePageActivity instead of only finishing.
     */
    private boolean isLogout = false;  //是否登出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initTextWatchers, which uses numberEdt, verificationCodeEdt and
        // sendBtn.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity( this );
        showProgress();
        setTitleText("登录");


        // A missing intent or extras bundle leaves isLogout false, and a bundle without the key
        // also yields false, the getBoolean default.
        if( getIntent() != null && getIntent().getExtras() != null ){
            isLogout = getIntent().getExtras().getBoolean("is_logout");
        }

        // Runtime storage checks apply only from API 23; if either the read or the write
        // permission is missing, both are requested together under request code 0.
        if( Build.VERSION.SDK_INT >= 23 ){
            if( ActivityCompat.checkSelfPermission( this ,Manifest.permission.WRITE_EXTERNAL_STORAGE )
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission( this ,Manifest.permission.READ_EXTERNAL_STORAGE )
                    != PackageManager.PERMISSION_GRANTED ){

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

            }
        }

        initTextWatchers();
    }

    @Override
    protected void initStatusBar() {
        //沉浸式状态栏
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * Only the code field's afterTextChanged and the send button's finish listener do any work
     * here; the phone field's watcher methods are empty.
     */
    private void initTextWatchers(){

        numberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

                // The phone text is read as displayed, spaces included, because tryLoginWithCode
                // checks the 13-character length before stripping them.
                String mobileNum = numberEdt.getText().toString();

                tryLoginWithCode(mobileNum , s.toString());
            }
        });

        sendBtn.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void onFinish() {
                // Restores the title-bar text colour and bold face when the countdown ends,
                // replacing the placeholder colour set when a code was sent.
                sendBtn.setTextColor(ContextCompat.getColor(activity , R.color.title_bar_txt_color));
                sendBtn.getPaint().setFakeBoldText(true);
            }
        });
    }

    //尝试验证码登录
    private void tryLoginWithCode( String mobileNum , String code ){

        // Submits only when the phone text has 13 characters and the code has exactly 6; any other
        // lengths do nothing. For example, "138 0013 8000" has 13 characters and is sent as the 11
        // digits "13800138000".
        if(mobileNum.length() == 13 && code.length() == 6){
            //尝试提交手机号和验证码进行登录验证
            String countryCode = countryCodeTxt.getText().toString();

            // Type "1" is the phone login. userInfo is null here, so submitLogin adds none of the
            // profile fields, and it strips the plus sign from the country code.
            submitLogin("1"  , mobileNum.replace(" " , "") , code , countryCode , null);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the base back handling first, then either opens the home page for a logout entry or
        // finishes.
        super.onBackPressed();
        if( isLogout ){
            goToHomePage();
        }else{
            finish();
        }
    }

    /**
     * Starts HomePageActivity through ActivityNavigator without finishing this activity itself.
     */
    private void goToHomePage(){
        ActivityNavigator.getInstance().startActivity( activity , HomePageActivity.class );
    }

    /**
     * A single handler for the eight clickable views wired in LoginActivity_ViewBinding,
     * dispatched on the view id.
     */
    @OnClick({R.id.country_code_txt, R.id.country_code_img, R.id.close_img, R.id.user_protocol_txt, R.id.login_weixin_img, R.id.login_qq_img, R.id.login_weibo_img, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.country_code_txt:
            case R.id.country_code_img:
                // Request code 0 matches the case in onActivityResult that copies the returned
                // COUNTRY_CODE into countryCodeTxt.
                ActivityNavigator.getInstance().startActivityForResult( this ,  SelectCountryCodeActivity.class , 0);
                break;

            case R.id.send_btn:
                // Clicks while the countdown is running are ignored, so a new code can be
                // requested only once it reports finished.
                if( sendBtn.isFinished() ){
                    String mobileNum = numberEdt.getText().toString();

                    // Uses the same 13-character rule as tryLoginWithCode and strips spaces before
                    // the request.
                    if( mobileNum != null && mobileNum.length() == 13 ){
                        requestVerificationCode(mobileNum.replace(" " , ""));
                    }else{
                        showToast( "请输入正确手机号码" );
                    }
                }
                break;
            case R.id.close_img:
                if( isLogout ){     //如果是登出了，则跳转到主页
                    goToHomePage();
                }else{              //如果是触发登录
                    finish();
                }
                break;

            case R.id.user_protocol_txt:
                Bundle bundle = new Bundle();
                // Concatenating with "" turns a missing "useragree" entry into the text "null"
                // rather than a null extra.
                bundle.putString( "URL" , "" + AppConfig.getUrlMap( ).get( "useragree" ) );
                ActivityNavigator.getInstance( ).startActivity( this , WebViewActivity.class , bundle );
                break;

            case R.id.login_weixin_img:      //微信登录
                // The result of JShare's user-info request arrives in authListener, which maps the
                // platform name back to a login type.
                JShareInterface.getUserInfo( "Wechat" ,  authListener );
                break;

            case R.id.login_qq_img:      //qq登录
                JShareInterface.getUserInfo( "QQ" ,  authListener );
                break;

            case R.id.login_weibo_img:      //微博登录
                JShareInterface.getUserInfo( "SinaWeibo" ,  authListener );
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a countdown still running when the activity is destroyed.
        if( !sendBtn.isFinished() ){
            sendBtn.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or data-less results are ignored, and only request code 0, the country code
        // picker, is handled.
        if( resultCode == RESULT_OK && data != null){
            switch ( requestCode ){
                case 0:     //选择国家区号返回的数据

                    String countryCode = data.getStringExtra( "COUNTRY_CODE" );
                    // A missing extra shows as the text "null", since "" + null gives "null".
                    countryCodeTxt.setText(""+countryCode);

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //请求验证码
    private void requestVerificationCode( final String mobileNum ){
        // The body carries only the phone number, already stripped of spaces by the caller.
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("phone" , mobileNum );
        } catch (JSONException e) {
            showToast("获取短信验证码请求参数异常");
            e.printStackTrace();
            return;
        }

        // The countdown starts only after the server reports success, so a failed request leaves
        // the button ready for another try.
        RequestManager.getInstance().post( LoginActivity.this  , "getVerificationCode" , "getVerificationCode"
                , requestParams , new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {

                sendBtn.start();
                //修改字体样式和颜色
                sendBtn.setTextColor( ContextCompat.getColor( activity ,R.color.text_color_black_placeholder ) );
                sendBtn.getPaint().setFakeBoldText(true);

                showToast("发送成功");
            }

            @Override
            public void onRequestError(int code , String errorMsg) {
                showToast("发送失败:"+errorMsg);
            }

            @Override
            public void onRequestFailed() {
                // A network failure is only logged: no toast is shown and the countdown does not
                // start.
                LogUtils.error("发送失败，请检查网络设置");
            }
        });
    }

    //提交登录
    private void submitLogin( final String loginType , String mobileNum , String code , String countryCode , final UserInfo userInfo ){
        // The progress dialog opens before the request is built. The JSON error branch and each of
        // the three callbacks dismiss it.
        ProgressDialogManager.getInstance().show(activity);

        JSONObject requestParams = new JSONObject();
        try {
            // Every value is sent as a string, hence the "" prefixes, and ltype decides which
            // identity fields follow.
            requestParams.put("ltype" , ""+loginType );

            if( "1".equals(loginType) ){
                requestParams.put("phone" , ""+mobileNum );
                // Removes the plus sign, so a displayed "+86" is sent as "86".
                requestParams.put("natcode" , ""+countryCode.replace("+","") );
                requestParams.put("code" , ""+code );

            }else if( "2".equals(loginType) ){
                // Each social login sends the platform openid under its own key; these branches
                // need a non-null userInfo.
                requestParams.put("wxid" , ""+userInfo.getOpenid() );

            }else if( "3".equals(loginType) ){
                requestParams.put("qqid" , ""+userInfo.getOpenid() );

            }else if( "4".equals(loginType) ){
                requestParams.put("snid" , ""+userInfo.getOpenid() );
            }

            if( userInfo != null ){
                requestParams.put("uname" , ""+userInfo.getName() );

                // The platform gender is used only when it is 1, 2 or 3. Otherwise the stored
                // "guide_user_data_sex" is sent, and when it was never stored (default -1) no sex
                // field is sent at all.
                if( 1 == userInfo.getGender() || 2 == userInfo.getGender() || 3 == userInfo.getGender() ){
                    requestParams.put("sex" , ""+userInfo.getGender() );
                }else{
                    int sex = PreferencesHelper.getUserPreferences( activity).getInt( "guide_user_data_sex" ,-1);
                    if( sex != -1 ){
                        requestParams.put("sex" , ""+sex );
                    }
                }

                // For social logins birthdate is always sent as an empty string.
                requestParams.put("birthdate" , "" );
                requestParams.put("headimage" , ""+userInfo.getImageUrl() );
            }

            // Every login type sends the JPush registration id and the stored
            // "guide_user_data_type", which is sent as "-1" when absent.
            requestParams.put("regid" , ""+ JPushInterface.getRegistrationID( this ) );
            requestParams.put("tagfolderid" , ""+ PreferencesHelper.getUserPreferences( activity).getInt( "guide_user_data_type" ,-1) );

        } catch (JSONException e) {
            showToast("登录请求参数异常");
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }

        // On success the login type is recorded as the "login_way" event property, the business
        // data is parsed into LoginResBean, and handleLoginResult completes the JMessage step.
        RequestManager.getInstance().post( LoginActivity.this  , "login" , "login"
                , requestParams , new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                //事件统计:登录
                HashMap hashMap = new HashMap<>();
                hashMap.put("login_way" ,"" + loginType);  //登录类别 1：手机号登录 2：微信登录 3：QQ登录 4：微博登录
                EventTracker.onEvent( activity ,"sevent_login" , hashMap );

                // The dialog is dismissed after parsing and before handleLoginResult, so it is
                // gone while the JMessage login is still pending.
                LoginResBean loginResBean = JSON.parseObject( responseBean.getData().getBusinessdata() , LoginResBean.class );

                ProgressDialogManager.getInstance().dismiss();

                handleLoginResult( loginResBean );
            }

            @Override
            public void onRequestError(int code , String errorMsg) {
                ProgressDialogManager.getInstance().dismiss();
                //错误码为10202时，弹框告知用户
                if( code == 10202 ){
                    showDialog( errorMsg , "知道了" );
                }else{
                    showToast("登录失败:"+errorMsg);
                }
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("登录失败，请检查网络设置");
                LogUtils.error("登录失败，请检查网络设置");
            }
        });
    }

    /**
     * 登录信息设置、返回
     */
    private void handleLoginResult( final LoginResBean loginResBean){

        // Signs into JMessageClient with "YOCO_" plus the uid as both user name and password; for
        // example, uid 123 gives "YOCO_123". The profile is saved only when the callback reports
        // code 0.
        JMessageClient.login("YOCO_"+loginResBean.getUid(), "YOCO_"+loginResBean.getUid(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtils.error( "JMessageClient return code = " + i +"   message:" + s );
                if( i == 0 ){

                    // commit writes synchronously, so the new profile is stored before this
                    // activity finishes and returns to its caller.
                    PreferencesHelper.getUserPreferences( LoginActivity.this ).edit( )
                            .putString( "uid" , "" + loginResBean.getUid( ) )
                            .putString( "user_name" , loginResBean.getUsername( ) )
                            .putString( "user_sign" , loginResBean.getSign( ) )
                            .putInt( "sex" , loginResBean.getSex( ) )
                            .putString( "birthdate" , loginResBean.getBirthdate( ) )
                            .putString( "headimage" , loginResBean.getHeadimagesrc( ) )
                            .putString( "user_place" , loginResBean.getPlace( ) )
                            .putString( "user_hobby" , loginResBean.getHobby( ) )
                            .putString( "phone" , loginResBean.getPhone( ) )
                            .putString( "HEAD_IMAGE_KEY" , ""+ loginResBean.getHeadimage() )
                            .putInt( "user_uper" , loginResBean.getIsuper( ) )
                            .putString( "user_tags" , loginResBean.getUtags( ) )
                            .putString( "user_cover" , loginResBean.getUcover( ) )
                            .putString( "user_cover_src" , loginResBean.getUcoversrc( ) )
                            .putString( "user_tag_folder_id" , loginResBean.getTagfolderid( ) )
                            .putString( "userkey" , loginResBean.getUserkey( ) )
                            .putInt( "user_zancount" , loginResBean.getZancount( ) )
                            .commit();

                    showToast("登录成功");
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // login succeeded.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }else{
                    // Any non-zero JMessage result shows its message and keeps the screen open.
                    // The server login already succeeded, but nothing is stored locally.
                    showToast(""+s);
                }
            }
        });

    }

    /**
     * Receives JShare user-info results; only onComplete leads to a login, while errors and
     * cancels are only logged.
     */
    AuthListener authListener = new AuthListener() {

        @Override
        public void onComplete(Platform platform, int action, final BaseResponseInfo data) {
            LogUtils.error("onComplete:" + platform + ",action:" + action + ",data:" + data);
            // The response is cast to UserInfo, matching the getUserInfo calls that trigger this
            // listener.
            final UserInfo userInfo = (UserInfo) data;
            // The work is posted to the UI thread because submitLogin shows a progress dialog and
            // toasts.
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Platform names map to server login types: QQ to 3, Wechat to 2, SinaWeibo to
                    // 4. Any other name is ignored.
                    switch (platform.getName()){
                        case "QQ":
                            submitLogin( "3" , "" , "" , "" , userInfo );
                            break;
                        case "Wechat":
                            submitLogin( "2" , "" , "" , "" , userInfo );
                            break;
                        case "SinaWeibo":
                            submitLogin( "4" , "" , "" , "" , userInfo );
                            break;
                    }

                }
            });
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            LogUtils.error("" + errorCode);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogUtils.error("onCancel");
        }
    };

}

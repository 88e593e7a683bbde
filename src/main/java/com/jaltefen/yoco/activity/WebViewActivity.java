/*
 * Shows a web page named in the Intent extras inside a WebView and lets the page and the app talk
 * both ways. Page scripts call the "android" bridge with a JSON string. The bridge hands that
 * string to a Handler on the main thread, which switches on its code. Depending on the code, the
 * handler replies through the page's pushWebDate function with user data or a token, opens a push
 * target screen, or shows a share popup. The first url is kept so that replies carrying user data
 * or the token go only to pages on that host. Share popups can also open from the title bar button
 * and from a long press on an image.
 */
package com.jaltefen.yoco.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.push.JSExtrasBean;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.push.PushManager;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.progress.MyProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout is added with addContentView and bound by ButterKnife in onCreate, so the web_view
 * and progress views must exist in activity_webview before any other member uses them.
 */
public class WebViewActivity extends BaseUIActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    MyProgress progress;
    /**
     * Address loaded at start; it also stays the reference host for the ownPage check in
     * jsHandler, because later navigation inside the WebView never changes it.
     */
    private String url;
    /**
     * Holds the most recent share popup, replaced each time sharing is opened from the button, a
     * long press or the page.
     */
    private SharePopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        showContent();
        MyApplication.getInstance().addActivity(this);

        // Extras must be present, since getExtras() is used without a null check; URL becomes both
        // the first page and the trusted host.
        url = getIntent().getExtras().getString("URL");
        boolean isShare = getIntent().getExtras().getBoolean("IS_SHARE", false);
        final String title = getIntent().getExtras().getString("TITLE");
        final String img = getIntent().getExtras().getString("IMG");
        final String des = getIntent().getExtras().getString("DES");
        final String dtype = getIntent().getExtras().getString("DTYPE");
        getIntent().getExtras().getString("VID");
        final String did = getIntent().getExtras().getString("DID");
        final String shareType = getIntent().getExtras().getString("SHARE_TYPE");//1.表示分享回调，不用显示私人分享
        // Exposes JsBridge to page scripts as window.android, so a page sends data with
        // android.yocoDate(jsonString).
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Only the last setWebChromeClient call takes effect, so this plain client is replaced
        // below by one that also copies each page title into the title bar.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(pageClient);
        WebChromeClient mWvClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleText(title);
            }
        };
        webView.setWebChromeClient(mWvClient);
        // Settings, including JavaScript, are applied before the first loadUrl at the end of
        // onCreate so they hold for the first page.
        initWebSettings();//WebView设置
        setupLongClickShare();
        //显示分享按钮
        if (isShare) {
            setRightImage(R.mipmap.share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享回调
                    if (!TextUtils.isEmpty(shareType) && shareType.equals("1")) {
                        // With SHARE_TYPE "1" the page handles sharing itself: the button sends
                        // {"code":4} to the page's pushWebDate instead of opening a native popup.
                        webView.loadUrl("javascript:pushWebDate({\"code\":4})");
                    } else {
                        sharePopup = new SharePopupWindow(activity, webView, url, img, title, des, dtype, did);
                        sharePopup.show();
                    }
                }
            });
        }
        // These headers go only with this first request; initWebSettings appends the same 131 and
        // 0 values to the user agent, so later navigations still carry them.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("vid", "131");
        extraHeaders.put("skin", "0");
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * The progress view shows between page start and finish; returning the default from
     * shouldOverrideUrlLoading keeps link navigation inside this WebView.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };


    /**
     * Built with the thread's looper when the activity is created on the main thread, so messages
     * posted from the bridge's background thread are handled where WebView calls are allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // webView is set to null in onDestroy, so messages arriving after that are dropped.
            if (webView != null) {
                String data = (String) msg.obj;
                LogUtils.error("JSToNative:" + data);
                // The JSON needs a code and an extras string; cases 2, 4 and 5 parse extras again
                // into a PushResBean.
                JSExtrasBean jsExtrasBean = JSON.parseObject(data, JSExtrasBean.class);
                String dataJson;
                // the user's data and the API token go only to a page on the host that the app opened
                boolean ownPage = webView.getUrl() != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webView.getUrl()).getHost());
                // Codes: 1 user profile, 2 open push target, 3 API token and device id, 4 share
                // card, 5 image share; any other code does nothing.
                switch (jsExtrasBean.getCode()) {
                    case 1:
                        if (!ownPage)
                            break;
                        dataJson = buildUserInfoJson();
                        webView.loadUrl("javascript:pushWebDate(" + dataJson + ")");
                        LogUtils.error("NativeToJS:" + dataJson);
                        break;
                    case 2:
                        // PushManager turns the bean into both a Bundle and an Intent; when no
                        // Intent comes back, nothing is started.
                        PushResBean bean = JSON.parseObject(jsExtrasBean.getExtras(), PushResBean.class);
                        Bundle extras = PushManager.getInstance().buildExtras(bean);
                        Intent intent = PushManager.getInstance().buildIntent(activity, bean);
                        if (intent != null) {
                            intent.putExtras(extras);
                            activity.startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!ownPage)
                            break;
                        dataJson = buildTokenJson();
                        webView.loadUrl("javascript:pushWebDate(" + dataJson + ")");
                        LogUtils.error("NativeToJS:" + dataJson);
                        break;
                    case 4:
                        showShareFromPush(jsExtrasBean);
                        break;
                    case 5:
                        showImageShareFromPush(jsExtrasBean);
                        break;
                }
            }
        }
    };

    public class JsBridge {

        @JavascriptInterface
        public void yocoDate(String data) {
            Message msg = new Message();
            msg.obj = data;
            jsHandler.sendMessage(msg);
        }

    }

    //WebView设置
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);   // 提高渲染的优先级
        // App cache limit is 1024*1024*30 = 31457280 bytes; the database and app cache both use
        // webViewCache/ under the app's private files directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 30);
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webViewCache/";
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDatabasePath(cacheDirPath);   // 设置数据库路径
        settings.setAppCachePath(cacheDirPath); // 设置Application Caches缓存目录
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Zoom stays off because support and built-in controls are false; the display flag only
        // matters when built-in controls are on.
        settings.setDisplayZoomControls(true);
        // Appends "/YOCO/131/0" to the stock user agent so every request, not just the first,
        // identifies the app.
        settings.setUserAgentString(settings.getUserAgentString()+"/YOCO/131/0");
    }

    //长按图片时显示分享弹窗
    private void setupLongClickShare() {
        // Returns true for every hit type once a result exists, which consumes the long press even
        // on links; it returns false only when there is no hit result.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE: // 是图片
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        // For these two types getExtra gives the image source; an empty value
                        // shows a failure toast instead of an empty popup.
                        String imagePath = result.getExtra();
                        if (!TextUtils.isEmpty(imagePath)) {
                            sharePopup = new SharePopupWindow(activity, webView, imagePath);
                            sharePopup.show();
                        } else {
                            showToast("图片获取失败");
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }//end setupLongClickShare

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.error("是否有上一个页面:" + webView.canGoBack());
        // Back walks the WebView history first; only when there is no earlier page does the key go
        // to the base class.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the field is nulled, so jsHandler ignores late bridge messages.
        webView.destroy();
        webView = null;
    }

    /**
     * Declared by the base class; this screen takes no action on login.
     */
    @Override
    public void onLoginSuccess() {

    }

    //用户登陆信息
    private String buildUserInfoJson() {
        // Each value is read from user preferences and prefixed with "" so numbers and missing
        // keys become strings. With an empty profile, sex gives "3" and isuper gives "0". The
        // result is wrapped as {"data":{...},"code":1}, so the page can match the reply to its
        // request by code.
        JSONObject json = new JSONObject();
        json.put("userkey", "" + PreferencesHelper.getUserPreferences(activity).getString("userkey", ""));
        json.put("birthdate", "" + PreferencesHelper.getUserPreferences(activity).getString("birthdate", ""));
        json.put("sign", "" + PreferencesHelper.getUserPreferences(activity).getString("user_sign", ""));
        // Key names cross over: headimage holds the HEAD_IMAGE_KEY preference, while headimagesrc
        // holds the headimage preference.
        json.put("headimage", "" + PreferencesHelper.getUserPreferences(activity).getString("HEAD_IMAGE_KEY", ""));
        json.put("headimagesrc", "" + PreferencesHelper.getUserPreferences(activity).getString("headimage", ""));
        json.put("sex", "" + PreferencesHelper.getUserPreferences(activity).getInt("sex", 3));
        json.put("phone", "" + PreferencesHelper.getUserPreferences(activity).getString("phone", ""));
        json.put("place", "" + PreferencesHelper.getUserPreferences(activity).getString("user_place", ""));
        json.put("hobby", "" + PreferencesHelper.getUserPreferences(activity).getString("user_hobby", ""));
        json.put("uname", "" + PreferencesHelper.getUserPreferences(activity).getString("user_name", ""));
        json.put("uid", "" + PreferencesHelper.getUserPreferences(activity).getString("uid", ""));
        json.put("isuper", "" + PreferencesHelper.getUserPreferences(activity).getInt("user_uper", 0));

        JSONObject userJson = new JSONObject();
        userJson.put("data", json);
        userJson.put("code", 1);

        return userJson.toJSONString();
    }

    //api安全验证信息
    private String buildTokenJson() {
        // Token and device id both come from RequestManager; the reply carries code 3, matching
        // the request code.
        JSONObject json = new JSONObject();
        json.put("token", "" + RequestManager.getInstance().generateToken(activity));
        json.put("did", "" + RequestManager.getInstance().getImei(activity));

        JSONObject tokenJson = new JSONObject();
        tokenJson.put("data", json);
        tokenJson.put("code", 3);

        return tokenJson.toJSONString();
    }

    //显示分享--参数来自JS
    private void showShareFromPush(JSExtrasBean jsExtrasBean) {
        // A null bean or data shows nothing; dtype and did are joined to "" so they pass as
        // strings, and a null becomes "null".
        PushResBean bean = JSON.parseObject(jsExtrasBean.getExtras(), PushResBean.class);
        if (bean != null && bean.getData() != null) {
            sharePopup = new SharePopupWindow(activity, webView,
                    bean.getData().getUrl(), bean.getData().getImg(),
                    bean.getData().getTitle(), bean.getData().getDes(),
                    "" + bean.getData().getDtype(), "" + bean.getData().getDid());
            sharePopup.show();
        }
    }

    //显示图片分享--参数来自JS
    private void showImageShareFromPush(JSExtrasBean jsExtrasBean) {
        // Same parsing as showShareFromPush, but only the image address is used, so the popup
        // offers the image alone.
        PushResBean bean = JSON.parseObject(jsExtrasBean.getExtras(), PushResBean.class);
        if (bean != null && bean.getData() != null) {
            sharePopup = new SharePopupWindow(activity, webView, bean.getData().getImg());
            sharePopup.show();
        }
    }


}

/*
 * Base screen for activities that share one layout with a title bar, a content frame and a default
 * page. The default page is an overlay that shows either a progress bar, a load error or a "no
 * data" message. onCreate sets up the window, the swipe-back helper and the status bar, inflates
 * the shared layout and caches its views; subclasses then call addContentView and the title
 * setters. The show* methods switch the overlay and record pageState, and onClick reads pageState
 * to decide whether a tap retries. It also exposes the swipe-to-finish helper, toasts, a dialog
 * and a check on the user's speaking ban.
 */
package com.jaltefen.yoco.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.BaseActivity;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.utils.ActivityHelper;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.toast.ToastManager;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Is its own click listener for the back image, the reload button and the default page; the
 * SwipeBackActivityBase methods forward to swipeBackHelper.
 */
public class BaseUIActivity extends BaseActivity implements View.OnClickListener, SwipeBackActivityBase {
    /**
     * Overlay that holds the progress, error and no-data layouts. It is shown over the content
     * frame in every state except content.
     */
    public View defaultPage;
    /**
     * Same object as this, set in onCreate, and used wherever a Context or Activity argument is
     * needed.
     */
    public Activity activity;
    /**
     * Created in onCreate before setContentView, and dereferenced without a null check by
     * getSwipeBackLayout, so swipe-back calls are only valid after onCreate.
     */
    private SwipeBackActivityHelper swipeBackHelper;
    private FrameLayout contentLayout;
    private ImageView titleLeftImg;
    private ImageView titleRightImg;
    private Button titleLeftBtn;
    private TextView titleRightBtn;
    /**
     * Values stored in pageState; only STATE_LOAD_ERROR is tested, by onClick.
     */
    private final int STATE_LOADING = 1;//加载中....
    private final int STATE_LOAD_ERROR = 2;//加载失败
    private final int STATE_CONTENT = 3;//加载成功
    private final int STATE_NO_DATA = 4;//没有数据....
    /**
     * Starts at 0, which matches none of the constants, so taps on reload or the default page do
     * nothing until showLoadError or showLoadErrorMsg has run.
     */
    private int pageState;//页面状态
    private TextView titleNameTxt, loadErrorMsgTxt;
    /**
     * Called only from a tap on the default page in the error state; if it is null, that tap does
     * nothing.
     */
    private ReloadListener reloadListener;
    private View progressbarLayout, loadErrorMsgLayout, noDataMsgLayout;
    private TextView reloadBtn, noDataText, noDataMsgTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        activity = this;
        initStatusBar();
        // Views are looked up only after this layout is set, so initViews must follow it.
        setContentView(R.layout.activity_base_ui);
        initViews();
        // Swipe-back is on by default; subclasses can turn it off by calling
        // setSwipeBackEnable(false) after super.onCreate.
        setSwipeBackEnable(true);
        setStatusBarDark(false);
    }

    /**
     * Hook that runs before setContentView; subclasses may override it to change the status-bar
     * setup.
     */
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param isUseDarkFont 是否使用黑色字体
     */
    public void setStatusBarDark(boolean isUseDarkFont) {
        if (isUseDarkFont) {
            ActivityHelper.setDarkStatusBarText(this);
        } else {
            ActivityHelper.setLightStatusBarText(this);
        }

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
        titleRightImg = (ImageView) findViewById(R.id.title_right_img);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);
        loadErrorMsgTxt = (TextView) findViewById(R.id.loaderror_msg_txt);
        titleNameTxt = (TextView) findViewById(R.id.title_name_txt);
        defaultPage = findViewById(R.id.default_page);
        progressbarLayout = findViewById(R.id.progressbar_layout);
        loadErrorMsgLayout = findViewById(R.id.loaderror_msg_layout);
        noDataMsgLayout = findViewById(R.id.nodata_msg_layout);
        reloadBtn = (TextView) findViewById(R.id.reload_btn);
        noDataText = (TextView) findViewById(R.id.no_data_text);
        noDataMsgTxt = (TextView) findViewById(R.id.nodata_msg_txt);

        // The back image gets a finish action here; setLeftListener and setLeftImage later replace
        // that listener.
        defaultPage.setOnClickListener(this);
        titleLeftImg.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);

    }


    /**
     * 设置标题内容
     */
    protected void setTitleText(String message) {
        titleNameTxt.setText(message);

    }


    // 实例化view, 并添加视图
    protected void addContentView(int resId) {
        // With a null parent, the root's layout_* attributes are dropped, and FrameLayout.addView
        // gives the view match_parent in both directions. Each call stacks one more view in the
        // frame.
        LayoutInflater mInflater = getLayoutInflater();
        View contentView = mInflater.inflate(resId, null);
        contentLayout.addView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left_img:
                // finishAfterTransition exists from API 21, so older devices fall back to a plain
                // finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.reload_btn:
                // The reload button only responds in the error state, and then calls
                // onLoginSuccess, which does nothing here unless a subclass overrides it.
                if (pageState == STATE_LOAD_ERROR) {
                    onLoginSuccess();
                }
                break;
            case R.id.default_page:
                // A tap anywhere on the overlay retries only after an error. The progress state is
                // shown first, and the listener is expected to call showContent, showNoData or
                // showLoadError when it finishes.
                if (pageState == STATE_LOAD_ERROR) {
                    if (reloadListener != null) {
                        showProgress();
                        reloadListener.onRetry();
                    }
                }
                break;
        }
    }


    /**
     * Replaces the default finish on the back image; with a null listener, the image then ignores
     * taps.
     */
    protected void setLeftListener(final View.OnClickListener listener) {
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }


    /**
     * Same listener replacement as setLeftListener, and it also makes the image visible with the
     * given drawable.
     */
    protected void setLeftImage(int resid, final View.OnClickListener listener) {
        titleLeftImg.setVisibility(View.VISIBLE);
        titleLeftImg.setImageResource(resid);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }


    /**
     * Swaps the back image for a text button, so the default finish handler is no longer
     * reachable.
     */
    protected void setLeftText(String leftText, final View.OnClickListener listener) {
        titleLeftImg.setVisibility(View.GONE);
        titleLeftBtn.setVisibility(View.VISIBLE);
        // A background resource of 0 removes the button's background, leaving text only.
        titleLeftBtn.setBackgroundResource(0);
        titleLeftBtn.setText(leftText);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * The right image and right text are mutually exclusive: this hides the text, and setRightText
     * hides the image.
     */
    protected void setRightImage(int resid, final View.OnClickListener listener) {
        titleRightBtn.setVisibility(View.GONE);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(resid);
        titleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    protected void setRightText(String rightText, final View.OnClickListener listener) {
        titleRightImg.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setBackgroundResource(0);
        titleRightBtn.setText(rightText);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * bgColor goes to setBackgroundResource, so it is a resource id. textColor is a color resource
     * id resolved through ContextCompat, and textSize uses the default sp unit of setTextSize.
     */
    protected void setRightTextStyle(int textColor, int bgColor, int textSize) {
        titleRightImg.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setBackgroundResource(bgColor);
        titleRightBtn.setTextSize(textSize);
        titleRightBtn.setTextColor(ContextCompat.getColor(activity, textColor));
    }


    /**
     * Puts the page into the content state and shows the content frame while hiding the default
     * page, so nothing in the overlay is visible.
     */
    protected void showContent() {
        pageState = STATE_CONTENT;
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
        loadErrorMsgLayout.setVisibility(View.GONE);
        noDataMsgLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    protected void showLoadError() {
        pageState = STATE_LOAD_ERROR;
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loadErrorMsgLayout.setVisibility(View.VISIBLE);
        noDataMsgLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }


    /**
     * Same as showLoadError, and also replaces the error text; with a null or empty msg, the
     * previous text stays.
     */
    protected void showLoadErrorMsg(String msg) {
        pageState = STATE_LOAD_ERROR;
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loadErrorMsgLayout.setVisibility(View.VISIBLE);
        noDataMsgLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            loadErrorMsgTxt.setText(msg);
        }
    }

    /**
     * Only the no-data layout is visible on the overlay; a tap on it does nothing because the
     * state is not an error.
     */
    protected void showNoData() {
        pageState = STATE_NO_DATA;
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loadErrorMsgLayout.setVisibility(View.GONE);
        noDataMsgLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }


    /**
     * Visibility of the no-data text is independent of the state methods; showNoData does not
     * reset it.
     */
    protected void setNoDataTextVisible(boolean visible) {
        noDataText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty or null message keeps the current text, and the same rule holds in setNoDataText.
     */
    protected void setNoDataMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            noDataMsgTxt.setText(msg);
        }
    }

    protected void setNoDataText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            noDataText.setText(msg);
        }
    }


    /**
     * Public so that callers outside the class, and the retry path in onClick, can put the page
     * back into loading with the content hidden.
     */
    public void showProgress() {
        pageState = STATE_LOADING;
        progressbarLayout.setVisibility(View.VISIBLE);
        loadErrorMsgLayout.setVisibility(View.GONE);
        noDataMsgLayout.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    protected void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Callback for a retry requested from the error overlay.
     */
    public interface ReloadListener {
        public void onRetry();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper needs this second step after the activity's views exist.
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // Falls back to the swipe-back helper's views when the activity's own tree has no match.
        // The null check covers calls made before onCreate assigns the helper.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first so that the screen beneath shows while the layout
        // scrolls this activity away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }


    /**
     * Empty hook inherited from BaseActivity; the reload button in the error state reaches it
     * through onClick.
     */
    @Override
    public void onLoginSuccess() {

    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        ToastManager.getInstance().show(this, message);
    }

    /**
     * 显示弹窗
     *
     * @param message    提示信息
     * @param buttonText 按钮文字
     */
    protected void showDialog(String message, String buttonText) {
        // reset(activity) prepares the shared DialogManager instance for this activity before
        // message and button text are set.
        DialogManager.getInstance().reset(activity).setMessage(message).setButtonText(buttonText).show();
    }

    /**
     * Reads the stored ban status: 0 or a missing value means the user may speak and returns true.
     * 1 shows the timed-ban dialog, 2 shows the permanent-ban dialog, and any other value returns
     * false with no dialog.
     */
    protected boolean checkSpeakStatus() {
        int userspeakstatus = PreferencesHelper.getUserPreferences(activity).getInt("user_speakstatus", 0);
        boolean iseligible = true;
        if (userspeakstatus != 0) {
            if (userspeakstatus == 1) {
                // The "**" marker is replaced with the stored remaining time; an empty string is
                // inserted when none is stored.
                String speactstipmsg = "由于违反YOCO社区规定，您已被禁言，剩余**，请注意您的言行。如有异议，请到意见反馈功能或者联系客服进行申诉。"
                        .replace("**", PreferencesHelper.getUserPreferences(activity).getString("user_speakrest", ""));
                showDialog(speactstipmsg, "知道了");
                iseligible = false;
            } else if (userspeakstatus == 2) {
                showDialog("由于违反YOCO社区规定，您已被永久禁言。如有异议，请到意见反馈功能或者联系客服进行申诉。", "知道了");
                iseligible = false;

            } else {
                // Unknown nonzero statuses still block the user, but silently.
                iseligible = false;
            }
        }
        return iseligible;
    }


}

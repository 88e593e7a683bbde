/*
 * Shows a one-tap login page for the operator named in the launching Intent ("CU" or "CT") and
 * sends login clicks to the matching operator helper. onCreate reads the custom UI config for the
 * current orientation and calls initContentView, which reads the Intent extras, builds the page
 * through a k instance and picks the auth helper. initContentView runs again whenever the
 * orientation changes. Login attempts are capped at MAX_LOGIN_CNT through loginCnt, which no code
 * here resets, so the count carries across page rebuilds. The close(), back-press and view-1001
 * paths end in finishSelf, and onPause releases the UI config once the activity is finishing.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.b.d_2;
import cn.jiguang.verifysdk.b.h;
import cn.jiguang.verifysdk.d.c_2;
import cn.jiguang.verifysdk.d.k;
import cn.jiguang.verifysdk.f.i;

import java.util.concurrent.atomic.AtomicInteger;

public class CtLoginActivity extends Activity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        a_2 {

    private static final String TAG = "CtLoginActivity";

    /**
     * Starts from uiConfig.privacyState() and then follows the checkbox through onCheckedChanged;
     * while it is false, login clicks never reach the attempt counter.
     */
    private boolean checkBoxState;
    /**
     * Read from the "autoFinish" extra and true when the extra is absent; when set, both operator
     * result callbacks end the activity with plain finish().
     */
    private boolean autoFinish;

    private k uiHelper;
    private k.b_2 operator;

    /**
     * The raw "operator" extra, passed unchanged to cn.jiguang.verifysdk.d.b_2.a even when it is
     * null or neither "CU" nor "CT".
     */
    private String operatorString = null;
    private String appId;
    private String appSecret;
    /**
     * Filled only when the operator extra is "CT", and used only by the CT branch of onClick.
     */
    private String accessCode;

    /**
     * Current screen orientation.
     */
    private int orientation;

    /**
     * Counts accepted and refused login clicks alike, because shouldPerforLoginClick increments
     * before it compares.
     */
    private AtomicInteger loginCnt = new AtomicInteger(0);
    /**
     * May be null, so every use below is guarded by a null check.
     */
    private cn.jiguang.verifysdk.d.a_2 authHelperInstance;

    /**
     * With 3, clicks one to three go through and the fourth and later clicks are ignored.
     */
    public static final int MAX_LOGIN_CNT = 3;

    /**
     * Reports 6002 to the auth helper before finishing; paths that call finish() directly skip
     * this report.
     */
    private void finishSelf() {
        if (null != authHelperInstance) {
            authHelperInstance.a(6002);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before initContentView runs because the page builder receives it and
        // onConfigurationChanged compares against it.
        orientation = getResources().getConfiguration().orientation;

        JVerifyUIConfig uiConfig = VerifySDK.getInstance().getCustomUIConfig(orientation);
        checkBoxState = uiConfig.privacyState();
        initContentView(checkBoxState);
    }

    @Override
    public void close() {
        finishSelf();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and finishSelf then adds the 6002
        // report that the other close paths also send.
        super.onBackPressed();
        finishSelf();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkBoxState = isChecked;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 1007: {
                // The unchecked case returns before shouldPerforLoginClick, so a click refused for
                // privacy does not use up an attempt.
                if (!checkBoxState) {
                    uiHelper.a(getApplicationContext());
                    break;
                }

                // Example: on the third accepted click loginCnt becomes 3 and 3 <= 3 passes; on
                // the fourth it becomes 4 and nothing happens.
                if (shouldPerforLoginClick()) {
                    uiHelper.c();
                    c_2.a(8, "login button clicked.");

                    try {
                        if (operator == k.b_2.OPERATOR_CU) {
                            cn.jiguang.verifysdk.d.i.a((Context) this).a(
                                    appId,
                                    appSecret,
                                    new VerifyListener() {
                                        @Override
                                        public void onResult(int code, String content, String needCallbackWX) {
                                            uiHelper.e();
                                            // Passes true while fewer than MAX_LOGIN_CNT clicks
                                            // have been counted; after the third click loginCnt is
                                            // 3 and false is passed.
                                            uiHelper.a(loginCnt.get() < MAX_LOGIN_CNT);
                                            if (autoFinish) {
                                                finish();
                                            }
                                        }
                                    }
                            );
                        } else if (operator == k.b_2.OPERATOR_CT) {
                            cn.jiguang.verifysdk.d.h helper = cn.jiguang.verifysdk.d.h.f();
                            // When f() returns null, the click has still been counted and
                            // uiHelper.c() has already been called, but no result callback will
                            // follow.
                            if (null != helper) {
                                helper.a(
                                        accessCode,
                                        new VerifyListener() {
                                            @Override
                                            public void onResult(int code, String content, String needCallbackWX) {
                                                uiHelper.a(loginCnt.get() < MAX_LOGIN_CNT);
                                                uiHelper.e();
                                                if (autoFinish) {
                                                    finish();
                                                }
                                            }
                                        }
                                );
                            }
                        }
                    } catch (Throwable t) {
                        // Catches any Throwable thrown while starting either operator request,
                        // logs it and calls uiHelper.d() instead of finishing.
                        i.g(TAG, "click login button error:" + t);
                        uiHelper.d();
                    }
                }
                break;
            }

            case 1001: {
                finishSelf();
                break;
            }

            default:
                break;
        }
    }

    private void initContentView(boolean checkBoxState) {
        Intent intent = getIntent();

        String mobile = "";

        try {
            // Preset to CU, so a null Intent or an unrecognised operator string falls back to the
            // CU flow.
            operator = k.b_2.OPERATOR_CU;
            if (null != intent) {
                mobile = intent.getStringExtra("mobile");
                operatorString = intent.getStringExtra("operator");
                appId = intent.getStringExtra("appId");
                appSecret = intent.getStringExtra("appSecret");
                autoFinish = intent.getBooleanExtra("autoFinish", true);

                if ("CU".equals(operatorString)) {
                    operator = k.b_2.OPERATOR_CU;
                } else if ("CT".equals(operatorString)) {
                    accessCode = intent.getStringExtra("accessCode");
                    operator = k.b_2.OPERATOR_CT;
                }
            }

            // Chosen from the raw operator string before the page is built, so the page result
            // below can be reported to it.
            authHelperInstance = cn.jiguang.verifysdk.d.b_2.a(getApplicationContext(), operatorString);
            // The last flag is set once the login attempt limit has been reached
            uiHelper = new k(
                    operator,
                    mobile,
                    checkBoxState,
                    orientation,
                    loginCnt.get() < MAX_LOGIN_CNT ? false : true,
                    this,
                    this
            );

            // Each page event first goes to the caller's click callback, with this activity and
            // event.c, and then closes through finishSelf only when event.a is set.
            uiHelper.a(new d_2() {
                @Override
                public void a(h event) {
                    JVerifyUIClickCallback clickCallback = event.d;
                    boolean shouldDismiss = event.a;

                    if (null != clickCallback) {
                        clickCallback.onClicked(CtLoginActivity.this, event.c);
                    }

                    if (shouldDismiss) {
                        finishSelf();
                    }
                }
            });

            // A false result finishes with 6003 only when an auth helper exists, and it calls
            // finish() rather than finishSelf, so no 6002 is sent; a true result hands this
            // activity to the helper.
            if (!uiHelper.a(this)) {
                if (null != authHelperInstance) {
                    authHelperInstance.a(6003);
                    finish();
                }
            } else {
                if (null != authHelperInstance) {
                    authHelperInstance.a(this);
                }
            }
        } catch (Throwable throwable) {
            // Any setup failure finishes the activity without sending a result code to the auth
            // helper.
            i.g(TAG, "init CtLoginActivity error:" + throwable);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolean finishing = isFinishing();
        // Cleanup runs only on a final pause, so a pause caused by moving to the background keeps
        // the page and the helper intact.
        if (finishing) {
            uiHelper.b();
            if (null != authHelperInstance) {
                authHelperInstance.d();
                authHelperInstance.c();
            }

            JVerifyUIConfig jVerifyUIConfig = uiHelper.a();
            // Releases by the config's creation time, and by 0 when uiHelper.a() returns null.
            VerifySDK.getInstance().releaseUIConfig(jVerifyUIConfig == null ? 0 : jVerifyUIConfig.getCreateTime());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change that leaves the orientation the same keeps the current page;
        // because loginCnt persists, a rebuilt page starts in the limit-reached state after three
        // clicks.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            // Rebuild the page for the new orientation
            initContentView(checkBoxState);
        }
    }

    private boolean shouldPerforLoginClick() {
        // The increment happens before the comparison: the first call returns 1, and the counter
        // keeps growing past 3 on later refused clicks.
        return loginCnt.addAndGet(1) <= MAX_LOGIN_CNT;
    }
}

/*
 * Shows the about page with a fixed version label and a link to a Weibo profile. onCreate inflates
 * and binds the layout, registers the activity with the application and sets the title and label
 * text. A tap on the Weibo text calls openWeiboProfile. That method uses isWeiboInstalled to
 * choose between the profile screen in the Weibo client and a web page opened by whatever app
 * handles ACTION_VIEW.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.common.utils.ActivityHelper;

import java.util.List;
import java.util.Locale;

public class AboutYOCOActivity extends BaseUIActivity {

    @BindView(R.id.version_name_txt)
    TextView versionNameTxt;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.weibo_txt)
    TextView weiboTxt;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_bar_rel)
    RelativeLayout titleBarRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_about_yoco);
        ButterKnife.bind(this);
        activity = AboutYOCOActivity.this;
        MyApplication.getInstance().addActivity(AboutYOCOActivity.this);
        showContent();
        setTitleText("关于二杠");

        versionNameTxt.setText("二杠 1.3.1");
    }

    /**
     * Replaces the inherited status-bar setup with ActivityHelper's setup for this screen.
     */
    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }


    @OnClick(R.id.weibo_txt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weibo_txt:
                // The same profile is passed twice: as a user id for the client and as a web
                // address for the fallback.
                openWeiboProfile(activity, "1000000001", "https://m.weibo.cn/u/1000000001?from=singlemessage&isappinstalled=0&jumpfrom=weibocom");
                break;
        }
    }

    /**
     * 已安装微博客户端时打开其个人主页，否则在浏览器中打开网页地址
     */
    public void openWeiboProfile(Context context, String uid, String webUrl) {
        if (isWeiboInstalled(context)) {
            // The explicit component targets the client's profile activity, which receives the uid
            // as an extra.
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else {
            // Without the client, the web address is opened with ACTION_VIEW, typically in a
            // browser.
            Uri weibo = Uri.parse(webUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, weibo));
        }
    }

    /**
     * Scans the installed packages and returns true at the first name that equals the client's
     * package; names are lowercased with the English locale so device language cannot change the
     * match. A null PackageManager or no match gives false.
     */
    public static boolean isWeiboInstalled(@NonNull Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm != null) {
            List<PackageInfo> pi = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : pi) {
                if ("com.sina.weibo".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Shows a screen titled 更多 inside the BaseUIActivity frame. onCreate adds its layout, binds views,
 * registers the activity with MyApplication, and then shows the content.
 */
package com.jaltefen.yoco.activity.userpage;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;

public class UserPageMoreActivity extends BaseUIActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_userpage_more);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        showContent();
        activity = this;
        setTitleText("更多");

    }


}

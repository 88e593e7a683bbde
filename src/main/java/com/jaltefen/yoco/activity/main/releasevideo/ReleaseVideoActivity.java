/*
 * Collects a title, tags and a private flag for the video uploaded on the previous screen and
 * posts them as a releaseVideo request. onCreate reads the extras passed in and shows IMAGE_PATH
 * as the preview. The label screen returns tags through onActivityResult, matched by requestCode.
 * The release button checks the title before publishVideo sends the stored keys, the tags and the
 * switch state.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseVideoActivity extends BaseUIActivity {
    public ReleaseVideoActivity() {
        // Sets the final request code 100, used both to start the label screen and to match its
        // result.
        requestCode = 100;
    }

    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.describe_edt)
    EditText describeEdt;
    @BindView(R.id.lable_img)
    ImageView lableImg;
    @BindView(R.id.add_lable_layout)
    RelativeLayout addLableLayout;
    @BindView(R.id.select_friend_img)
    ImageView selectFriendImg;
    @BindView(R.id.select_friend_arrow_img)
    ImageView selectFriendArrowImg;
    @BindView(R.id.select_friend_layout)
    RelativeLayout selectFriendLayout;
    @BindView(R.id.self_img)
    ImageView selfImg;
    @BindView(R.id.self_switch)
    Switch selfSwitch;
    @BindView(R.id.self_layout)
    RelativeLayout selfLayout;
    @BindView(R.id.release_btn)
    Button releaseBtn;

    private Bundle extras;
    private final int requestCode;
    private List<String> tagsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_release_video);
        ButterKnife.bind(this);
        setTitleText("发布");
        MyApplication.getInstance().addActivity(this);

        extras=getIntent().getExtras();
        String videoPath=extras.getString("IMAGE_PATH");
        ImageLoader2.getInstance().loadImage(activity,videoImg,videoPath);
    }

    /**
     * Handles the four bound views; self_layout has no case, so clicking it does nothing here, and
     * the switch is read only when publishing. The friend screen opens without a result, so
     * nothing from it comes back to this activity.
     */
    @OnClick({R.id.add_lable_layout, R.id.select_friend_layout, R.id.self_layout, R.id.release_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_lable_layout:
                ActivityNavigator.getInstance().startActivityForResult(this, AddLableActivity.class, requestCode);
                break;
            case R.id.select_friend_layout:
                ActivityNavigator.getInstance().startActivity(this,SelectFriendsActivity.class);
                break;
            case R.id.release_btn:
                String title=describeEdt.getText().toString().trim();
                // A title that is empty after trimming whitespace stops the release with a toast.
                if (!TextUtils.isEmpty(title)) {
                    publishVideo(title);
                }else{
                    showToast("请输入视频标题");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Tags are read only for a successful result with data and this activity's request code,
        // and each such result replaces tagsList.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == this.requestCode) {
                tagsList = data.getStringArrayListExtra("TAGS_LIST");
                // The returned tags are logged and kept for publishVideo.
                for (String s : tagsList) {
                    LogUtils.debug(s);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void publishVideo(String title) {
        JSONObject params = new JSONObject();
        try {
            params.put("vtitle",title+"");
            // These values were stored by EditVideoActivity's upload chain and are sent as text
            // through string concatenation.
            params.put("vsrc",extras.get("VIDEO_KEY")+"");
            params.put("vimg",extras.get("IMAGE_KEY")+"");
            params.put("vdpi",extras.get("VIDEO_SIZE")+"");
            params.put("gameid","1");
            // Tags are joined with commas, so [a, b] becomes a,b. With no tags, the fixed default
            // tag is sent.
            params.put("vtag",tagsList != null && !tagsList.isEmpty() ? TextUtils.join(",", tagsList) : "超神");
            // onlyme is 1 when the switch is on and 0 otherwise.
            params.put("onlyme",selfSwitch.isChecked()?"1":"0");
        } catch (JSONException e) {
            showToast("获取短信验证码请求参数异常");
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(this, "releaseVideo", "releaseVideo", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Success only shows a toast; the screen stays open.
                showToast("发送成功");
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                showToast("发送失败:" + message);
            }

            // A network failure is only logged, with no toast.
            @Override
            public void onRequestFailed() {
                LogUtils.debug("发送失败，请检查网络设置");
            }
        });
    }
}

/*
 * Collects feedback text, an optional contact and up to three images. The images go one at a time
 * to Qiniu storage using a token fetched at startup, and then the text, contact and joined upload
 * keys are posted. imagePaths holds the picked files in display order, and uploadedKeys holds the
 * keys for the first uploadedKeys.size() of them, so that size is the index of the next image to
 * send. Picking, replacing and deleting an image each adjust both lists to keep that match.
 * submitFeedback starts a chain in which each upload success stores its key, then starts the next
 * image or sends the feedback.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.LogUtils;
import com.common.widgets.progress.ProgressDialogManager;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:意见反馈
 */

public class FeedBackActivity extends BaseUIActivity {
    @BindView(R.id.feed_back_edt)
    EditText feedBackEdt;
    @BindView(R.id.input_count_txt)
    TextView inputCountTxt;
    @BindView(R.id.feed_back_recycler_view)
    RecyclerView feedBackRecyclerView;
    @BindView(R.id.contact_info_edt)
    EditText contactInfoEdt;
    private FeedBackAdapter adapter;
    /**
     * The adapter shows a copy of this list plus an add slot.
     */
    private List<String> imagePaths = new ArrayList<>();              //选中的图片
    /**
     * Keys returned by the uploader, in the same order as imagePaths. Its size marks where
     * uploading resumes on the next submit.
     */
    private List<String> uploadedKeys = new ArrayList<>();                //已经上传过的Key
    private PLShortVideoUploader uploadManager;
    /**
     * Position tapped in the adapter. When it equals imagePaths.size(), the add slot was tapped
     * and onActivityResult appends instead of replacing.
     */
    private int selectedIndex;                                                    //当前选中要修改的图片索引
    private String cachePath = com.jaltefen.yoco.othermodules.qiniu.Config.VIDEO_STORAGE_DIR + "takePhote/";
    /**
     * Matched in onActivityResult so that only picker results are handled.
     */
    private final int requestCode = 111;
    /**
     * Empty until fetchUploadToken succeeds; uploadImage uses whatever value is current when it
     * runs.
     */
    private String uploadToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        showContent();
        activity = this;
        setTitleText("意见反馈");
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

        feedBackEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                //不能为空
                if (!TextUtils.isEmpty(input)) {
                    // Counts characters against a 200 limit; for example, "hello" shows "5/200".
                    inputCountTxt.setText(input.length() + "/200");

                } else {
                    inputCountTxt.setText("0/200");
                }

            }
        });

        initImageList();
        // Fetched once per activity creation; later uploads reuse the stored token.
        fetchUploadToken();
        //统计意见反馈点击次数
        EventTracker.onEvent(activity, "event_feek_click");
    }

    //初始化图片列表
    private void initImageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedBackRecyclerView.setLayoutManager(linearLayoutManager);
        refreshImageList();
    }

    //刷新图片列表
    private void refreshImageList() {
        if (adapter == null) {
            adapter = new FeedBackAdapter(this, imagePaths, new FeedBackAdapter.ImageActionListener() {
                @Override
                public void onImageClick(int position) {
                    // Example: with two images, the add slot is position 2, so selectedIndex 2 is
                    // at least size 2 and the picked image is appended.
                    selectedIndex = position;

                    new ImagePicker()
                            .pickType(ImagePickType.SINGLE)  //设置选取类型(拍照、单选、多选)
                            .maxNum(1)                //设置最大选择数量
                            .needCamera(true)                 //是否需要在界面中显示相机入口
                            .cachePath(cachePath)          //自定义缓存路径
                            .doCrop(null)        //不裁剪
                            .displayer(new GlideImageDisplayer()) //自定义图片加载实现
                            .start(FeedBackActivity.this, requestCode); //最后一个参数为请求码
                }

                @Override
                public void onDeleteClick(int position) {
                    // Keeps the keys aligned. With keys for images 0 to 2, deleting image 1 also
                    // drops key 1. Deleting an image that has no key yet leaves the keys
                    // untouched.
                    imagePaths.remove(position);
                    if (position < uploadedKeys.size()) {
                        uploadedKeys.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                }

            });

            feedBackRecyclerView.setAdapter(adapter);
        } else {
            // updateItems copies the list again and re-adds the add slot if there is room.
            adapter.updateItems(imagePaths);
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        String input = feedBackEdt.getText().toString();
        String contactInfo = contactInfoEdt.getText().toString();

        //不能为空
        if (TextUtils.isEmpty(input)) {
            showToast("请输入反馈内容");
            return;
        }

        //校验联系方式是否合法
        if (!TextUtils.isEmpty(contactInfo) && !ScreenUtils.isValidContact(contactInfo)) {
            showToast("联系方式不正确，请重新输入");
            return;
        }

        //还有未上传的图片时先上传图片
        if (imagePaths != null && imagePaths.size() > 0 && imagePaths.size() != uploadedKeys.size()) {
            uploadImage(input, contactInfo, imagePaths.get(uploadedKeys.size()));

        } else {
            uploadFeedback(input, contactInfo);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                // The picker runs with maxNum 1, so only the first returned ImageBean is used.
                List<ImageBean> resultList = data.getExtras().getParcelableArrayList("ImageBeans");

                if (selectedIndex >= imagePaths.size()) {
                    imagePaths.add(resultList.get(0).getImagePath());
                } else {
                    imagePaths.set(selectedIndex, resultList.get(0).getImagePath());
                    if (selectedIndex < uploadedKeys.size()) {
                        // Replacing image i discards key i and every key after it. For example,
                        // with keys for 0 to 2, replacing image 1 keeps only key 0, so images 1
                        // and 2 are uploaded again.
                        uploadedKeys.subList(selectedIndex, uploadedKeys.size()).clear();
                    }
                }

                refreshImageList();
            }
        }
    }

    //提交意见反馈
    private void uploadFeedback(final String input, final String contactInfo) {
        ProgressDialogManager.getInstance().show(this);
        //拼接参数
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are joined with ';' and the trailing separator is trimmed: keys a and b give
            // "a;b", and no keys give "".
            String images = "";
            //用‘；’ 号隔开
            for (String key : uploadedKeys) {
                images += key + ";";
            }
            //去除最后一个字符’;‘
            if (!TextUtils.isEmpty(images)) {
                images = images.substring(0, images.length() - 1);
            }
            jsonObject.put("contact", "" + contactInfo);
            jsonObject.put("images", "" + images);
            jsonObject.put("cont", "" + input);
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            showToast("参数异常");
            e.printStackTrace();
        }

        RequestManager.getInstance().post(this, "feedBack", "feedBack", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ProgressDialogManager.getInstance().dismiss();
                showToast("提交成功");
                // The activity closes only when the server accepts the feedback; on error or
                // failure the input stays for a retry.
                finish();
            }

            @Override
            public void onRequestError(int error, String msg) {
                ProgressDialogManager.getInstance().dismiss();
                showToast(msg);
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("提交失败");
            }
        });
    }

    private void uploadImage(final String input, final String contactInfo, String imagePath) {
        //上传图片
        final CustomProgressDialog dialog = new CustomProgressDialog(this);
        // A fresh uploader and dialog are made for each image. The message shows the 1-based
        // number of the image being sent out of the total, for example (2/3).
        dialog.setMessage("正在上传图片(" + (uploadedKeys.size() + 1) + "/" + imagePaths.size() + ")...");
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling stops only the current upload. The keys gathered so far stay, so the
                // next submit continues from this image.
                uploadManager.cancelUpload();
            }
        });
        dialog.show();
        PLUploadSetting option = new PLUploadSetting();
        uploadManager = new PLShortVideoUploader(this, option);

        uploadManager.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String s, double v) {
                // The reported value is multiplied by 100 for the dialog's progress.
                dialog.setProgress((int) (v * 100));
            }
        });

        uploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                dialog.dismiss();
                LogUtils.error("上传图片成功：" + jsonObject.toString());

                try {
                    String uploadedKey = jsonObject.getString("key");
                    uploadedKeys.add(uploadedKey);

                    //上传完成所有的图片回调服务器
                    if (uploadedKeys.size() == imagePaths.size()) {
                        uploadFeedback(input, contactInfo);

                    } else {
                        uploadImage(input, contactInfo, imagePaths.get(uploadedKeys.size()));
                    }

                } catch (JSONException e) {
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                // A failure stops the chain. The stored keys are kept, so a resubmit resumes with
                // this same image.
                dialog.dismiss();
                LogUtils.error("上传图片失败：" + msg);
                showToast("上传失败");
            }
        });

        uploadManager.startUpload(imagePath + "", uploadToken);
    }


    //获取七牛上传的token
    private void fetchUploadToken() {
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", jsonObject, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                //更新 token
                uploadToken = responseBean.getData().getBusinessdata();
            }

            @Override
            public void onRequestError(int error, String msg) {
                showToast("获取token失败:" + msg);
            }

            @Override
            public void onRequestFailed() {
                LogUtils.error("获取token失败，请检查网络设置");
            }
        });
    }

}

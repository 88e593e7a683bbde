/*
 * Lets the user replace their profile cover, either by choosing from a server-supplied list in
 * SelectFormAlbumActivity or by picking and cropping one local photo. A local photo is uploaded to
 * Qiniu and then saved as the cover through the updateUserInfo request. On create the activity
 * shows the cover URL cached in user preferences and requests an upload token in the background. A
 * picked image is previewed at once; uploadImage sends it with the token, or fetchUploadToken gets
 * a token first and then uploads. A successful upload yields a key that updateUserCover posts to
 * the server, after which the activity returns RESULT_OK and closes.
 */
package com.jaltefen.yoco.activity.main.mine.usercover;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改主页封面页面
 */
public class ChangeUserCoverActivity extends BaseUIActivity {
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.select_form_gallery_btn)
    Button selectFormGalleryBtn;
    @BindView(R.id.select_form_album_btn)
    Button selectFormAlbumBtn;

    /**
     * Both request codes are matched in onActivityResult, so they must differ from each other.
     */
    private final int pickImageRequestCode = 111;//选择图片请求码
    private final int selectAlbumRequestCode = 112;//从封面列表选择请求码

    /**
     * Directory given to the image picker as its cache path for camera shots and cropped output.
     */
    private String takePhotoPath = FileUtils.getCachePath() + File.separator + "takePhote/";//选完图片后裁剪存放目录
    /**
     * Empty until fetchUploadToken succeeds, and onActivityResult treats empty as "fetch first".
     * Once set, the token is reused for every later upload in this activity.
     */
    private String uploadToken = "";//上传图片token
    private String uploadedKey = null;//上传后得到的key
    /**
     * Replaced by a new instance on each upload; the progress dialog's cancel handler reads this
     * field to stop the upload.
     */
    private PLShortVideoUploader uploader;//上传到七牛


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_change_user_cover);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);
        activity = this;

        setTitleText("更换封面");
        showContent();
        showStoredCover();
        // Fetches the token early without uploading, so a later pick can usually upload without
        // waiting for a second request.
        fetchUploadToken(false, "");
    }

    private void showStoredCover() {
        String coverSrc = PreferencesHelper.getUserPreferences(activity).getString("user_cover_src", "");
        // When no cover URL is stored, nothing is loaded and the layout's own image stays visible.
        if (!TextUtils.isEmpty(coverSrc)) {
            ImageLoader2.getInstance().loadImage(activity,coverImage, coverSrc,
                    R.mipmap.home_user_bg, R.mipmap.home_user_bg);
        }
    }

    @OnClick({R.id.select_form_gallery_btn, R.id.select_form_album_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_form_gallery_btn:
                // Opens the server cover list; its result comes back under selectAlbumRequestCode.
                ActivityNavigator.getInstance().startActivityForResult(this, SelectFormAlbumActivity.class, selectAlbumRequestCode);
                break;
            case R.id.select_form_album_btn:
                // Single-image pick with the camera allowed. The 100 and 56 crop values give the
                // same 0.56 proportion that SelectFormAlbumActivity applies to its row heights.
                new ImagePicker()
                        .pickType(ImagePickType.SINGLE)
                        .maxNum(1)
                        .needCamera(true)
                        .cachePath(takePhotoPath)
                        .doCrop(new ImagePickerCropParams(100, 56, 1500, 844))//1500x844
                        .displayer(new GlideImageDisplayer())
                        .start(this, pickImageRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and list visits that return anything but RESULT_OK, leave this screen
        // as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                if (data != null) {
                    List<ImageBean> resultList = data.getExtras().getParcelableArrayList(
                            "ImageBeans");
                    Log.i("ImagePickerDemo", "选择的图片：" + resultList.toString());

                    // maxNum(1) limits the result to one image, so only index 0 is read.
                    String imgUrl = resultList.get(0).getImagePath();
                    // The local file is shown before uploading so the user sees the choice; if the
                    // upload fails, the stored cover is put back.
                    ImageLoader2.getInstance().loadImage(activity, coverImage, imgUrl,
                            R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);

                    // With no token yet, fetchUploadToken(true, ...) uploads once the token
                    // arrives. If that request fails, nothing is uploaded and the preview stays.
                    if (!TextUtils.isEmpty(uploadToken))
                        uploadImage(imgUrl);
                    else
                        fetchUploadToken(true, imgUrl);
                }
            } else if (requestCode == selectAlbumRequestCode) {
                // SelectFormAlbumActivity reports RESULT_OK on save, on back and on the title-bar
                // exit alike. Returning from it therefore always closes this screen too and passes
                // RESULT_OK on to its own caller.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 上传图片到七牛，成功后用返回的key更新封面
     */
    private void uploadImage(final String imgUrl) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(ChangeUserCoverActivity.this);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploader.cancelUpload();
            }
        });
        progressDialog.show();

        //自定义上传设置
        PLUploadSetting uploadSetting = new PLUploadSetting();

        uploader = new PLShortVideoUploader(activity, uploadSetting);

        //设置进度监听回调
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // percent is a fraction, so 0.42 becomes a progress value of 42.
                progressDialog.setProgress((int) (100 * percent));
            }
        });

        //设置完成回调
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                progressDialog.dismiss();
                LogUtils.error("修改成功：" + result.toString());
                try {
                    // A result without "key" throws JSONException and ends with a toast, leaving
                    // the cover unsaved on the server.
                    uploadedKey = result.getString("key");

                    updateUserCover(uploadedKey);
                } catch (JSONException e) {
                    showToast("修改异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int statusCode, String responseInfo) {
                progressDialog.dismiss();
                LogUtils.error("修改失败：" + responseInfo);
                showToast("修改失败:" + responseInfo);
                // Puts the previous cover back over the preview, or a placeholder image when none
                // is stored.
                String coverSrc = PreferencesHelper.getUserPreferences(activity).getString("user_cover_src", "");
                if (!TextUtils.isEmpty(coverSrc)) {
                    ImageLoader2.getInstance().loadImage(activity, coverImage, coverSrc,
                            R.mipmap.home_user_bg, R.mipmap.home_user_bg);
                } else {
                    coverImage.setImageResource(R.mipmap.app_bitmap_video);
                }
            }
        });

        //启动上传
        uploader.startUpload(imgUrl + "", uploadToken);
    }

    private void fetchUploadToken(final boolean uploadImmediately, final String imgUrl) {
        JSONObject jsonObject = new JSONObject();
        // The body is an empty JSON object; the returned business data is used directly as the
        // token.
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken"
                , jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        // The token is kept for reuse; the upload only follows when this call came
                        // from a pick.
                        uploadToken = responseBean.getData().getBusinessdata();
                        if (uploadImmediately)
                            uploadImage(imgUrl);
                    }

                    @Override
                    public void onRequestError(int status, String message) {
                        showToast("获取token失败:" + message);
                    }

                    @Override
                    public void onRequestFailed() {
                        // A network failure is only logged, so the user sees no message and a
                        // later pick will request the token again.
                        LogUtils.error("获取token失败，请检查网络设置");
                    }
                });
    }

    private void updateUserCover(String uploadKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            // ucover carries the key returned by the upload, not the local path.
            jsonObject.put("ucover", "" + uploadKey);
        } catch (JSONException e) {
            showToast("修改异常");
            e.printStackTrace();
            // Stops before any request is sent.
            return;
        }

        RequestManager.getInstance().post(this, "updateUserInfo", "updateUserInfo"
                , jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        showToast("修改成功");
                        // The caller gets RESULT_OK only after the server has accepted the new
                        // cover.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onRequestError(int status, String message) {
                        showToast("修改失败:" + message);
                    }

                    @Override
                    public void onRequestFailed() {
                        showToast("修改失败");
                    }
                });
    }

}

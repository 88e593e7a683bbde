/*
 * Screen that creates a new collection or edits an existing one, chosen by whether the launching
 * intent carries extras. In edit mode the extras prefill the title, description, privacy switch
 * and cover, and the delete row is shown. In create mode the delete row is hidden and a left
 * cancel action is added. An upload token is fetched at start and again after login. Picking a
 * cover compresses the image, shows it, and uploads it to Qiniu with that token, keeping the
 * returned key in coverKey. The right title-bar action then posts title, description, coverKey and
 * the privacy flag, and a successful create, edit or delete finishes with RESULT_OK.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.BitmapUtils;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.net.RequestManager;
import com.common.log.LogUtils;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.progress.ProgressDialogManager;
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

public class AddCollectionFileActivity extends BaseUIActivity {

    @BindView(R.id.private_switch)
    Switch privateSwitch;
    @BindView(R.id.file_name_edt)
    EditText fileNameEdt;
    @BindView(R.id.delete_album_layout)
    LinearLayout deleteAlbumLayout;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.introduction_edt)
    EditText introductionEdt;
    @BindView(R.id.change_cover_notice_txt)
    TextView changeCoverNoticeTxt;
    /**
     * Filled from the extras only in edit mode; editCollection and deleteAlbum send it, and both
     * are reachable only from edit-mode controls.
     */
    private String albumId;
    private String albumName;
    /**
     * 1 means private, matching the switch's checked state; getInt gives 0 (public) when the extra
     * is absent.
     */
    private int onlyMe;
    private String description;
    private String coverImageUrl;
    /**
     * Passed to the image picker; onActivityResult handles only results that carry this code.
     */
    private final int requestCode = 111;
    private String takePhotoDir = FileUtils.getCachePath() + File.separator + "takePhote/";
    /**
     * Empty until fetchUploadToken succeeds; uploadCover uses whatever value it holds at the
     * moment it is called.
     */
    private String uploadToken = "";
    /**
     * Key returned by a successful cover upload in this session; it stays empty otherwise, and
     * that value is what create and edit send as the image.
     */
    private String coverKey = "";
    /**
     * Replaced on every uploadCover call, so the cancel listener always cancels the most recent
     * upload.
     */
    private PLShortVideoUploader uploadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_collection_file);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        showContent();
        // Any extras at all switch the screen into edit mode; absent string extras fall back to
        // empty strings.
        if (getIntent() != null && getIntent().getExtras() != null) {// 编辑合集
            albumId = getIntent().getExtras().getString("albumid", "");
            albumName = getIntent().getExtras().getString("albumname", "");
            onlyMe = getIntent().getExtras().getInt("onlyme");
            coverImageUrl = getIntent().getExtras().getString("coverimg", "");
            description = getIntent().getExtras().getString("description", "");
            // The stored cover and the change-cover notice appear only when a cover URL was passed
            // in.
            if (!TextUtils.isEmpty(coverImageUrl)) {
                ImageLoader2.getInstance().loadImage(activity, coverImage, coverImageUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                changeCoverNoticeTxt.setVisibility(View.VISIBLE);
            }

            introductionEdt.setText(description);
            fileNameEdt.setText("" + albumName);
            deleteAlbumLayout.setVisibility(View.VISIBLE);
            // onlyMe 1 checks the switch, so an existing private collection opens with privacy on.
            boolean isSelected = onlyMe == 1;
            privateSwitch.setChecked(isSelected);
            setTitleText("编辑合集");
            setRightText("完成",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The title is read when the button is pressed; a blank title only
                            // shows a toast and sends nothing.
                            String albumName = fileNameEdt.getText().toString();
                            if (!TextUtils.isEmpty(albumName)) {
                                // The switch maps to the same 0/1 flag createCollection and
                                // editCollection send as onlyme.
                                int isOnlyMe = privateSwitch.isChecked() ? 1 : 0;
                                editCollection(albumName, isOnlyMe, coverKey);
                            } else {
                                showToast("请输入标题");
                            }
                        }
                    });

        } else {
            deleteAlbumLayout.setVisibility(View.GONE);
            setTitleText("新建合集");
            setLeftText("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setRightText("完成", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String albumName = fileNameEdt.getText().toString();
                    if (!TextUtils.isEmpty(albumName)) {
                        int isOnlyMe = privateSwitch.isChecked() ? 1 : 0;
                        createCollection(albumName, isOnlyMe, coverKey);
                    } else {
                        showToast("请输入标题");
                    }
                }
            });
        }
        // The token is requested in both modes, so it is normally ready by the time a cover is
        // picked.
        fetchUploadToken();
    }

    @OnClick({R.id.delete_album_layout, R.id.cover_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_album_layout:
                // Deletion takes two dialogs: the first dialog's onNegativeClick opens a second
                // one, and only the second dialog's onNegativeClick calls deleteAlbum. Both
                // onPositiveClick callbacks do nothing.
                DialogManager.getInstance().reset(activity).setButtons("取消", "确认").setCancelable(true).setMessage("确认删除?").setListener(new DialogClickListener() {

                    @Override
                    public void onPositiveClick(String action) {

                    }

                    @Override
                    public void onNegativeClick(String action) {
                        DialogManager.getInstance().reset(activity).setButtons("取消", "确认").setCancelable(true).setMessage("确认删除合集？").setListener(new DialogClickListener() {

                            @Override
                            public void onPositiveClick(String action) {

                            }

                            @Override
                            public void onNegativeClick(String action) {
                                deleteAlbum();
                            }
                        }).show();
                    }
                }).show();
                break;
            case R.id.cover_image://封面更换

                // Picks one image from the gallery or camera, cropped to 800 by 800, and returns
                // it to onActivityResult under requestCode.
                ImagePicker picker = new ImagePicker();
                picker
                        .pickType(ImagePickType.SINGLE)//设置选取类型
                        .maxNum(1)//设置最大选择数
                        .needCamera(true)//显示相机入口
                        .cachePath(takePhotoDir)//设置缓存路径
                        .doCrop(new ImagePickerCropParams(800, 800, 800, 800))
                        .displayer(new GlideImageDisplayer())//自定义图片加载组件
                        .start(this, requestCode);//打开相册

                break;
        }
    }

    /**
     * 创建合集
     *
     * @param albumName
     * @param isOnlyMe  0-公开，1-私密
     */
    private void createCollection(String albumName, int isOnlyMe, String image) {
        // The progress dialog is shown before the parameters are built, so every exit path,
        // including the JSON-error return, dismisses it.
        ProgressDialogManager.getInstance().show(activity);
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("title", albumName);
            paramJsonObject.put("description", introductionEdt.getText().toString().trim() + "");
            // Because coverKey starts as an empty string, a collection created without uploading a
            // cover sends an empty image field.
            paramJsonObject.put("image", image + "");
            // The flag is sent as the string "0" or "1", not as a number.
            paramJsonObject.put("onlyme", isOnlyMe + "");
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "createCollectionFile", "createCollectionFile", paramJsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                      // Unlike editCollection, a successful create also posts an ExitEvent on the
                      // event bus before the screen closes.
                      EventHelper.post(new ExitEvent());
                ProgressDialogManager.getInstance().dismiss();
                // RESULT_OK with an empty intent tells the caller to reload; no data is passed
                // back.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ProgressDialogManager.getInstance().dismiss();
                showToast(errorMsg + "");
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("创建合集失败");
            }
        });
    }

    /**
     * 编辑合集
     *
     * @param albumName
     * @param isOnlyMe
     * @param coverKey
     */
    private void editCollection(String albumName, int isOnlyMe, String coverKey) {
        ProgressDialogManager.getInstance().show(activity);
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("albumid", albumId + "");
            paramJsonObject.put("title", albumName);
            paramJsonObject.put("description", introductionEdt.getText().toString().trim() + "");
            // coverKey holds only a cover uploaded on this screen, so an unchanged cover is sent
            // as an empty string rather than the original coverImageUrl.
            paramJsonObject.put("image", coverKey + "");
            paramJsonObject.put("onlyme", isOnlyMe + "");
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "editAlbum", "editAlbum", paramJsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ProgressDialogManager.getInstance().dismiss();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ProgressDialogManager.getInstance().dismiss();
                showToast(errorMsg + "");
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("修改合集失败");
            }
        });
    }

    /**
     * Sends only the album id; success posts an ExitEvent, shows a toast, and finishes with
     * RESULT_OK.
     */
    private void deleteAlbum() {
        ProgressDialogManager.getInstance().show(activity);
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("albumid", albumId);
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "deleteAlbum", "deleteAlbum", paramJsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                EventHelper.post(new ExitEvent());
                ProgressDialogManager.getInstance().dismiss();
                showToast("删除成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ProgressDialogManager.getInstance().dismiss();
                showToast(errorMsg + "");
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("删除合集失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The picker returns its selection under "ImageBeans"; with maxNum(1) only the
                // first entry is used.
                List<ImageBean> resultList = bundle.getParcelableArrayList("ImageBeans");
                Log.i("ImagePickerDemo", "选择的图片：" + resultList.toString());

                String coverPath = resultList.get(0).getImagePath();
                // Compression runs on the picked path before the preview and upload, both of which
                // read that same file.
                BitmapUtils.compressImage(coverPath);
                ImageLoader2.getInstance().loadImage(activity, coverImage, coverPath, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                // The upload runs in the background and sets coverKey only when it succeeds, so
                // pressing done before then sends the previous coverKey.
                uploadCover(coverPath);
                changeCoverNoticeTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // Requests a fresh token once a login completes.
        fetchUploadToken();
    }

    private void fetchUploadToken() {
        JSONObject paramsObject = new JSONObject();
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", paramsObject, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The token is the response's businessdata string, stored for the next uploadCover
                // call.
                uploadToken = responseBean.getData().getBusinessdata();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                // On error or network failure uploadToken keeps its previous value.
                showToast("获取token失败:" + errorMsg);
            }

            @Override
            public void onRequestFailed() {
                LogUtils.error("获取token失败，请检查网络设置");
            }
        });
    }

    private void uploadCover(String coverPath) {
        final CustomProgressDialog dialog = new CustomProgressDialog(this);
        dialog.setMessage("正在上传封面...");
        // The dialog can be cancelled by the user, which cancels the upload started below.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploadManager.cancelUpload();
            }
        });
        dialog.show();
        PLUploadSetting uploadOption = new PLUploadSetting();
        uploadManager = new PLShortVideoUploader(this, uploadOption);
        uploadManager.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String s, double v) {
                // The listener reports a fraction from 0 to 1, which becomes a whole percent; for
                // example, 0.375 becomes 37.
                int progress = (int) (v * 100);
                dialog.setProgress(progress);
            }
        });
        uploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject resp) {
                dialog.dismiss();
                LogUtils.error("封面上传成功：" + resp.toString());
                try {
                    // Only a response with a "key" field replaces coverKey; if the field is
                    // missing, the old key stays and a toast is shown.
                    coverKey = resp.getString("key");
                } catch (JSONException e) {
                    showToast("获取封面参数异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String msg) {
                // A failed upload only closes the dialog and logs; the preview already shows the
                // new image, but coverKey is unchanged.
                dialog.dismiss();
                LogUtils.error("封面上传失败：" + msg);
            }
        });
        uploadManager.startUpload(coverPath + "", uploadToken);
    }
}

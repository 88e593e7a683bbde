/*
 * Runs the screen for writing a text-and-image post: a title, a body of up to 3000 characters, up
 * to nine images in a draggable three-column grid, and a linked game. fillForm fills the form
 * either from a server record (edit mode, via loadDraft) or from a draft saved in local
 * preferences. Publishing checks the fields and makes sure an upload token is held. It then
 * uploads the images one at a time through the Qiniu short-video uploader, stores each returned
 * key, and finally sends the joined keys with the text in the saveTextImg request. The image path
 * list and the upload key list are read by the same index, so every add, delete and drag must keep
 * them aligned.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.releasepost.SelectGameActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gettextimage.GetTextImageResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.progress.ProgressDialogManager;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.qiniu.android.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布文章
 */
public class ReleaseTextImgActivity extends BaseUIActivity {

    @BindView(R.id.title_txt)
    EditText titleTxt;
    @BindView(R.id.content_txt)
    EditText contentTxt;
    @BindView(R.id.input_count_txt)
    TextView inputCountTxt;
    @BindView(R.id.select_game_layout)
    RelativeLayout selectGameLayout;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.imgs_recycler_view)
    RecyclerView imgsRecyclerView;
    @BindView(R.id.drag_tips_txt)
    TextView dragTipsTxt;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Upper bound on body length. It drives the input filter, the live counter and the hint;
     * publish separately requires at least 140 characters.
     */
    public final int MAX_CONTENT_LENGTH = 3000;
    /**
     * uploadImage replaces this with a new instance for every image, so the progress dialog's
     * cancel listener cancels whichever instance is current.
     */
    private com.qiniu.pili.droid.shortvideo.PLShortVideoUploader shortVideoUploader;
    private CustomProgressDialog uploadProgressDialog;
    /**
     * Index of the image being uploaded. uploadImage and its result callbacks share it, so a
     * success writes its key to the right slot and then moves on.
     */
    private int currentUploadIndex;

    private ItemTouchHelper itemTouchHelper;
    private SelecteImgAdapter adapter;
    /**
     * Local file paths of the chosen images, in display order. The adapter receives this list, and
     * ImageBrowseActivity gets it as PHOTO_PATH.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Kept the same length and order as selectedImagePaths. Each slot holds the server key for
     * that image, or an empty string or null while the image still needs uploading. New picks add
     * an empty string and a restored local draft adds nulls; TextUtils.isEmpty treats both as not
     * yet uploaded.
     */
    private List<String> uploadedImageKeys = new ArrayList<>();
    /**
     * Whether the one-time drag hint may still be shown. It is read from user preferences and
     * written back as false once the hint appears.
     */
    private boolean showDragTips;


    /**
     * Cache directory handed to the image picker.
     */
    private String cachePath = com.jaltefen.yoco.othermodules.qiniu.Config.VIDEO_STORAGE_DIR + "takePhote/";
    private final int REQUEST_PICK_IMAGE = 111;//选择图片
    private final int REQUEST_SELECT_GAME = 110;//选择游戏

    /**
     * Empty until fetchUploadToken succeeds. publish checks for emptiness to decide whether it
     * must fetch a token first.
     */
    private String uploadToken = "";


    /**
     * True when an existing post is being edited. The form then loads from the server instead of
     * the local draft, and submitPost adds vid to the request.
     */
    private boolean isModify = false;
    private String vid;
    private String gameId;
    private String gameName;
    /**
     * When the intent passes false, the game row shows the game name from the intent and taps on
     * it do nothing.
     */
    private boolean gameSelectEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_release_textimg);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("发布文章");
        activity = this;
        showDragTips = PreferencesHelper.getUserPreferences(activity).getBoolean("IS_SHOW_DRAG_IMGS_TIPS", true);
        // Intent extras set edit mode and a preset game. Without extras, the defaults give a new
        // post with free choice of game.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isModify = getIntent().getExtras().getBoolean("isModify", false);
            vid = getIntent().getExtras().getString("vid", "");
            gameSelectEnabled = getIntent().getExtras().getBoolean("gameChoise", true);
            gameId = getIntent().getExtras().getString("gameId", "");
            gameName = getIntent().getExtras().getString("gameName", "");
        }
        initImageGrid();
        setLeftImage(R.mipmap.icon_top_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks about saving only when the form is publishable and the user changed
                // something; otherwise it closes at once.
                if (canPublish && contentEdited) {
                    showSaveDraftDialog();
                } else {
                    finish();
                }
            }
        });
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing goes ahead only when ClickThrottle.isOneSecondPassed() returns true
                // and canPublish is set.
                if (ClickThrottle.isOneSecondPassed()) {
                    if (canPublish) {
                        publish();
                    }
                }
            }
        });
        //初始化发布按钮
        setRightTextStyle(R.color.black4D, R.drawable.btn_bg_radius_12_disenable, 11);
        // Fetches the token early with auto-publish off, so it is usually ready when publish is
        // tapped.
        fetchUploadToken(false);
        titleTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any title change marks the form as edited, including text set by fillForm;
                // fillForm clears the flag again afterwards.
                contentEdited = true;
                updatePublishButton();
            }
        });
        contentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentEdited = true;
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // The counter shows length over the maximum, for example 150 typed characters
                    // show 150/3000.
                    inputCountTxt.setText(content.length() + "/" + MAX_CONTENT_LENGTH);
                } else {
                    inputCountTxt.setText(0 + "/" + MAX_CONTENT_LENGTH);
                }
                updatePublishButton();
            }
        });
        // The length filter cuts input at 3000 characters, which keeps the counter within its
        // maximum.
        contentTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        contentTxt.setHint("说点什么吧 …（不填写标题，则默认正文前20个字做标题，140-" + MAX_CONTENT_LENGTH + "字）");
        // Edit mode loads the post from the server asynchronously; otherwise the locally saved
        // draft, if any, fills the form at once.
        if (isModify) {
            loadDraft(vid);
        } else {
            //保存过草稿，就自动加载
            showContent();
            // The local draft stores the images as one comma-joined path string, plus the title
            // and the content.
            String savedImagess = PreferencesHelper.getReleaseTextImgPreferences(activity).getString("images", "");
            String savedTitle = PreferencesHelper.getReleaseTextImgPreferences(activity).getString("title", "");
            String savedContent = PreferencesHelper.getReleaseTextImgPreferences(activity).getString("content", "");
            GetTextImageResBean.DataBean.BusinessdataBean businessdataBean = new GetTextImageResBean.DataBean.BusinessdataBean();
            if (!TextUtils.isEmpty(savedImagess)) {
                businessdataBean.setImagessrc(new ArrayList<>(Arrays.asList(savedImagess.split(","))));
                // The key list gets one null per restored path. This keeps both lists the same
                // length, so these images are uploaded again when publishing.
                businessdataBean.setImages(new ArrayList<>(Arrays.asList(new String[businessdataBean.getImagessrc().size()])));
            }
            // The game comes from the intent extras, because the draft written in
            // showSaveDraftDialog holds only images, title and content.
            businessdataBean.setGameid(gameId);
            businessdataBean.setGamename(gameName);
            businessdataBean.setTitle(savedTitle);
            businessdataBean.setCont(savedContent);
            fillForm(businessdataBean);
        }
        if (!gameSelectEnabled) {
            gameNameTxt.setText("# " + gameName);
            gameNameTxt.setTextColor(ContextCompat.getColor(activity, R.color.blue_light));
        }
        // Created here so that uploadImage has a dialog ready whenever publishing starts.
        uploadProgressDialog = new CustomProgressDialog(this);
    }

    /**
     * ItemTouchHelper's own long-press drag is switched off; drags begin only through startDrag,
     * called from the adapter's long-click callback in refreshImageAdapter.
     */
    private void initImageGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        imgsRecyclerView.setLayoutManager(gridLayoutManager);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // The grid allows drags in all four directions. Swipe flags are zero, so items
                    // cannot be swiped away.
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                //拖拽目标位置，不超过最后一张图片
                int toPosition = target.getAdapterPosition() >= selectedImagePaths.size() ? selectedImagePaths.size() - 1 : target.getAdapterPosition();
                // The target is clamped to the last image index, so with 3 images a drop on
                // position 3 becomes 2. The item is then swapped one step at a time toward the
                // target, shifting the others by one. Both lists swap together so each key stays
                // with its path, which relies on them being the same length.
                if (fromPosition < toPosition) {
                    //向下拖拽
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(selectedImagePaths, i, i + 1);
                        Collections.swap(uploadedImageKeys, i, i + 1);
                    }
                } else {
                    //向上拖拽
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(selectedImagePaths, i, i - 1);
                        Collections.swap(uploadedImageKeys, i, i - 1);
                    }
                }
                //这里需要修改底部选中图片的位置信息
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging is started by hand from onImageLongClick instead.
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(imgsRecyclerView);
        refreshImageAdapter();
    }

    /**
     * On the first call, creates the adapter with the shared path list and the callbacks below.
     * Later calls only hand it the current list.
     */
    private void refreshImageAdapter() {
        if (adapter == null) {
            adapter = new SelecteImgAdapter(activity, selectedImagePaths, new SelecteImgAdapter.ImageActionListener() {
                @Override
                public void onImageClick(int position, ImageView imageView) {
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", selectedImagePaths);
                    intent.putExtra("index", position);
                    // From Android 5.1 on, the tapped image is passed as a shared element named
                    // SharedImage, so the browser can animate from it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        //创建使用共享元素的 ActivityOptions 实例
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(ReleaseTextImgActivity.this, imageView
                                        , "SharedImage");
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onImageLongClick(SelecteImgAdapter.ViewHolder holder) {
                    itemTouchHelper.startDrag(holder);
                }

                @Override
                public void onDeleteClick(int position) {
                    // Removes the path, then the key at the same index when that slot exists,
                    // keeping the two lists aligned.
                    selectedImagePaths.remove(position);
                    adapter.setImagePaths(selectedImagePaths);
                    if (uploadedImageKeys != null && uploadedImageKeys.size() > position) {
                        uploadedImageKeys.remove(position);
                    }
                }

                @Override
                public void onAddClick() {
                    // maxNum asks the picker for at most the slots left toward nine, for example 5
                    // more when 4 images are already chosen.
                    ImagePicker imagePicker = new ImagePicker();
                    imagePicker.pickType(ImagePickType.MULTI)//设置选取类型(拍照/单选/多选)
                            .maxNum(9 - selectedImagePaths.size())//设置最大选择数量
                            .needCamera(true)//是否需要在界面中显示相机入口
                            .cachePath(cachePath)//缓存地址
                            .doCrop(null)
                            .displayer(new GlideImageDisplayer()) //设置图片加载器
                            .start(ReleaseTextImgActivity.this, REQUEST_PICK_IMAGE);
                }
            });
            imgsRecyclerView.setAdapter(adapter);
        } else {
            adapter.setImagePaths(selectedImagePaths);
        }
    }

    /**
     * The positive callback clears the stored draft and closes. The negative callback writes the
     * comma-joined image paths, the title and the content to the draft preferences, then closes.
     * commit writes synchronously, so the data is stored before finish runs.
     */
    private void showSaveDraftDialog() {
        DialogManager.getInstance().reset(activity).setButtons("丢弃", "保存").setCancelable(true)
                .setMessage("是否保存编辑内容?").setListener(new DialogClickListener() {
            @Override
            public void onPositiveClick(String data) {
                PreferencesHelper.getReleaseTextImgPreferences(activity).edit().clear().commit();
                finish();
            }

            @Override
            public void onNegativeClick(String data) {
                //保存草稿
                String savedImages = "";
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    // For example, paths /a.jpg and /b.jpg are stored as "/a.jpg,/b.jpg", which
                    // onCreate splits back into two entries.
                    savedImages = StringUtils.join(selectedImagePaths.toArray(new String[selectedImagePaths.size()]), ",");
                }
                String savedTitle = titleTxt.getText().toString();
                String savedContent = contentTxt.getText().toString();
                PreferencesHelper.getReleaseTextImgPreferences(activity).edit().putString("images", savedImages)
                        .putString("title", savedTitle).putString("content", savedContent).commit();
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close button: ask about saving only for a publishable, edited form.
        if (canPublish && contentEdited) {
            showSaveDraftDialog();
        } else {
            finish();
        }
    }

    //只要三个中有一个输入不为空，就可以发布，且点击发布后进行字数判断
    private boolean canPublish = false;//初始不能发布
    /**
     * Set by each text change and each image pick. fillForm clears it at the end so a freshly
     * loaded form does not ask to save. Together with canPublish, it decides whether leaving shows
     * the save dialog.
     */
    private boolean contentEdited = false;

    /**
     * Enables the publish button once the title, the body or the image list is non-empty. Length
     * and other checks wait until publish.
     */
    private void updatePublishButton() {
        if (TextUtils.isEmpty(titleTxt.getText().toString()) && TextUtils.isEmpty(contentTxt.getText().toString()) && (selectedImagePaths == null || selectedImagePaths.size() <= 0)) {
            canPublish = false;
            setRightTextStyle(R.color.black4D, R.drawable.btn_bg_radius_12_disenable, 11);
        } else {
            canPublish = true;
            setRightTextStyle(R.color.text_color_black_title, R.drawable.btn_bg_radius_12, 11);
        }
    }

    /**
     * Checks run in order, and only the first failure is shown: title length, body present, body
     * length, at least one image, game chosen.
     */
    private void publish() {
        if (!TextUtils.isEmpty(uploadToken)) {
            String title = titleTxt.getText().toString();
            String content = contentTxt.getText().toString();
            // The title is optional, but a title that is given needs at least 5 characters.
            if (!TextUtils.isEmpty(title) && title.length() < 5) {
                showToast("标题在5-40个字之间");
            } else if (TextUtils.isEmpty(content)) {
                showToast("请输入正文");
            } else if (!TextUtils.isEmpty(content) && content.length() < 140) {
                showToast("正文在140-3000个字之间");
            } else if (selectedImagePaths == null || selectedImagePaths.size() <= 0) {
                showToast("请选择图片");
            } else if (TextUtils.isEmpty(gameId)) {
                showToast("请选择相关游戏社区");
            } else {
                // Without a title, the first 20 characters of the body are used. The body check
                // above guarantees at least 140 characters, so the substring is in range.
                // Uploading starts at index 0.
                uploadImage(0, TextUtils.isEmpty(title) ? content.substring(0, 20) : title, content, gameId, selectedImagePaths.get(0));
            }
        } else {
            // Without a token, fetches one with auto-publish on; on success, publish runs again
            // with the same checks.
            fetchUploadToken(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or game choice changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    List<ImageBean> beanList = data.getExtras().getParcelableArrayList("ImageBeans");
                    if (beanList != null && beanList.size() > 0) {
                        contentEdited = true;
                        for (ImageBean bean : beanList) {
                            // Each picked image is copied into the app cache under ImagePicker and
                            // the copy's path is stored. An empty key is added with it so the
                            // lists stay aligned.
                            String filePath = FileUtils.copyFile(bean.getImagePath(), FileUtils.getCachePath() + File.separator + "ImagePicker" + File.separator);
                            selectedImagePaths.add(filePath);
                            uploadedImageKeys.add("");
                        }
                        adapter.setImagePaths(selectedImagePaths);
                        // The drag hint appears once, the first time two or more images are
                        // present, and is then switched off in preferences for good.
                        if (showDragTips && selectedImagePaths.size() >= 2) {
                            dragTipsTxt.setVisibility(View.VISIBLE);
                            showDragTips = false;
                            PreferencesHelper.getUserPreferences(activity).edit().putBoolean("IS_SHOW_DRAG_IMGS_TIPS", showDragTips).commit();
                        }
                    }
                }
            } else if (requestCode == REQUEST_SELECT_GAME) {
                if (data != null && data.getExtras() != null) {
                    gameId = data.getExtras().getString("game_id", "");
                    gameName = data.getExtras().getString("game_name", "");
                    gameNameTxt.setText("# " + gameName);
                    gameNameTxt.setTextColor(ContextCompat.getColor(activity, R.color.blue_light));
                }
            }
            // Refreshes the publish button after either result, since images or the game may have
            // changed.
            updatePublishButton();
        }
    }

    @OnClick(R.id.select_game_layout)
    public void onViewClicked() {
        // Ignored when the intent fixed the game.
        if (gameSelectEnabled) {
            ActivityNavigator.getInstance().startActivityForResult(this, SelectGameActivity.class, REQUEST_SELECT_GAME);
        }
    }

    /**
     * Loads a bean into the form. It appends the bean's keys and paths to the current lists,
     * applies its game only when it has a non-empty game id, and refreshes the grid and the
     * publish button.
     */
    private void fillForm(GetTextImageResBean.DataBean.BusinessdataBean businessdataBean) {
        titleTxt.setText(businessdataBean.getTitle() + "");
        contentTxt.setText(businessdataBean.getCont() + "");
        // The bean's game is applied whenever it carries a non-empty game id.
        if (!TextUtils.isEmpty(businessdataBean.getGameid())) {
            gameId = businessdataBean.getGameid() + "";
            gameNameTxt.setText("# " + businessdataBean.getGamename());
            gameNameTxt.setTextColor(ContextCompat.getColor(activity, R.color.blue_light));
        }
        if (businessdataBean.getImages() != null && businessdataBean.getImages().size() > 0) {
            uploadedImageKeys.addAll(businessdataBean.getImages());
        }
        if (businessdataBean.getImagessrc() != null && businessdataBean.getImagessrc().size() > 0) {
            selectedImagePaths.addAll(businessdataBean.getImagessrc());
        }
        refreshImageAdapter();
        updatePublishButton();
        // Cleared last, because setText above fires the text watchers, which set the flag.
        contentEdited = false;
    }

    //获取上传token
    private void fetchUploadToken(boolean isAutoPublish) {
        // On success, the token is the response's businessdata string.
        JSONObject params = new JSONObject();
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                uploadToken = responseBean.getData().getBusinessdata();
                // Only a fetch started from publish continues into publishing; the early fetch
                // from onCreate just stores the token.
                if (isAutoPublish) {
                    //点击发布后才需要走后面的流程
                    publish();
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                showToast("获取token失败:" + message);
            }

            @Override
            public void onRequestFailed() {
                showToast("获取token失败");
                LogUtils.error("获取token失败，请检查网络设置");
            }
        });
    }

    /**
     * Handles one image, then moves to the next index. It recurses from the success callback after
     * an upload, or directly when the slot already has a key. Example with keys [k1, "", ""]:
     * index 0 is skipped, index 1 uploads and stores its key, index 2 uploads, and its success
     * calls submitPost.
     */
    private void uploadImage(int uploadImageIndex, String title, String content, String gameId, String imagePath) {
        currentUploadIndex = uploadImageIndex;
        // The message counts from one, for example "(2/3)" while index 1 of three images uploads.
        uploadProgressDialog.setMessage("正在上传图片(" + (currentUploadIndex + 1) + "/" + selectedImagePaths.size() + ")...");
        uploadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels the upload that is in progress.
                shortVideoUploader.cancelUpload();
            }
        });
        if (!uploadProgressDialog.isShowing()) {
            uploadProgressDialog.show();
        }
        PLUploadSetting uploadOption = new PLUploadSetting();
        // A new uploader with default settings is made for every image.
        shortVideoUploader = new com.qiniu.pili.droid.shortvideo.PLShortVideoUploader(this, uploadOption);
        shortVideoUploader.setUploadProgressListener(new com.qiniu.pili.droid.shortvideo.PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // The reported fraction is scaled to a 0-100 progress value, for example 0.42
                // becomes 42.
                uploadProgressDialog.setProgress((int) (percent * 100));
            }
        });
        shortVideoUploader.setUploadResultListener(new com.qiniu.pili.droid.shortvideo.PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                LogUtils.error("上传图片成功：" + response.toString());
                try {
                    String key = response.getString("key");
                    // Storing the key means a later retry skips this image at the emptiness check
                    // below.
                    uploadedImageKeys.set(currentUploadIndex, key);
                    //当前所有图片上传完成，再发布
                    if (currentUploadIndex == selectedImagePaths.size() - 1) {
                        uploadProgressDialog.dismiss();
                        submitPost(title, content, gameId);
                    } else {
                        currentUploadIndex++;
                        uploadImage(currentUploadIndex, title, content, gameId, selectedImagePaths.get(currentUploadIndex));
                    }
                } catch (JSONException e) {
                    uploadProgressDialog.dismiss();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String msg) {
                // A failure stops the chain. Keys stored so far stay, so the next publish uploads
                // only the rest.
                uploadProgressDialog.dismiss();
                LogUtils.error("上传图片失败：" + msg);
                showToast("上传失败");
            }
        });
        // Only slots without a key are uploaded; images that already have a key go straight to the
        // same continue-or-submit step.
        if (TextUtils.isEmpty(uploadedImageKeys.get(currentUploadIndex))) {
            shortVideoUploader.startUpload("" + imagePath, uploadToken);
        } else {
            //当前所有图片上传完成，再发布
            if (currentUploadIndex == selectedImagePaths.size() - 1) {
                uploadProgressDialog.dismiss();
                submitPost(title, content, gameId);
            } else {
                currentUploadIndex++;
                uploadImage(currentUploadIndex, title, content, gameId, selectedImagePaths.get(currentUploadIndex));
            }
        }
    }

    /**
     * 提交数据==》请求接口
     */
    private void submitPost(String title, String content, String gameId) {
        // Builds the request fields as strings: vid only in edit mode, plus body, title, game id
        // and the comma-joined image keys.
        ProgressDialogManager.getInstance().show(this);
        JSONObject params = new JSONObject();
        try {
            if (isModify) {
                params.put("vid", "" + vid);
            }
            params.put("cont", "" + content);
            params.put("title", "" + title);
            params.put("gameid", "" + gameId);
            String paramsImgs = "";
            // Each key gets a trailing comma and the last comma is then cut, for example keys a
            // and b give "a,b," then "a,b".
            for (String postPhoto : uploadedImageKeys) {
                paramsImgs += (postPhoto + ",");
            }
            if (!TextUtils.isEmpty(paramsImgs)) {
                paramsImgs = paramsImgs.substring(0, paramsImgs.length() - 1);
            }
            params.put("images", "" + paramsImgs);
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "saveTextImg", "saveTextImg", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // After a successful post, the local draft is cleared and RESULT_OK is returned to
                // the caller.
                PreferencesHelper.getReleaseTextImgPreferences(activity).edit().clear().commit();
                ProgressDialogManager.getInstance().dismiss();
                showToast("发布成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ProgressDialogManager.getInstance().dismiss();
                showToast(message);
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                showToast("网络不给力，请稍后再试");
            }
        });
    }

    /**
     * Fetches the existing post by vid and fills the form. It shows the no-data view when
     * businessdata parses to null, and the load error views on request errors.
     */
    private void loadDraft(String vid) {
        JSONObject params = new JSONObject();
        try {
            params.put("vid", "" + vid);
            params.put("type", "" + "2");
        } catch (JSONException e) {
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "getTextImg", "getTextImg", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // fastjson parses the businessdata string straight into the bean that fillForm
                // uses.
                GetTextImageResBean.DataBean.BusinessdataBean businessdataBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetTextImageResBean.DataBean.BusinessdataBean.class);
                if (businessdataBean != null) {
                    showContent();
                    fillForm(businessdataBean);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                showLoadErrorMsg(errorMsg);
            }

            @Override
            public void onRequestFailed() {
                showLoadError();
            }
        });
    }
}

/*
 * Lets the user write a post of text and up to nine images for a game, then publishes it. Text is
 * typed into an edit field driven by an emoticon keyboard, with a 3000-character limit and a
 * filter that collapses repeated trailing spaces or newlines. Picked images are copied into the
 * cache and shown in a three-column grid that can be reordered by dragging. imagePaths and
 * uploadedKeys are parallel lists kept index-aligned, where an empty key means the image still has
 * to be uploaded. Submitting needs a game id and an upload token: images are uploaded one at a
 * time, each success storing its returned key, and after the last one savePost sends the text,
 * keys and image sizes. On leaving, unsent text and image paths can be kept as a draft in
 * preferences, which is restored the next time the screen opens.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gettextimage.GetTextImageResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.BitmapUtils;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.progress.ProgressDialogManager;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.qiniu.android.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the keyboard's function-panel listener so the emoticon keyboard can report its panel
 * opening and closing; both callbacks do nothing here.
 */
public class ReleasePostActivity extends BaseUIActivity implements FuncLayout.OnFuncKeyBoardListener{
    @BindView(R.id.cache_arrow_img)
    ImageView cacheArrowImg;
    @BindView(R.id.select_game_layout)
    RelativeLayout selectGameLayout;
    @BindView(R.id.content_txt)
    EmoticonsEditText contentTxt;
    /**
     * The root view is the emoticon keyboard container; initKeyboard hides its own chat field and
     * points it at contentTxt instead.
     */
    @BindView(R.id.root_view)
    QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.input_count_txt)
    TextView inputCountTxt;
    @BindView(R.id.imgs_recycler_view)
    RecyclerView imgsRecyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;


    /**
     * When isModify is true, vid is added to the save request.
     */
    private boolean isModify;
    private String vid;
    /**
     * The extra defaults to true when only the key is missing, but with no extras at all the field
     * keeps its Java default of false; when false, tapping the game row does nothing.
     */
    private boolean chooseGame;//选游戏的时候这个值为true

    public final int maxTextLength = 3000;//最长可输入3000个字

    private String gameId;
    private String gameName;
    /**
     * Local file paths of the selected images in display order; each index matches the same index
     * in uploadedKeys.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private SelecteImgAdapter imgAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * One entry per image: empty or null means not uploaded yet, otherwise the key returned by the
     * uploader; drag, delete and pick update it together with imagePaths.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    /**
     * Directory given to the image picker as its cache path for camera shots.
     */
    private String takePhotoDir = com.jaltefen.yoco.othermodules.qiniu.Config.VIDEO_STORAGE_DIR + "takePhote/";
    /**
     * Request codes that tell the image picker result apart from the game picker result in
     * onActivityResult.
     */
    private final int pickRequestCode = 111;
    private final int gameRequestCode = 110;
    private PLShortVideoUploader uploader;
    private CustomProgressDialog uploadDialog;
    /**
     * Index of the image being uploaded, shared between uploadImage and its result listener, which
     * advances it.
     */
    private int uploadIndex;
    /**
     * Empty until fetchUploadToken succeeds; submitPost fetches a token first whenever this is
     * empty.
     */
    private String uploadToken = "";
    /**
     * True when there is text or at least one image; set by updateSendState and read by the send
     * button, the close button and back.
     */
    private boolean canSend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_release_post);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("发布帖子");

        // Later listeners and dialogs use activity as their Context.
        this.activity = this;

        // When the text field itself can scroll, the parent is asked not to intercept touches so a
        // drag scrolls the text, and the request is released on ACTION_UP so the outer scroll view
        // works again; returning false leaves normal handling to the edit text.
        contentTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.content_txt) {
                    if (contentTxt.canScrollVertically(1) || contentTxt.canScrollVertically(-1)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // readExtras does the rest of the setup and touches bound views, so it has to run after
        // ButterKnife.bind.
        readExtras();
    }

    private void readExtras() {
        Intent intent = getIntent();
        // Without extras, every field keeps its Java default (strings null); with extras, a
        // missing key falls back to the second argument.
        if (intent != null && intent.getExtras() != null) {
            isModify = getIntent().getExtras().getBoolean("isModify", false);
            vid = getIntent().getExtras().getString("vid", "");
            chooseGame = intent.getExtras().getBoolean("gameChoise", true);
            gameId = intent.getExtras().getString("gameId", "");
            gameName = intent.getExtras().getString("gameName", "");
        }

        // The grid's layout manager and drag helper are set up before the draft is restored,
        // because restoreDraft refreshes the grid.
        initImageList();
        // Leaving only asks about saving when there is sendable content that changed since the
        // draft was restored.
        setLeftImage(R.mipmap.home_icon_comm_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSend && contentChanged) {
                    //有内容
                    confirmLeave();
                } else {
                    finish();
                }
            }
        });
        // The token is fetched early without auto-send so that a later submit usually finds it
        // ready.
        fetchUploadToken(false);

        if (!chooseGame) {//不允许重选游戏
            gameNameTxt.setText(gameName + "");
        }

        // One progress dialog is created here and reused for every image in an upload run.
        uploadDialog = new CustomProgressDialog(this);

        //恢复保存的草稿
        String images = PreferencesHelper.getReleasePostPreferences(activity).getString("images", "");
        String content = PreferencesHelper.getReleasePostPreferences(activity).getString("content", "");
        GetTextImageResBean.DataBean.BusinessdataBean draft = new GetTextImageResBean.DataBean.BusinessdataBean();
        if (!TextUtils.isEmpty(images)) {
            draft.setImagessrc(new ArrayList<>(Arrays.asList(images.split(","))));
            // new String[n] gives n nulls, so the restored keys line up with the restored paths,
            // and each restored image is uploaded again because TextUtils.isEmpty treats null as
            // empty.
            draft.setImages(new ArrayList<>(Arrays.asList(new String[draft.getImagessrc().size()])));
        }
        // The draft takes its game from the current intent values, not from preferences.
        draft.setGameid(gameId);
        draft.setGamename(gameName);
        draft.setCont(content);
        restoreDraft(draft);


        contentTxt.requestFocus();
        // The watcher is added after restoreDraft, so setting the restored text does not mark the
        // content as changed.
        contentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.error("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.error("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.error("afterTextChanged");
                String content = s.toString();
                // Remembers whether the text now ends with a space or newline; spaceFilter reads
                // these flags on the next input.
                endsWithSpace = content.endsWith(" ");
                endsWithNewline = content.endsWith("\n");
                contentChanged = true;
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    // The counter shows the current length against the limit, e.g. "12/3000".
                    inputCountTxt.setText(input.length() + "/" + maxTextLength);
                } else {
                    inputCountTxt.setText("0/" + maxTextLength);
                }
                updateSendState();
            }
        });

        // spaceFilter runs first and only warns or drops repeated trailing whitespace;
        // LengthFilter then cuts whatever input would pass 3000 characters.
        contentTxt.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(maxTextLength)});//字数上限
        contentTxt.setHint("说点什么...");

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A scroll of more than 50 pixels in one step closes any open emoticon or function
                // panel.
                if (Math.abs(scrollY - oldScrollY) > 50) {
                    ekBar.hideAllInputPanels();
                }
            }
        });

        initKeyboard();
    }

    private void initKeyboard() {
        // The keyboard's own input field is hidden and contentTxt takes its place, so emoticons
        // and the send button act on the post text.
        ekBar.getEtChat().setVisibility(View.GONE);

        ekBar.setEtChat(contentTxt);
        com.keyboard.utils.EmoticonsUtils.initEmoticonsEditText(ekBar.getEtChat());
        //表情adapter
        ekBar.setAdapter(com.keyboard.utils.EmoticonsUtils.getCommonAdapter(activity, emoticonListener));
        //监听Xhs 系列键盘事件
        ekBar.addOnFuncKeyBoardListener(this);

        ekBar.getBtnVoice().setVisibility(View.GONE);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send action runs only when a second has passed since the last send tap and
                // there is something to send.
                if (ClickThrottle.isOneSecondPassed()) {
                    //防止点击过快
                    if (canSend) {

                        submitPost();
                    }
                }
            }
        });

        // The keyboard's image button opens the same picker as the add cell in the grid.
        ekBar.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickImages();
            }
        });
    }

    /**
     * False after restoreDraft, set true by any text edit or image pick; together with canSend it
     * decides whether leaving asks to save.
     */
    private boolean contentChanged = false;
    boolean endsWithSpace = false;
    boolean endsWithNewline = false;

    /**
     * Both warns when input would pass the limit and drops repeated trailing whitespace typed at
     * the end of the text.
     */
    private InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLength = dest.length();//原字符串长度
            int sourceLength = end - start;//输入字符串长度
            // keep is the room left once the replaced range dstart..dend is removed; e.g. 2998
            // characters with no selection and 5 typed gives keep 2, which is below 5, so the
            // toast shows and LengthFilter then keeps only 2.
            int keep = maxTextLength - (destLength - (dend - dstart));
            if (keep < sourceLength) {
                showToast("最长可输入" + maxTextLength + "个字");
            }

            // Input is dropped ("") only when it lands at the end of the text and ends with a
            // space while the text already ends with one, or the same with a newline; e.g. text
            // "hi " plus a typed " " is dropped. null keeps the input unchanged.
            return dend == dest.length() && ((endsWithSpace && source.toString().endsWith(" ")) || (endsWithNewline && source.toString().endsWith("\n"))) ? "" : null;
        }
    };

    com.keyboard.interfaces.EmoticonClickListener emoticonListener = new com.keyboard.interfaces.EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object itemBean, int actionType, boolean isDelBtn) {
            // The delete key removes the character before the cursor through the keyboard library
            // helper.
            if (isDelBtn) {
                com.keyboard.utils.EmoticonsUtils.delClick((EditText) ekBar.getEtChat());
            } else {
                if (itemBean == null) {
                    return;
                }
                // Image-type emoticon clicks insert nothing into the text.
                if (actionType == com.keyboard.common.Constants.EMOTICON_CLICK_IMAGE) {
                    //这类表情不插入文本
                    if (itemBean instanceof com.keyboard.data.ImageInfo) {
                    }
                } else {
                    //点击的是表情
                    String content = null;
                    // Emoji beans give their emoji string and ImageInfo items give their content;
                    // either is inserted at the cursor.
                    if (itemBean instanceof com.sj.emoji.EmojiBean) {
                        content = ((com.sj.emoji.EmojiBean) itemBean).emoji;
                    } else if (itemBean instanceof com.keyboard.data.ImageInfo) {
                        content = ((com.keyboard.data.ImageInfo) itemBean).getContent();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        int curPosition = ekBar.getEtChat().getSelectionStart();
                        ekBar.getEtChat().getText().insert(curPosition, content);
                    }
                }

            }
        }
    };

    @Override
    public void onFuncPop(int height) {

    }

    @Override
    public void onFuncClose() {

    }

    /**
     * The game picker opens only when chooseGame is true; its result comes back in
     * onActivityResult under gameRequestCode.
     */
    @OnClick({R.id.select_game_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_game_layout:
                if (chooseGame) {
                    ActivityNavigator.getInstance().startActivityForResult(ReleasePostActivity.this, SelectGameActivity.class, gameRequestCode);
                }
                break;
        }
    }


    private void restoreDraft(GetTextImageResBean.DataBean.BusinessdataBean draft) {
        // The text is set through EmojiHelper so emoticon codes are shown as emoticons.
        EmojiHelper.setEmojiText(contentTxt, "" + draft.getCont());

        // The draft's game id and name are applied only when a game id is already set.
        if (!TextUtils.isEmpty(gameId)) {
            gameId = "" + draft.getGameid();
            gameNameTxt.setText(draft.getGamename() + "");
        }


        // Keys and paths are appended to lists that are still empty at this point, so their
        // indexes stay aligned.
        if (draft.getImages() != null && draft.getImages().size() > 0) {
            uploadedKeys.addAll(draft.getImages());
        }

        if (draft.getImagessrc() != null && draft.getImagessrc().size() > 0) {
            imagePaths.addAll(draft.getImagessrc());
        }

        refreshImageList();
        updateSendState();
        // Reset last, so that restored content on its own does not trigger the save prompt on
        // leaving.
        contentChanged = false;
    }

    private void initImageList() {
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        imgsRecyclerView.setLayoutManager(layoutManager);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag is allowed in all four directions in the grid; the 0 disables swiping.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                //拿到当前拖拽到的item的target位置position
                int toPosition;
                //判断拖动到底部的时候自动定位到最后位置
                if (target.getAdapterPosition() >= imagePaths.size()) {
                    // Target positions at or past imagePaths.size() are not images, so the move is
                    // clamped to the last image.
                    toPosition = imagePaths.size() - 1;
                } else {
                    toPosition = target.getAdapterPosition();
                }
                // The dragged item moves by adjacent swaps so the others keep their order; e.g.
                // dragging from 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A], applied to both
                // lists alike.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        //i表示当前拖拽的itemPosition
                        Collections.swap(imagePaths, i, i + 1);
                        Collections.swap(uploadedKeys, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(imagePaths, i, i - 1);
                        Collections.swap(uploadedKeys, i, i - 1);

                    }
                }
                // Tells the adapter about the move and returns true to accept it.
                imgAdapter.notifyItemMoved(fromPosition, toPosition);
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
            public boolean isLongPressDragEnabled() {
                // Drag does not start on its own; the adapter's long-click callback starts it
                // through startDrag.
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            }
        });
        itemTouchHelper.attachToRecyclerView(imgsRecyclerView);
        refreshImageList();
    }

    private void refreshImageList() {
        // The adapter is created once around imagePaths; later calls just hand it the list again.
        if (imgAdapter == null) {

            imgAdapter = new SelecteImgAdapter(activity, imagePaths, new SelecteImgAdapter.ImageActionListener() {
                @Override
                public void onImageClick(int position, ImageView imageView) {
                    // Opens the image browser with every path and the tapped index, using a
                    // shared-element transition named "SharedImage" on API 22 and above.
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", imagePaths);
                    intent.putExtra("index", position);
                    if (Build.VERSION.SDK_INT >= 22) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ReleasePostActivity.this, imageView, "SharedImage");
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onImageLongClick(SelecteImgAdapter.ViewHolder viewHolder) {
                    itemTouchHelper.startDrag(viewHolder);

                }

                @Override
                public void onDeleteClick(int position) {
                    // Removes the path and, when the key list is long enough, the key at the same
                    // position, keeping both lists aligned.
                    imagePaths.remove(position);
                    imgAdapter.setImages(imagePaths);
                    if (uploadedKeys != null && uploadedKeys.size() > position) {
                        uploadedKeys.remove(position);
                    }
                    updateSendState();

                }

                @Override
                public void onAddClick() {
                    pickImages();
                }
            });
            imgsRecyclerView.setAdapter(imgAdapter);
        } else {
            imgAdapter.setImages(imagePaths);
        }
    }

    private void pickImages() {
        // At most nine images in total; maxNum asks only for the free slots, e.g. 4 already chosen
        // allows 5 more.
        if (imagePaths.size() >= 9) {
            showToast("最多选择9张图片");
        } else {

            ImagePicker imagePicker = new ImagePicker();
            imagePicker.pickType(ImagePickType.MULTI)//设置选取类型
                    .maxNum(9 - imagePaths.size())//设置最大选择数量
                    .needCamera(true)//是否需要在选择页面实现拍照功能
                    .cachePath(takePhotoDir)//设置自定义缓存文件路径
                    .doCrop(null)
                    .displayer(new GlideImageDisplayer())
                    .start(this, pickRequestCode);//启动Activity
        }

    }

    private void confirmLeave() {
        // The positive callback discards by clearing the stored draft; the negative callback saves
        // text and paths; both then close the screen.
        DialogManager.getInstance().reset(activity).setButtons("丢弃", "保存").setCancelable(true).setMessage("是否保存编辑内容?").setListener(new DialogClickListener() {
            @Override
            public void onPositiveClick(String text) {
                PreferencesHelper.getReleasePostPreferences(activity).edit().clear().commit();
                ReleasePostActivity.this.finish();
            }

            @Override
            public void onNegativeClick(String text) {
                String urls = "";
                if (imagePaths != null && imagePaths.size() > 0) {
                    //保存图片地址
                    urls = StringUtils.join(imagePaths.toArray(new String[imagePaths.size()]), ",");
                }
                String content = contentTxt.getText().toString();
                // commit writes the draft before finish so the next open can read it.
                PreferencesHelper.getReleasePostPreferences(activity).edit().putString("images", urls).putString("content", content).commit();
                ReleasePostActivity.this.finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the close button before leaving.
        if (canSend && contentChanged) {
            //有内容
            confirmLeave();
        } else {
            ReleasePostActivity.this.finish();
        }
    }

    private void updateSendState() {
        // Sending is disabled only when the text is empty and there are no images; the send button
        // background shows which state applies.
        if (TextUtils.isEmpty(contentTxt.getText().toString()) && imagePaths.size() <= 0) {
            canSend = false;
            ekBar.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg_disable);
        } else {
            canSend = true;
            ekBar.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg);
        }
    }

    private void submitPost() {
        String content = contentTxt.getText().toString();


        // A game is required first; with images and a token the upload chain starts at index 0;
        // without a token one is fetched with autoSend so submitPost runs again on success; with
        // no images the post is saved directly.
        if (TextUtils.isEmpty(gameId)) {
            showToast("请选择游戏社区！");
        } else if (imagePaths != null && imagePaths.size() > 0) {
            if (!TextUtils.isEmpty(uploadToken)) {
                uploadImage(0, content, gameId, imagePaths.get(0));
            } else {
                fetchUploadToken(true);
            }
        } else {
            savePost(content, gameId);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; send state is refreshed after either kind.
        if (resultCode == RESULT_OK) {

            if (requestCode == pickRequestCode) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // The picker returns its selection under "ImageBeans".
                    List<ImageBean> imageBeans = extras.getParcelableArrayList("ImageBeans");
                    if (imageBeans != null && imageBeans.size() > 0) {

                        contentChanged = true;

                        for (ImageBean imageBean : imageBeans) {

                            //将图片复制到app的cache路径中
                            String cachePath = FileUtils.copyFile(imageBean.getImagePath(), FileUtils.getCachePath() + File.separator + "ImagePicker" + File.separator);
                            imagePaths.add(cachePath);
                            uploadedKeys.add("");
                        }
                        imgAdapter.setImages(imagePaths);
                    }
                }
            } else if (requestCode == gameRequestCode) {
                if (data != null && data.getExtras() != null) {
                    // The game picker returns "game_id" and "game_name".
                    gameId = data.getExtras().getString("game_id", "");
                    gameName = data.getExtras().getString("game_name", "");
                    gameNameTxt.setText(gameName + "");
                }


            }

            updateSendState();
        }

    }

    /**
     * Posts with empty parameters and stores the returned business data as the token; autoSend is
     * true only when called from submitPost, so the submit resumes after the token arrives. On
     * failure the token stays as it was.
     */
    private void fetchUploadToken(final boolean autoSend) {
        JSONObject params = new JSONObject();

        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                uploadToken = responseBean.getData().getBusinessdata();
                if (autoSend) {
                    submitPost();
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

    private void uploadImage(int index, final String content, final String gameId, String path) {
        // The dialog shows the 1-based position, e.g. index 1 of 3 images reads "(2/3)".
        uploadIndex = index;
        uploadDialog.setMessage("正在上传图片(" + (uploadIndex + 1) + "/" + imagePaths.size() + ")...");
        uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels the current upload, which stops the chain.
                uploader.cancelUpload();
            }
        });
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }

        final PLUploadSetting opt = new PLUploadSetting();
        // A new uploader is made for each image, so the cancel listener always reaches the latest
        // one.
        uploader = new PLShortVideoUploader(this, opt);
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                uploadDialog.setProgress((int) (percent * 100));
            }
        });
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject object) {
                LogUtils.error("上传图片成功：" + object.toString());
                try {
                    String imagePath = object.getString("key");
                    // The returned key is stored at the current index; the last image dismisses
                    // the dialog and saves the post, otherwise the next image is uploaded.
                    uploadedKeys.set(uploadIndex, imagePath);
                    if (uploadIndex == imagePaths.size() - 1) {
                        //上传完毕
                        uploadDialog.dismiss();
                        savePost(content, gameId);
                    } else {
                        uploadIndex++;
                        uploadImage(uploadIndex, content, gameId, imagePaths.get(uploadIndex));
                    }

                } catch (JSONException e) {
                    // A response without "key" ends the chain with an error toast.
                    uploadDialog.dismiss();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int statusCode, String responseInfo) {
                // A failure ends the chain; keys already stored stay, so a later submit skips
                // those images.
                uploadDialog.dismiss();
                LogUtils.error("上传图片失败：" + responseInfo);
                showToast("上传失败");
            }
        });
        //已上传过的图片直接跳过
        if (TextUtils.isEmpty(uploadedKeys.get(uploadIndex))) {
            uploader.startUpload(path + "", uploadToken);
        } else {
            // An image that already has a key moves straight on to the next image, or to saving,
            // without a network call; e.g. keys ["k1",""] uploads only the second image.
            if (uploadIndex == imagePaths.size() - 1) {
                //结束
                uploadDialog.dismiss();
                savePost(content, gameId);
            } else {
                uploadIndex++;
                uploadImage(uploadIndex, content, gameId, imagePaths.get(uploadIndex));
            }
        }
    }

    private void savePost(String content, String gameId) {
        ProgressDialogManager.getInstance().show(this);
        JSONObject params = new JSONObject();
        try {
            // vid is sent only when editing an existing post.
            if(isModify){
                params.put("vid", "" + vid);
            }
            params.put("type", "3");
            params.put("cont", "" + content);
            params.put("title", "");
            params.put("gameid", "" + gameId);
            // Keys are joined with commas and the trailing comma is trimmed, e.g. ["k1","k2"]
            // becomes "k1,k2".
            if (uploadedKeys != null && uploadedKeys.size() > 0) {
                String images = "";
                for (String key : uploadedKeys) {
                    images += key + ",";
                }
                if (!TextUtils.isEmpty(images)) {
                    images = images.substring(0, images.length() - 1);
                }
                params.put("images", "" + images);
            } else {
                params.put("images", "");
            }

            if (imagePaths != null && imagePaths.size() > 0) {
                String imageSizes = "";
                for (String path : imagePaths) {
                    // Each image contributes its two getImageSize values joined by "*", in the
                    // same order as the keys, e.g. "1080*1920,640*480".
                    int[] size = BitmapUtils.getImageSize(path);
                    imageSizes += (size[0] + "*" + size[1] + ",");
                }
                if (!TextUtils.isEmpty(imageSizes)) {
                    imageSizes = imageSizes.substring(0, imageSizes.length() - 1);
                }
                params.put("imagessize", "" + imageSizes);
            } else {
                params.put("imagessize", "");
            }
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            showToast("参数异常");
            e.printStackTrace();
        }

        // Success clears the stored draft, returns RESULT_OK and closes the screen; errors and
        // network failures dismiss the progress dialog and show a toast.
        RequestManager.getInstance().post(this, "saveTextImg", "saveTextImg", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {

                PreferencesHelper.getReleasePostPreferences(activity).edit().clear().commit();
                ProgressDialogManager.getInstance().dismiss();
                showToast("发布成功");
                ReleasePostActivity.this.setResult(RESULT_OK);
                ReleasePostActivity.this.finish();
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
}

/*
 * A chat input bar built on AutoHeightLayout: it inflates its own layout and wires the send,
 * voice, image and emoticon buttons. It hosts a FuncLayout whose panels are registered under
 * integer keys: 6 is the emoticon panel, and the voice button toggles key 1. A voice or emoticon
 * click toggles its panel and sizes it to the last soft keyboard height. FuncLayout reports
 * changes back through onFuncChange, which resets all icons and marks the open one with the
 * keyboard icon. The superclass keyboard pop and close callbacks keep the panel and icons in step,
 * and both back-key paths close open panels first. A horizontal list shows the selected images,
 * each with its own delete button.
 */
package com.jaltefen.yoco.othermodules.keyboard.qq;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.keyboard.data.PageSetEntity;
import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.widget.AutoHeightLayout;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.EmoticonsFuncView;
import com.keyboard.widget.EmoticonsIndicatorView;
import com.keyboard.widget.EmoticonsToolBarView;
import com.keyboard.widget.FuncLayout;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QqEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener, EmoticonsEditText.OnBackKeyClickListener,
        EmoticonsFuncView.OnIndicatorListener, EmoticonsToolBarView.OnToolBarItemClickListener, FuncLayout.OnFuncChangeListener {

    protected LayoutInflater inflater;

    EmoticonsEditText etChat;//内容发送框
    Button btnSend;//文本发送按钮

    ImageView btnVoice;//语音按钮（点击后显示键盘图标）
    ImageView btnImage;
    ImageView btnEmoticon;//表情按钮（点击后显示键盘图标）
    TextView voiceSign;//语音提示

    FuncLayout funcLayout;//功能区域布局

    // 已选图片列表
    private RecyclerView imageRecyclerView;
    private CommonAdapter imageAdapter;
    private List<ImageBean> currentImageList;
    public final int maxImageSize = 256;

    /**
     * Set when the edit text's back-key callback has already closed the panels. The next
     * KEYCODE_BACK event in dispatchKeyEvent is then consumed once and the flag cleared, so one
     * press does not act twice.
     */
    protected boolean backKeyPending;

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_keyboard_qq, this);

        // Order matters: initViews must run first, because the emoticon setup uses funcLayout and
        // etChat, which it looks up.
        initViews();
        initFuncAndEmoticons();
        initImageRecyclerView();
    }

    protected void initViews() {

        etChat = findViewById(R.id.et_chat);

        //发送按钮
        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        //语音按钮
        btnVoice = findViewById(R.id.btn_voice);
        btnVoice.setOnClickListener(this);

        //图片按钮
        btnImage = findViewById(R.id.btn_image);
        btnImage.setOnClickListener(this);

        //表情按钮
        btnEmoticon = findViewById(R.id.btn_emoticon);
        btnEmoticon.setOnClickListener(this);


        funcLayout = findViewById(R.id.ly_kvml);
        etChat.setOnBackKeyClickListener(this);
        voiceSign = findViewById(R.id.voice_sign_txt);
    }

    protected void initFuncAndEmoticons() {

        initEmoticonViews();
        initEditTouchListener();

    }

    protected void initEmoticonViews() {

        //初始化表情的view
        View view = createEmoticonFuncView();
        // Key 6 is shared with onClick and onFuncChange, so all three must change together. The
        // lookups below find the toolbar and pager only because this view is now a descendant of
        // this layout.
        funcLayout.addFuncView(6, view);
        emoticonsFuncView = findViewById(R.id.view_epv);
        emoticonsIndicatorView = findViewById(R.id.view_eiv);
        emoticonsToolBarView = findViewById(R.id.view_etv);

        emoticonsFuncView.setOnIndicatorListener(this);
        emoticonsToolBarView.setOnToolBarItemClickListener(this);

        funcLayout.setOnFuncChangeListener(this);
    }

    protected EmoticonsFuncView emoticonsFuncView;
    protected EmoticonsIndicatorView emoticonsIndicatorView;
    /**
     * Typed as the QQ toolbar subclass, so the layout's view_etv must be a QqEmoticonsToolBarView
     * or the lookup cast fails.
     */
    protected  QqEmoticonsToolBarView emoticonsToolBarView;
    private void initImageRecyclerView() {
        imageRecyclerView = findViewById(R.id.img_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A null or empty list only hides the strip; currentImageList and the adapter keep their old
     * contents. The first non-empty call builds the adapter around that list, and later calls pass
     * the new list to setData.
     */
    public void setImageList(final List<ImageBean> imageList){
        if (imageList != null && imageList.size() > 0) {
            imageRecyclerView.setVisibility(View.VISIBLE);
            currentImageList = imageList;
            if (imageAdapter == null) {
                imageAdapter = new CommonAdapter<ImageBean>(getContext(), R.layout.item_input_selected_img, imageList) {
                    @Override
                    protected void convert(com.common.widgets.commonadapter.recyclerview.base.ViewHolder holder, ImageBean imageBean, final int position) {
                        ImageLoader2.getInstance().loadImage(QqEmoticonsKeyBoard.this.getContext(), (ImageView) holder.getView(R.id.comment_imgs), imageBean.getImagePath() + "");
                        holder.setOnClickListener(R.id.delete_img, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the one captured when this row was bound. The full
                                // refresh that follows rebinds every row, so the remaining rows
                                // get fresh positions before the next delete.
                                currentImageList.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                imageRecyclerView.setAdapter(imageAdapter);
            }else {
                imageAdapter.setData(imageList);
            }
        }else {
            imageRecyclerView.setVisibility(View.GONE);
        }

    }

    protected View createEmoticonFuncView() {
        // With a null root, the layout params declared on the inflated root are not applied until
        // funcLayout adds the view.
        return inflater.inflate(
                R.layout.view_func_emoticon_qq, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initEditTouchListener() {
        // Makes the edit text focusable again on touch if it is not focused. Returning false lets
        // the edit text still handle the touch itself, such as cursor placement and showing the
        // keyboard.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    /**
     * Adds one toolbar button per page set, in adapter order. The adapter is handed to the pager
     * even when it is null.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntityList != null) {
                for (PageSetEntity pageSetEntity : pageSetEntityList) {
                    emoticonsToolBarView.addPageSetItem(pageSetEntity);
                }
            }
        }
        emoticonsFuncView.setAdapter(pageSetAdapter);
    }

    public void addFuncView(int key, View funcView) {
        funcLayout.addFuncView(key, funcView);
    }

    /**
     * Closes the keyboard through the context, whereas hideSoftInputFor closes it through a given
     * view. Both then hide every panel and restore the default icons.
     */
    public void hideAllInputPanels(){
        com.keyboard.utils.KeyboardUtils.closeSoftKeyboard(getContext());
        funcLayout.hideAllFuncView();
        resetIconImages();
    }

    public void hideSoftInputFor(View view){
        com.keyboard.utils.KeyboardUtils.hideSoftKeyboard(view);
        funcLayout.hideAllFuncView();
        resetIconImages();
    }

    public void resetIconImages(){
        btnVoice.setImageResource(R.mipmap.keyboard_voice);
        btnImage.setImageResource(R.mipmap.keyboard_image);
        btnEmoticon.setImageResource(R.mipmap.keyboard_expression);
    }

    /**
     * 呼出应用功能
     *
     * @param key
     */
    protected void showFuncPanel(int key) {
        // 显示相应的功能区域
        funcLayout.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {

        // 刷新按钮图标状态
        resetIconImages();

        // Only keys 6 and 1 switch an icon to the keyboard symbol. Key 3 sets the image icon back
        // to its default and falls into default. Any other key, such as Integer.MIN_VALUE from
        // onSoftKeyboardPop, leaves all three icons at their defaults.
        switch (key) {
            case 6:
                btnEmoticon.setImageResource(R.mipmap.keyboard_keyboard);
                break;
            case 1:
                btnVoice.setImageResource(R.mipmap.keyboard_keyboard);
                break;
            case 3:
                btnImage.setImageResource(R.mipmap.keyboard_image);
            default:
                break;
        }
    }

    /**
     * Casts the params, so funcLayout's parent must be a LinearLayout. It calls the superclass
     * onSoftKeyboardPop directly, skipping this class's override, so the icon just set by
     * onFuncChange is not reset.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) funcLayout
                .getLayoutParams();
        params.height = height;
        funcLayout.setLayoutParams(params);

        super.onSoftKeyboardPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int key) {
        // The value named key is passed to updateHeight as the new keyboard height.
        funcLayout.updateHeight(key);
    }

    /**
     * 显示功能区布局并重置按钮图标
     */
    @Override
    public void onSoftKeyboardPop(int height) {
        super.onSoftKeyboardPop(height);
        funcLayout.setVisibility(true);
        // Integer.MIN_VALUE matches no case in onFuncChange, so this simply restores every button
        // to its default icon.
        onFuncChange(Integer.MIN_VALUE);
    }

    /**
     * 只显示软键盘时全部收起，否则刷新当前功能按钮
     */
    @Override
    public void onSoftKeyboardClose() {
        super.onSoftKeyboardClose();
        // If only the soft keyboard was open, its closing closes everything. Otherwise a panel has
        // taken the keyboard's place, and that panel's icon is applied again.
        if (funcLayout.isSoftKeyboardOnly()) {
            hideSoftInputFor(getEtChat());
        } else {
            onFuncChange(funcLayout.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener){
        funcLayout.addOnKeyBoardListener(listener);
    }

    /**
     * 表情分组切换，同步选中工具栏按钮
     *
     * @param pageSetEntity
     */
    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        emoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * @param position      当前页面在PageSetEntity中的位置
     * @param pageSetEntity 当前PagerView所在的PageSet
     */
    @Override
    public void onIndicatorPosition(int position, PageSetEntity pageSetEntity) {
        emoticonsIndicatorView.setIndicatorPosition(position, pageSetEntity);

    }

    /**
     * @param position      要显示的页面在PageSetEntity中的位置
     * @param oldPosition   当前页面在PageSetEntity中的位置
     * @param pageSetEntity 当前PagerView所在的PageSet
     */
    @Override
    public void onIndicatorMove(int position, int oldPosition, PageSetEntity pageSetEntity) {
        emoticonsIndicatorView.moveIndicator(position, oldPosition, pageSetEntity);
    }

    /**
     * 工具栏表情分组被点击
     *
     * @param pageSetEntity
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        emoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * 输入框返回键被点击，收起功能区
     */
    @Override
    public void onBackKeyClick() {
        // Acts only while the panel area is showing. The flag stops the same back press from being
        // handled again in dispatchKeyEvent.
        if (funcLayout.isShown()) {
            backKeyPending = true;
            hideAllInputPanels();
        }
    }


    /**
     * 监听返回键，如果有表情布局，优先处理表情布局
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The switch checks only the key code, not the action, so both the down and the up event
        // of one back press pass through here.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (backKeyPending){
                    backKeyPending = false;
                    return true;
                }
                // When no panel is showing, the back case falls through to default and the event
                // goes to the superclass.
                if (funcLayout.isShown()) {
                    hideAllInputPanels();
                    return true;
                }
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getVoiceSign() {
        return voiceSign;
    }

    /**
     * Only the field is replaced; the click, back-key and touch listeners from the constructor
     * stay on the previous view.
     */
    public void setEtChat(EmoticonsEditText etChat) {
        this.etChat = etChat;
    }

    public ImageView getEmoticonBtn() {

        return btnEmoticon;
    }
    public ImageView getImageBtn() {

        return btnImage;
    }

    public ImageView getBtnVoice(){
        return btnVoice;
    }
    public EmoticonsFuncView getEmoticonsFuncView() {
        return emoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return emoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return emoticonsToolBarView;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_voice:
                // The voice panel opens only when RECORD_AUDIO is already granted. Otherwise a
                // permission request is sent, nothing opens, and the user must tap again.
                if(checkRecordPermission()) {
                    showFuncPanel(1);
                    // Toggles first and then sets the panel to softKeyboardHeight, the keyboard
                    // height kept by AutoHeightLayout, so the panel takes the keyboard's space.
                    setFuncViewHeight(softKeyboardHeight);
                }
                break;
            case R.id.btn_image:
                break;
            case R.id.btn_emoticon:
                showFuncPanel(6);
                setFuncViewHeight(softKeyboardHeight);
                break;
        }
    }

    /**
     * Returns true only if RECORD_AUDIO is already granted. Otherwise it asks the activity found
     * by ContextUtils to request it, with request code 110.
     */
    private boolean checkRecordPermission(){
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(ContextUtils.getActivity(getContext()), "语音功能需要开启系统录音权限才能正常使用",
                    110, Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }
}

/*
 * Bottom-sheet input dialog for a chat screen that collects one of three kinds of input: text with
 * emoticons, a voice recording, or a request to pick images. show stores the start mode and the
 * InputCallback, then shows the dialog; onViewCreated wires the emoticon keyboard, the voice panel
 * and the text filters, then fills in the stored hint and preset text. Nothing is handed back
 * while the dialog is open. Send and voice actions only record state and dismiss, and onDismiss
 * then reports either the voice clip or the text, with sendPending telling a real send from a
 * plain close.
 */
package com.jaltefen.yoco.activity.main.message.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.BaseBottomDialog;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.jaltefen.yoco.othermodules.keyboard.qq.VoiceView;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.common.widgets.toast.ToastManager;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class ChatInputDialog extends BaseBottomDialog implements FuncLayout.OnFuncKeyBoardListener {


    private Context context;
    private EmoticonsEditText editText;
    private QqEmoticonsKeyBoard keyboard;

    /**回调接口*/
    private InputCallback callback;

    /**记录语音录制*/
    private String voicePath;
    /**
     * Set together with voicePath by the voice panel; onDismiss reports a clip only when this is
     * above zero and the path is non-empty, then clears both.
     */
    private int voiceDuration;

    /**输入框模式 0：语音 1：键盘 2：表情输入*/
    private int inputMode;

    /**输入框默认text*/
    private String hintText ="";
    /**输入框默认值*/
    private String contentText="";

    /**需要发送的图片*/
    private List<ImageBean> imageList = new ArrayList<>();

    /**是否点击了发送*/
    private boolean sendPending = false;

    /**点击发送时要发送的内容*/
    private String pendingMessage;

    @Override
    public int getLayoutId() {
        return R.layout.popup_window_comment_input;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity, used for skin resources, toasts and the emoticon adapter, so those
        // calls need the dialog attached.
        context = getActivity();

        keyboard =  view.findViewById(R.id.root_view);
        // editText is the keyboard's own chat field, so editText and keyboard.getEtChat() refer to
        // the same view throughout.
        editText = keyboard.getEtChat();
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();

                // Runs on every edit, including the setText in setHintAndText, so the send button
                // style and the trailing-blank flags always describe the current text.
                updateSendButton();

                // Read by inputFilter on the next edit to reject a second trailing space or
                // newline.
                endsWithSpace = content.endsWith(" ");
                endsWithNewline = content.endsWith("\n");
            }
        });

        initKeyboard();

        // Runs after initKeyboard, so the preset text goes through the filters and the watcher,
        // and the send button starts in the right style.
        setHintAndText(hintText,contentText);
    }

    /**初始化键盘布局*/
    private void initKeyboard(){
        com.keyboard.utils.EmoticonsUtils.initEmoticonsEditText(keyboard.getEtChat());
        keyboard.setAdapter(com.keyboard.utils.EmoticonsUtils.getCommonAdapter(context, emoticonListener));
        keyboard.addOnFuncKeyBoardListener(this);

        ////////////////////    定制语音View    ////////////////////
        final VoiceView voiceView = new VoiceView(context);
        voiceView.setRecordingListener(new VoiceView.RecordingListener() {
            @Override
            public void onRecordFinished(String path, int durationInSeconds) {
                // The path and duration are stored 100 ms later on the view's handler, then the
                // dialog closes so that onDismiss reports the clip instead of text.
                voiceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voicePath = path;
                        voiceDuration = durationInSeconds;

                        dismissDialog();

                    }
                },100);
            }

            @Override
            public void onRecordingEnabledChanged(boolean pressed) {
                // The recording indicator is visible only while recording is enabled by a press.
                int v = pressed ? View.VISIBLE :View.GONE;
                keyboard.getVoiceSign().setVisibility(v);
            }
        });
        keyboard.addFuncView(1, voiceView);

        keyboard.getBtnVoice().setVisibility(View.VISIBLE);
        keyboard.getImageBtn().setVisibility(View.VISIBLE);

        /**设置输入框最大输入长度*/
        maxLength = 300;
        // inputFilter runs first and only warns or drops blanks; the LengthFilter then trims
        // whatever exceeds 300 characters, so the toast and the truncation happen on the same
        // edit.
        editText.setFilters(new InputFilter[] {inputFilter,new InputFilter.LengthFilter(maxLength) });
        keyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                onInputSizeChanged();
            }
        });

        /**发送按钮*/
        keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed; sendMessage does the blank check on a trimmed copy but
                // sends the untrimmed text.
                sendMessage(keyboard.getEtChat().getText().toString());
            }
        });

        /**选择图片*/
        keyboard.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks the emoticon button first, then asks the callback for the images still
                // allowed.
                keyboard.getEmoticonBtn().performClick();
                // Nine images in total are allowed: with 3 already in imageList the callback may
                // pick 6.
                callback.onPickImages(9 - imageList.size());

                EventTracker.onEvent(context,"event_cententdetail_click_comment_img_success");
            }
        });
        keyboard.setImageList(imageList);
        
        //根据设置，选择默认输入模式
        switch (inputMode){
            // Modes 0 and 2 click the voice or emoticon button and turn adjust-resize on; mode 1
            // clicks the text field and turns it off; any other value clicks nothing and leaves
            // the panels as laid out.
            case 0:
                //语音
                keyboard.getBtnVoice().performClick();
                setAdjustResize(true);
                break;
            case 1:
                //键盘
                keyboard.getEtChat().performClick();
                setAdjustResize(false);
                break;
            case 2:
                //表情
                keyboard.getEmoticonBtn().performClick();
                setAdjustResize(true);
                break;
        }
    }

    /**根据输入内容更新发送按钮，返回是否可发送*/
    private boolean updateSendButton() {
        // Uses the trimmed text, so a field holding only spaces or newlines keeps the disabled
        // style and returns false.
        boolean canSend = false;

        String content = editText.getText().toString().trim();
        if(!TextUtils.isEmpty(content)){
            //有内容了
            keyboard.getBtnSend().setBackground(SkinCompatResources.getDrawable(context, R.drawable.btn_bg_radius_12));
            keyboard.getBtnSend().setTextColor(SkinCompatResources.getColor(context,R.color.follow_btn_text_color));
            canSend = true;
        }else {
            keyboard.getBtnSend().setBackground(SkinCompatResources.getDrawable(context, R.drawable.btn_send_bg_disable));
            keyboard.getBtnSend().setTextColor(SkinCompatResources.getColor(context,R.color.send_btn_disable_text_color));
        }
        return canSend;
    }

    /**
     * Sending stores the message, marks the pending flag and closes, and the caller receives the
     * message in onDismiss.
     */
    private void sendMessage(String message){
        // A blank-only message does nothing and the dialog stays open.
        if(!TextUtils.isEmpty(message.trim())){
            sendPending = true;
            pendingMessage = message;
            // The message itself is handed over in onDismiss through onTextDismissed with sendPending
            // true.
            dismissDialog();
        }
    }

    /**
     * 当前内容是否以空格、换行结尾，用于过滤连续的空格和换行
     */
    boolean endsWithSpace;
    boolean endsWithNewline;
    /**
     * Set to 300 in initKeyboard before the filters are installed; inputFilter reads it only for
     * the toast limit.
     */
    private int maxLength = 0;
    private InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // destLen is the length kept outside the replaced range. With maxLength 300, a
            // 298-character text and a 5-character paste, 300 - 298 = 2 < 5, so the toast shows
            // and the LengthFilter then keeps only 2 characters.
            int destLen = dest.length() - (dend - dstart);

            if(maxLength - destLen < end - start){
                ToastManager.getInstance().show(context,"最长可输入" + maxLength + "个字");
            }

            // Drops a new space or newline typed at the end when the text already ends with one,
            // so runs of trailing blanks cannot be typed one key at a time. The flags are set in
            // afterTextChanged and describe the text's end, so they apply only when dend is there.
            if (dend == dest.length() && (endsWithSpace && source.toString().endsWith(" ")
                    ||endsWithNewline && source.toString().endsWith("\n"))) {

                return "";
            }
            // Returning null keeps the source text unchanged.
            return null;
        }
    };

    private void onInputSizeChanged() {
    }

    @Override
    public void onFuncPop(int height) {
        onInputSizeChanged();
    }

    @Override
    public void onFuncClose() {
        // Closing the function panel closes the whole dialog, which then reports the current text
        // through onDismiss with sendPending false.
        dismissDialog();
    }

    private void setHintAndText(String hintText,String text){

        editText.setHint(hintText);
        editText.setText(text);
        // Places the caret after the preset text.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Null or empty values become empty strings. These fields are read only in onViewCreated and
     * onDismiss, so a later call does not change a field already shown.
     */
    public void setContent(String hint,String preInput) {
        hintText = TextUtils.isEmpty(hint) ? "" : hint;
        contentText = TextUtils.isEmpty(preInput) ?"":preInput;

    }

    /**
     * @param mode 输入模式
     * @param hint 输入框预置显示
     * @param preInput 输入框预置内容
     * @param callback 回调接口
     */
    public void show(FragmentManager fragmentManager, int mode,String hint, String preInput,InputCallback callback) {
        //防止已添加事件后导致多次初始化
        if(!isAdded()){
            // The isAdded guard stops a second call, while the dialog is attached, from replacing
            // mode and callback or showing it again.
            this.inputMode = mode;
            this.callback = callback;

            //显示
            showDialog(fragmentManager);

            // Stored here and applied to the field by setHintAndText in onViewCreated; onDismiss
            // also hands hintText back to the callback.
            setContent(hint,preInput);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a callback nothing is reported and sendPending is not reset.
        if(callback != null){
            //录制了语音
            if(voiceDuration > 0 && !TextUtils.isEmpty(voicePath)){
                callback.onVoiceDismissed(voicePath,voiceDuration, editText.getText().toString(), hintText,false);

                // Cleared so that a later dismissal reports text again.
                voicePath = "";
                voiceDuration = 0;
            }else {
                //编辑了文字
                callback.onTextDismissed(sendPending ? pendingMessage : editText.getText().toString(), hintText,sendPending);
            }

            //重置下标志位
            sendPending = false;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void dismissDialog(){
        dismiss();
    }


    /**
     * Replaces the callback set by show, so the last one set receives the results.
     */
    public void setOnDismissListener(InputCallback callback) {
        this.callback = callback;
    }


    com.keyboard.interfaces.EmoticonClickListener emoticonListener = new com.keyboard.interfaces.EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            // The delete key removes through the library helper; an image-type emoticon is sent at
            // once as a message holding its image path; any other emoticon inserts its emoji or
            // content text at the cursor.
            if(isDel){
                com.keyboard.utils.EmoticonsUtils.delClick((EditText) keyboard.getEtChat());
            }else {
                if(o == null){
                    return ;
                }
                if(actionType == com.keyboard.common.Constants.EMOTICON_CLICK_IMAGE){
                    String content = null;
                    if(o instanceof com.keyboard.data.ImageInfo){
                        content = ((com.keyboard.data.ImageInfo) o).getImagePath();
                    }

                    // An image emoticon that is not an ImageInfo, or has no path, yields nothing
                    // and is ignored.
                    sendIfNotEmpty(content);
                }else {
                    String content = null;
                    //第1种添加emoji风格
                    if(o instanceof com.sj.emoji.EmojiBean){
                        content = ((com.sj.emoji.EmojiBean) o).emoji;
                    }else
                        //第2中添加emoji风格
                        if(o instanceof com.keyboard.data.ImageInfo){
                            content = ((com.keyboard.data.ImageInfo) o).getContent();
                        }

                    if(!TextUtils.isEmpty(content)){
                        // Inserts at the selection start without replacing any selected range, so
                        // a selection is kept after the new text.
                        int index = keyboard.getEtChat().getSelectionStart();
                        Editable editable = keyboard.getEtChat().getText();
                        editable.insert(index, content);
                    }
                }
            }
        }
    };

    private void sendIfNotEmpty(String text){
        if(!TextUtils.isEmpty(text)){
            sendMessage(text);
        }
    }

    /**
     * 输入框关闭及选择图片的回调
     */
    public interface InputCallback {

        /**
         * 输入框消失
         */
        void onTextDismissed(String preInput, String preHint,boolean sendPending);

        /**
         * maxSize is the number of images still allowed out of nine.
         */
        void onPickImages(int maxSize);

        /**
         * Audio Input
         */
        void onVoiceDismissed(String voicePath, int voiceDuration, String preInput, String preHint,boolean sendPending);
    }
}

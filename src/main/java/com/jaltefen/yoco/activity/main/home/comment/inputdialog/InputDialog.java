/*
 * Bottom input dialog for writing a comment with text and emoticons, and in mode 1 also images and
 * a recorded voice clip. Callers open it through showInput, which stores the mode, listener, hint
 * and text; onViewCreated later wires the keyboard widget, installs the mode's length filters and
 * applies the stored hint and text. The send button only marks the input as sent and dismisses.
 * The result comes from onDismiss, which passes the mode, current text, hint and sent flag to the
 * DismissListener. Image requests go out through onImageRequest and come back through addImages,
 * which shares imageList with the keyboard widget.
 */
package com.jaltefen.yoco.activity.main.home.comment.inputdialog;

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
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.jaltefen.yoco.othermodules.keyboard.qq.VoiceView;
import com.common.widgets.toast.ToastManager;
import com.keyboard.common.Constants;
import com.keyboard.data.ImageInfo;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.utils.EmoticonsUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入对话框
 */

public class InputDialog extends BaseBottomDialog implements FuncLayout.OnFuncKeyBoardListener {

    public interface DismissListener {
        // 输入模式、输入的文字、输入框提示、本次是否点击发送
        void onInputDismissed(int mode, String inputText, String hint, boolean isSubmit);

        /**
         * Receives how many more images may be picked, from a cap of nine.
         */
        void onImageRequest(int count);
    }

    private QqEmoticonsKeyBoard keyBoard;

    private EmoticonsEditText editText;

    private Context context;

    private int inputMode;

    private boolean showEmoticonPanel;

    private DismissListener dismissListener;

    /**
     * 输入框提示
     */
    private String hint = "";

    /**
     * 输入框初始文字
     */
    private String text = "";

    /**
     * 是否点击了发送按钮
     */
    private boolean sent = false;

    /**
     * Shared by reference with the keyboard widget through setImageList and appended to by
     * addImages; nothing here clears it.
     */
    private List<ImageBean> imageList = new ArrayList<>();

    /**
     * Set by the voice view when recording finishes; a voice clip enables send only when its
     * duration is positive.
     */
    private String voicePath = "";

    private int voiceDuration;

    /**
     * 最大输入文字长度，根据输入模式设置
     */
    private int maxLength = 0;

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

        context = getActivity();
        keyBoard = view.findViewById(R.id.root_view);
        editText = keyBoard.getEtChat();
        editText.requestFocus();

        // After each change, the send state is refreshed and the trailing space and newline flags
        // are recorded for lengthFilter, which checks them on the next edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                refreshSendState();
                if (text.endsWith(" ")) {
                    endsWithSpace = true;
                } else {
                    endsWithSpace = false;
                }
                if (text.endsWith("\n")) {
                    endsWithNewline = true;
                } else {
                    endsWithNewline = false;
                }
            }
        });
        setupKeyboard();
        // The hint and text stored by setHintAndText reach the field only here, once the view
        // exists.
        applyHintAndText(hint, text);
    }

    private void setupKeyboard() {
        EmoticonsUtils.initEmoticonsEditText(keyBoard.getEtChat());

        keyBoard.setAdapter(EmoticonsUtils.getCommonAdapter(context, emoticonListener));

        keyBoard.addOnFuncKeyBoardListener(this);

        // Mode 1 adds the voice panel, shows the voice and image buttons and sets a 300-character
        // limit. Mode 2 hides both buttons and sets a 48-character limit. Any other mode leaves
        // maxLength at 0 and installs no filters.
        if (inputMode == 1) {
            VoiceView voiceView = new VoiceView(context);
            if (!TextUtils.isEmpty(voicePath)) {
                voiceView.setData(voicePath);
            }
            voiceView.setRecordingListener(new VoiceView.RecordingListener() {
                @Override
                public void onRecordFinished(String path, int duration) {
                    voicePath = path;
                    voiceDuration = duration;
                    refreshSendState();
                }

                @Override
                public void onRecordingEnabledChanged(boolean enabled) {
                    // 显示或隐藏语音提示
                    keyBoard.getVoiceSign().setVisibility(enabled ? View.VISIBLE : View.GONE);
                }
            });
            keyBoard.addFuncView(1, voiceView);
            keyBoard.getBtnVoice().setVisibility(View.VISIBLE);

            keyBoard.getImageBtn().setVisibility(View.VISIBLE);
            maxLength = 300;
            // Filters run in array order: lengthFilter warns and blocks repeated trailing
            // whitespace, then LengthFilter truncates to maxLength.
            editText.setFilters(new InputFilter[]{lengthFilter, new InputFilter.LengthFilter(maxLength)});
        } else if (inputMode == 2) {
            // 仅支持文本留言
            keyBoard.getBtnVoice().setVisibility(View.GONE);

            // 文本留言不支持图片
            keyBoard.getImageBtn().setVisibility(View.GONE);

            maxLength = 48;
            editText.setFilters(new InputFilter[]{lengthFilter, new InputFilter.LengthFilter(maxLength)});
        }

        keyBoard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                onEditSizeChanged();
            }
        });

        keyBoard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(keyBoard.getEtChat().getText().toString());
            }
        });

        keyBoard.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoard.getEmoticonBtn().performClick();
                // The emoticon button is clicked first; then, with 3 images already chosen, this
                // asks for 9 - 3 = 6 more.
                dismissListener.onImageRequest(9 - imageList.size());
            }
        });

        keyBoard.setImageList(imageList);

        // showEmoticonPanel opens the emoticon panel at once; showInput also uses this flag to
        // keep the keyboard from being forced open.
        if (showEmoticonPanel) {
            keyBoard.getEmoticonBtn().performClick();
        }
    }

    /**
     * @return 本次是否可以发送
     */
    private boolean refreshSendState() {
        // 发送按钮变灰条件：文字为空 && 图片列表为空 && 音频为空
        if (TextUtils.isEmpty(editText.getText().toString().trim()) && imageList.size() <= 0
                && (TextUtils.isEmpty(voicePath) || voiceDuration <= 0)) {
            // Send is disabled only when all three inputs are empty: the trimmed text is blank,
            // there are no images, and there is no voice path or the duration is not positive. For
            // example, text "  " with one image still enables send.
            keyBoard.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg_disable);
            return false;
        } else {
            keyBoard.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg);
            return true;
        }
    }

    private void sendText(String text) {
        // Sending only sets sent and dismisses; onDismiss then reads the edit text and hands it to
        // the listener.
        if (refreshSendState()) {
            sent = true;
            dismiss();
        }
    }

    private void sendImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // An emoticon image click goes through the same gate as the send button, so it
            // dismisses only when something is sendable.
            sendText("[img]" + imagePath);
        }
    }

    private void onEditSizeChanged() {
    }

    public List<ImageBean> getImageList() {
        return imageList;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void addImages(List<ImageBean> data) {
        // Requires keyBoard, which is set in onViewCreated; the added images are pushed back to
        // the widget and can enable send.
        imageList.addAll(data);
        keyBoard.setImageList(imageList);
        refreshSendState();
    }

    @Override
    public void onFuncPop(int height) {
        onEditSizeChanged();
    }

    @Override
    public void onFuncClose() {
        dismiss();
    }

    EmoticonClickListener emoticonListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text from the edit field and a null item is ignored. An
            // image-type click goes to sendImagePath; otherwise the emoji text or image content is
            // inserted at the cursor.
            if (isDelBtn) {
                EmoticonsUtils.delClick((EditText) keyBoard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_IMAGE) {
                    if (o instanceof ImageInfo) {
                        sendImagePath(((ImageInfo) o).getImagePath());
                    }
                } else {
                    String content = null;
                    if (o instanceof com.sj.emoji.EmojiBean) {
                        content = ((com.sj.emoji.EmojiBean) o).emoji;
                    } else if (o instanceof ImageInfo) {
                        content = ((ImageInfo) o).getContent();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // Insertion goes at the selection start through the Editable, so the
                        // installed input filters see it like typed text.
                        int index = keyBoard.getEtChat().getSelectionStart();
                        Editable editable = keyBoard.getEtChat().getText();
                        editable.insert(index, content);
                    }
                }
            }
        }
    };

    private void applyHintAndText(String hint, String text) {
        editText.setHint(hint);
        editText.setText(text);
        // Moves the cursor to the end of the initial text.
        editText.setSelection(editText.getText().toString().length());
    }

    public void setHintAndText(String hint, String text) {
        // Null or empty values become "", so applyHintAndText always gets a non-null string.
        if (TextUtils.isEmpty(hint)) {
            this.hint = "";
        } else {
            this.hint = hint;
        }

        if (TextUtils.isEmpty(text)) {
            this.text = "";
        } else {
            this.text = text;
        }
    }


    public void showInput(FragmentManager fm, int inputMode, boolean showEmoticonPanel, String hint, String text, DismissListener listener) {
        this.inputMode = inputMode;
        this.dismissListener = listener;
        this.showEmoticonPanel = showEmoticonPanel;
        // The emoticon-panel flag also sets adjustResize, so the keyboard is not forced visible
        // while the emoticon panel opens.
        setAdjustResize(showEmoticonPanel);
        showDialog(fm);
        // setHintAndText only stores the values; they are applied when onViewCreated runs after
        // the show transaction is carried out.
        setHintAndText(hint, text);
    }

    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // dataLen is the length left after removing the replaced range. With maxLength 48, 46
            // characters and 5 inserted, 48 - 46 = 2 < 5, so the toast shows and LengthFilter then
            // keeps 2.
            int dataLen = (dest.length() - (dend - dstart));
            if (maxLength - dataLen < (end - start)) {
                ToastManager.getInstance().show(context, "最长可输入" + maxLength + "个字");
            }
            // Returns "" to drop an insertion at the end of the text that adds a space after a
            // trailing space, or a newline after a trailing newline; null keeps the source
            // unchanged.
            return dend == dest.length() && (endsWithSpace && source.toString().endsWith(" ") || endsWithNewline && source.toString().endsWith("\n")) ? "" : null;
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // sent is reset after reporting, so the next showing starts unsent; it stays set if no
        // listener is attached.
        if (dismissListener != null) {
            dismissListener.onInputDismissed(inputMode, editText.getText().toString(), hint, sent);
            sent = false;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        // Only the underlying Dialog is dismissed, and only while it is showing; that dismissal
        // still reaches onDismiss above through the DialogFragment's dismiss listener.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * Set by the TextWatcher from the text's last character and read by lengthFilter.
     */
    boolean endsWithSpace = false;

    boolean endsWithNewline = false;

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}

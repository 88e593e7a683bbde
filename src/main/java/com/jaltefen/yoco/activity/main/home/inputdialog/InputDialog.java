/*
 * Bottom input dialog built around the emoticon keyboard view in its layout, which supplies the
 * edit text and the send button. Callers use showInput, which stores the listener and options,
 * shows the fragment and then records the initial and hint texts. onViewCreated later wires the
 * text watcher and the keyboard and fills the field. Typed text and sticker images both go through
 * sendMessage, which records the content, sets sent and dismisses. onDismiss reports either the
 * sent text or whatever is left in the field, together with initialText and the sent flag.
 */
package com.jaltefen.yoco.activity.main.home.inputdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;

public class InputDialog extends BaseBottomDialog implements FuncLayout.OnFuncKeyBoardListener {
    private EmoticonsEditText editText;
    private Context context;
    /**
     * This is the prefix treated as pre-filled. The watcher clears it to empty once the user
     * deletes one character from it.
     */
    private String initialText = "";
    private String hintText = "";
    /**
     * Set only by sendMessage; onDismiss uses it to choose between sentText and the field's
     * current text.
     */
    private boolean sent = false;
    private String sentText = "";
    private QqEmoticonsKeyBoard keyboard;
    /**
     * Copied in showInput; initKeyboard reads it to open the emoticon panel.
     */
    private boolean showEmoticons;

    private DismissListener dismissListener;

    @Override
    public int getLayoutId() {
        return R.layout.popup_window_comment_input;
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        // The layout's root view is the keyboard itself, so every other control comes from its
        // getters.
        keyboard = view.findViewById(R.id.root_view);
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
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so leading and trailing spaces do not count in the
                // comparisons below.
                String consumptionTxt = s.toString().trim();
                // Deleting one character from a pre-filled text wipes it whole. With an
                // initialText of 4 characters, a backspace that leaves 3 clears both the field and
                // initialText. An empty initialText gives -1, which never matches. The setText
                // call re-enters this watcher with empty text, which only disables the button.
                if (consumptionTxt.length() == initialText.length() - 1) {
                    editText.setText("");
                    consumptionTxt = "";
                    initialText = "";
                }
                if (TextUtils.isEmpty(consumptionTxt) || consumptionTxt.equals(initialText)) { //没有输入或者是提示文字
                    keyboard.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg_disable);
                } else { //输入有内容
                    keyboard.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg);
                }
            }
        });
        // This needs keyboard, editText and context, which are assigned just above.
        initKeyboard();
        // This passes hintText (the caller's current text), and the colored span covers at most
        // its first initialText.length() characters.
        setContentText(hintText);
    }

    /**
     * 初始化底部键盘
     */
    private void initKeyboard() {
        // 绑定数据
        com.keyboard.qq.QqEmoticonsUtils.initEmoticonsEditText(keyboard.getEtChat());
        keyboard.setAdapter(com.keyboard.qq.QqEmoticonsUtils.getCommonAdapter(context, chatListener));
        // 底部栏按钮事件
        keyboard.addOnFuncKeyBoardListener(this);
        keyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                refreshLayout();
            }
        });
        keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is sent; sendMessage rejects only an empty string.
                sendMessage(keyboard.getEtChat().getText().toString());
            }
        });
        //直接切换到表情输入
        if (showEmoticons) {
            // This simulates a tap on the emoticon button, so the panel opens as if the user had
            // chosen it.
            keyboard.getEmoticonBtn().performClick();
        }
    }

    //******************************* 界面逻辑 start ******************************************


    private void sendMessage(String content) {
        // The content argument is checked. Sending keeps the content, sets the flag and
        // dismisses; the caller receives the content in onDismiss.
        if (!TextUtils.isEmpty(content)) {
            sentText = content;
            sent = true;
            dismiss();
        }
    }

    private void sendImage(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            // A sticker is sent as text: an "[img]" marker followed by the path. It then takes the
            // same send-and-dismiss path as typed text.
            sendMessage("[img]" + imgPath);
        }
    }

    private void refreshLayout() {
    }

    @Override
    public void onFuncPop(int layoutHeight) {
        refreshLayout();
    }

    @Override
    public void onFuncClose() {
        // Closing the function panel closes the whole dialog too.
        dismiss();
    }

    private void setContentText(String text) {
        // The span end is initialText's length, capped at the text's length so setSpan never
        // throws.
        int start = Math.min(initialText.length(), text.length());
        // For example, an initialText of 5 characters and text "abcde hi" color the first 5
        // characters. An empty initialText gives 0, and the text is set without a span.
        if (start > 0) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_bar_txt_color));
            spannableString.setSpan(foregroundColorSpan, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            editText.setText(spannableString);
        } else {
            editText.setText(text);
        }
        // The cursor moves to the end, so typing continues after the pre-filled text.
        editText.setSelection(editText.getText().toString().length());
    }

    //******************************* 界面逻辑 end ******************************************

    /**
     * 设置提示文字内容
     */
    public void setInitialTexts(String initialText, String hintText) {
        // Null becomes empty, so the length() calls in the watcher and setContentText never meet
        // null.
        this.initialText = TextUtils.isEmpty(initialText) ? "" : initialText;
        this.hintText = TextUtils.isEmpty(hintText) ? "" : hintText;
    }

    /**
     * 显示键盘页面
     */
    public void showInput(FragmentManager fragmentManager, boolean showEmoticons, String initialText, String hintText, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.showEmoticons = showEmoticons;
        // In emoticon mode the window only resizes. Otherwise the base class also forces the soft
        // keyboard to stay visible.
        setAdjustResize(showEmoticons);
        showDialog(fragmentManager);
        // This runs after showDialog but still before onViewCreated reads these fields, because
        // show commits the fragment transaction asynchronously.
        setInitialTexts(initialText, hintText);
    }

    /**
     * 发送聊天消息、贴图、表情监听回调
     */
    com.keyboard.interfaces.EmoticonClickListener chatListener = new com.keyboard.interfaces.EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            if (isDel) {
                // A delete click removes from the chat field through the library helper; o is not
                // used.
                com.keyboard.qq.QqEmoticonsUtils.delClick((EditText) keyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // An image click sends at once and dismisses. Any other click inserts text at the
                // cursor and keeps the dialog open.
                if (actionType == com.keyboard.common.Constants.EMOTICON_CLICK_IMAGE) {
                    if (o instanceof com.keyboard.data.ImageInfo) {
                        com.keyboard.data.ImageInfo sticker = (com.keyboard.data.ImageInfo) o;
                        sendImage(sticker.getImagePath());
                    }
                } else {
                    String content = null;
                    if (o instanceof com.sj.emoji.EmojiBean) {
                        com.sj.emoji.EmojiBean emoji = (com.sj.emoji.EmojiBean) o;
                        content = emoji.emoji;
                    } else if (o instanceof com.keyboard.data.ImageInfo) {
                        com.keyboard.data.ImageInfo sticker = (com.keyboard.data.ImageInfo) o;
                        content = sticker.getContent();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // Content is inserted at the selection start, so a selected range is not
                        // replaced.
                        int index = keyboard.getEtChat().getSelectionStart();
                        Editable editable = keyboard.getEtChat().getText();
                        editable.insert(index, content);
                    }
                }
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // When nothing was sent, the current field text is reported with isSuccess false, so
            // the caller still receives unsent input.
            dismissListener.onInputResult(sent ? sentText : editText.getText().toString(), initialText, sent);
        }
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onInputResult(String inputText, String initialText, boolean isSuccess);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        // A dialog that is not yet created or already hidden is left alone. Dismissing the Dialog
        // directly still leads to onDismiss above, because DialogFragment listens for it.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * Replaces the listener that showInput stored.
     */
    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}

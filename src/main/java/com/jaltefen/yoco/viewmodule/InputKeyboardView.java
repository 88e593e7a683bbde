/*
 * Bottom bar linking a detail page to an InputDialog that is created on first use and kept. Clicks
 * go to the host through InputKeyboardListener: the comment field opens the dialog when the host
 * allows it, the count scrolls to comments, and the share icon goes to the host. Typed text is
 * kept as a draft between openings and mirrored into the bar. Picked images come back through the
 * host activity, which must pass them to setImgList while the same dialog still exists. clearInput
 * drops both the draft and the dialog.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;

import java.util.List;

/**
 * The bottom bar of a detail page: the comment field (text, voice and images through InputDialog),
 * the comment count, the collect state and the share button.
 */
public class InputKeyboardView extends LinearLayout implements View.OnClickListener {

    /** request code of the image picker; the host activity hands the result to setImgList */
    private static final int PICK_IMAGE_REQUEST = 111;

    private TextView commentEdt;
    private TextView commentCountTxt;
    private ImageView collectionImg;

    /**
     * Set by setValues. While it is null, updateCollectionView shows the unselected icon.
     */
    private VideoInfoBean videoInfo;
    private InputKeyboardListener listener;
    private InputDialog inputDialog;
    /**
     * Text from the last dialog session, handed back to the dialog when it reopens.
     */
    private String draft = "";

    public InputKeyboardView(Context context) {
        this(context, null);
    }

    public InputKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_input_keyboard, this, true);
        commentEdt = findViewById(R.id.comment_edt);
        commentCountTxt = findViewById(R.id.comment_count_txt);
        collectionImg = findViewById(R.id.collection_img);
        commentEdt.setOnClickListener(this);
        commentCountTxt.setOnClickListener(this);
        findViewById(R.id.share_img).setOnClickListener(this);
    }

    public void setViewListener(InputKeyboardListener listener) {
        this.listener = listener;
    }

    public void setValues(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
        // Concatenating with "" makes the call use the CharSequence overload of setText, not the
        // int resource-id one.
        commentCountTxt.setText(videoInfo.getVcommentcount() + "");
        updateCollectionView();
    }

    public void updateCollectionView() {
        // Reads the flag from the held bean, so after that flag changes this must be called again
        // to refresh the icon. Only iscollect == 1 selects it.
        collectionImg.setImageResource(videoInfo != null && videoInfo.getIscollect() == 1
                ? R.mipmap.home_details_tab_collection_selected : R.mipmap.home_details_tab_collection);
    }

    /** images picked for the comment (the picker's result) */
    public void setImgList(List<ImageBean> imgList) {
        // Images that arrive while no dialog is held, for example after clearInput, are dropped.
        if (inputDialog != null) {
            inputDialog.addImages(imgList);
        }
    }

    /** after a comment was posted */
    public void clearInput() {
        draft = "";
        commentEdt.setText("");
        // The next showInputDialog builds a new InputDialog, so voice and images held by the old
        // one are no longer reached.
        inputDialog = null;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored, including the share icon.
        if (listener == null) {
            return;
        }
        if (v == commentEdt) {
            if (listener.isCommentAllowed()) {
                showInputDialog();
            }
        } else if (v == commentCountTxt) {
            listener.scrollToComments();
        } else {
            listener.onShareClick();
        }
    }

    private void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog();
        }
        // The view must be inflated with a FragmentActivity context. A wrapped context throws
        // ClassCastException here.
        final FragmentActivity activity = (FragmentActivity) getContext();
        // The current hint and draft are passed in, so the dialog opens with the saved text.
        inputDialog.showInput(activity.getSupportFragmentManager(), 1, false, commentEdt.getHint() + "", draft, new InputDialog.DismissListener() {
            @Override
            public void onInputDismissed(int mode, String inputText, String hint, boolean isSubmit) {
                // Every dismissal, submitted or not, saves the text as the draft and shows it in
                // the bar. On submit, voice and images are read from the same dialog instance.
                draft = inputText;
                commentEdt.setText(inputText);
                if (isSubmit) {
                    listener.onCommentSubmitted(inputText, inputDialog.getVoicePath(), inputDialog.getVoiceDuration(), inputDialog.getImageList());
                }
            }

            @Override
            public void onImageRequest(int count) {
                // Opens the picker from the activity for at most count images with
                // PICK_IMAGE_REQUEST. The result arrives in that activity's onActivityResult, not
                // in this view.
                new ImagePicker()
                        .pickType(ImagePickType.MULTI)
                        .maxNum(count)
                        .needCamera(true)
                        .cachePath(PostDetailActivity.TAKE_PHOTO_DIR)
                        .doCrop(null)
                        .displayer(new GlideImageDisplayer())
                        .start(activity, PICK_IMAGE_REQUEST);
            }
        });
    }

    public interface InputKeyboardListener {
        void onCommentSubmitted(String text, String audioPath, int audioSeconds, List<ImageBean> images);

        void onShareClick();

        void scrollToComments();

        boolean isCommentAllowed();
    }
}

/*
 * Shows a dismissable dialog built from dialog_new_user and reports a press of its button to a
 * listener supplied by the caller. show inflates the layout, binds it through ViewHolder, opens an
 * AlertDialog and wires the close image and the button. dismiss closes the dialog only if one was
 * created and is still showing.
 */
package com.jaltefen.yoco.activity.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;

public class NewUserDialog {

    private Context context;
    private AlertDialog dialog;
    /**
     * Called after the dialog closes when the button is pressed. It is used without a null check,
     * so it must not be null.
     */
    private OnConfirmListener listener;

    public NewUserDialog(Context context, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user, null);
        final ViewHolder holder = new ViewHolder(view);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Set after show() because AlertDialog sets up its own content when first shown, which
        // would replace a view set earlier.
        dialog.getWindow().setContentView(view);

        holder.mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.mDialogBtn1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    class ViewHolder {
        @BindView(R.id.dialog_title_txt)
        TextView mDialogTitleTxt;
        @BindView(R.id.dialog_msg_txt)
        TextView mDialogMsgTxt;
        @BindView(R.id.dialog_btn1_btn)
        Button mDialogBtn1Btn;
        @BindView(R.id.content_layout)
        RelativeLayout mContentLayout;
        @BindView(R.id.dialog_new_version_img)
        ImageView mDialogNewVersionImg;
        @BindView(R.id.close_img)
        ImageView mCloseImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    interface OnConfirmListener {
        void onConfirm();
    }
}

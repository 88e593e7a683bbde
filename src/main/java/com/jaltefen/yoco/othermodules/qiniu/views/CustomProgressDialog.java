/*
 * Wraps an AlertDialog that shows an upload message, a percentage progress bar and an item count.
 * show() inflates the layout, binds the ViewHolder and builds the dialog; before that, the setters
 * that touch views do nothing, except setMessage, which keeps its text in a field that show()
 * applies. Dismissing or cancelling resets the bar to zero, and a cancel is also passed to the
 * listener set through setOnCancelListener.
 */
package com.jaltefen.yoco.othermodules.qiniu.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;

public class CustomProgressDialog {

    private Context context;

    private AlertDialog dialog;

    private DialogInterface.OnCancelListener cancelListener;

    private ViewHolder viewHolder;

    private CharSequence message;

    public CustomProgressDialog(Context context) {
        this.context = context;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload, null);
        viewHolder = new ViewHolder(view);
        // Reapplies a message set before show(), since the holder did not exist then.
        setMessage(message);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // The back key can cancel the dialog, but touching outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (!isShowing()) {
            dialog.show();
        }
        // The content view is set only after show(), because AlertDialog installs its own layout
        // when first shown and would replace one set earlier.
        dialog.getWindow().setContentView(view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetProgress();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                resetProgress();
                // The listener is read at cancel time, so it can be set before or after show().
                if (cancelListener != null) {
                    cancelListener.onCancel(dialogInterface);
                }
            }
        });
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (viewHolder != null) {
            viewHolder.mMessageTxt.setText(message);
        }
    }

    private void resetProgress() {
        if (viewHolder != null) {
            viewHolder.mPregress.setProgress(0);
            viewHolder.mProgressTxt.setText("0%");
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Progress 42 sets the bar to 42 and the label to "42%"; calls made before show() are dropped.
     */
    public void setProgress(int progress) {
        if (viewHolder != null) {
            viewHolder.mPregress.setProgress(progress);
            viewHolder.mProgressTxt.setText(progress + "%");
        }
    }

    /**
     * For example, (3, 10) shows "3/10".
     */
    public void setNumProgress(int progress, int total) {
        if (viewHolder != null) {
            viewHolder.mNumTxt.setText(progress + "/" + total);
        }
    }

    static class ViewHolder {
        @BindView(R.id.message_txt)
        TextView mMessageTxt;
        @BindView(R.id.pregress)
        ProgressBar mPregress;
        @BindView(R.id.progress_txt)
        TextView mProgressTxt;
        @BindView(R.id.num_txt)
        TextView mNumTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

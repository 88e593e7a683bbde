/*
 * Shows a non-cancelable custom dialog announcing a new app version, with a title, an HTML message
 * and two buttons. The caller constructs it with the texts, sets the button listeners, then calls
 * show, which inflates the layout, binds the ViewHolder, creates and shows an AlertDialog and puts
 * the layout in its window. dismiss hides the dialog only if it is currently showing.
 */
package com.jaltefen.yoco.activity.startpage;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;

public class CheckVersionDialog {

    private Context context;
    private String title;
    private String message;
    private String btn1Text;
    private String btn2Text;
    private int status;
    private AlertDialog alertDialog;

    /**
     * Both listeners are read only inside show, so they must be set before show; setting them
     * afterwards leaves the buttons without them.
     */
    private View.OnClickListener btn1OnClickListener, btn2OnClickListener;


    public CheckVersionDialog(Context context, String title, String message, String btn1Text, String btn2Text, int status) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.btn1Text = btn1Text;
        this.btn2Text = btn2Text;
        this.status = status;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_version, null);
        ViewHolder holder = new ViewHolder(view);

        alertDialog = new AlertDialog.Builder(context).create();
        // Back key and outside taps are both disabled, so the dialog closes only through code such
        // as a button listener calling dismiss.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // The window's content is replaced after show, so the standard AlertDialog content is
        // swapped for the inflated layout.
        alertDialog.getWindow().setContentView(view);

        // The version string passed as title is appended to a fixed label, not shown on its own.
        holder.dialogTitleTxt.setText("新版本升级" + title);
        // Concatenating "" turns a null message into the text "null" rather than passing null to
        // Html.fromHtml; the same applies to both button labels.
        holder.dialogMsgTxt.setText(Html.fromHtml(message + ""));
        holder.dialogBtn1Btn.setText(btn1Text + "");

        // Without a listener the button still shows but does nothing, and the non-cancelable
        // dialog cannot be closed by the user.
        if (btn1OnClickListener != null) {
            holder.dialogBtn1Btn.setOnClickListener(btn1OnClickListener);
        }
        holder.dialogBtn2Btn.setText(btn2Text + "");
        if (btn2OnClickListener != null) {
            holder.dialogBtn2Btn.setOnClickListener(btn2OnClickListener);
        }
    }

    public void dismiss() {
        // Calling dismiss before show, or after the dialog is already gone, does nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setBtn1OnClickListener(View.OnClickListener btn1OnClickListener) {
        this.btn1OnClickListener = btn1OnClickListener;
    }

    public void setBtn2OnClickListener(View.OnClickListener btn2OnClickListener) {
        this.btn2OnClickListener = btn2OnClickListener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, matched by the
     * resource ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.close_img)
        ImageView closeImg;
        @BindView(R.id.dialog_title_txt)
        TextView dialogTitleTxt;
        @BindView(R.id.dialog_new_version_img)
        ImageView dialogNewVersionImg;
        @BindView(R.id.dialog_msg_txt)
        TextView dialogMsgTxt;
        @BindView(R.id.dialog_btn1_btn)
        Button dialogBtn1Btn;
        @BindView(R.id.dialog_btn2_btn)
        Button dialogBtn2Btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

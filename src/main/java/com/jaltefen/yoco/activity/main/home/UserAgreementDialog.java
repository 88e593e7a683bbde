/*
 * Shows a blocking user-agreement dialog whose message ends in a tappable link, and records
 * acceptance in user preferences. show inflates dialog_user_agreement, opens an AlertDialog that
 * cannot be cancelled and dims the screen behind it. It styles the last 15 characters of the
 * message as a bold link to the agreement page and wires two buttons: one saves a preference and
 * closes the dialog, the other exits the app. dismiss closes the dialog only when it exists and is
 * showing.
 */
package com.jaltefen.yoco.activity.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;

public class UserAgreementDialog {

    private Context context;
    private AlertDialog dialog;

    public UserAgreementDialog(Context context) {
        this.context = context;
    }

    public void show() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        final ViewHolder holder = new ViewHolder(view);

        dialog = new AlertDialog.Builder(context).create();
        // Neither the back key nor an outside touch closes it, so the user must choose one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        // Content is set after show() because AlertDialog installs its own layout when first
        // shown.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.9 darkens the screen behind the dialog strongly. The dim amount takes effect with
        // FLAG_DIM_BEHIND, which is added below.
        params.dimAmount = 0.9f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.dialog_tips_user_agreement));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - 15, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_black_title)), builder.length() - 15, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // If the map has no "useragree" entry, string concatenation turns the null into
                // the text "null".
                bundle.putString("URL", "" + AppConfig.getUrlMap().get("useragree"));
                ActivityNavigator.getInstance().startActivity(context, WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.text_color_black_title));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        }, builder.length() - 15, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mDialogMsgTxt.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        holder.mDialogMsgTxt.setMovementMethod(LinkMovementMethod.getInstance());
        holder.mDialogMsgTxt.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明

        holder.mDialogBtn1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the preference. The other path exits the app without
                // saving it.
                PreferencesHelper.getUserPreferences(context).edit().putString("is_show_user_agreement_dialog", "203").apply();
                dismiss();
            }
        });
        holder.mDialogBtn2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits through MyApplication rather than dismissing; the dialog is not closed
                // first.
                MyApplication.getInstance().exitApp();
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
        @BindView(R.id.dialog_btn2_btn)
        Button mDialogBtn2Btn;
        @BindView(R.id.content_layout)
        RelativeLayout mContentLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

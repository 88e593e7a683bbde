/*
 * Shows a non-cancelable dialog with a progress bar and, once shown, downloads the given version's
 * APK through DownloadManager, updating a message, the bar and a percent text from download
 * callbacks. An error turns the message into a tap-to-retry control that restarts the same
 * download. On completion the dialog closes, the installer is launched with the downloaded file
 * and the app exits. show must bind the holder before the download starts, because every callback
 * writes into it.
 */
package com.jaltefen.yoco.activity.startpage;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.checkversion.CheckVersionResBean;
import com.jaltefen.yoco.othermodules.download.DownloadManager;
import com.jaltefen.yoco.util.ContextUtils;

public class DownloadDialog {

    private Context context;
    private CheckVersionResBean versionInfo;
    private AlertDialog dialog;

    /**
     * Set in show and used by download callbacks; null until show runs.
     */
    private ViewHolder holder;

    public DownloadDialog(Context context, CheckVersionResBean versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_version_download, null);
        holder = new ViewHolder(view);

        dialog = new AlertDialog.Builder(context).create();
        // Neither back key nor outside taps close it; only completion calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        // Started only after holder is bound and the dialog is visible, since callbacks update
        // holder's views.
        startDownload(versionInfo.getApkurl(), versionInfo.getVersion());

    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void startDownload(String apkurl, String version) {

        DownloadManager.getInstance().configure(apkurl, version)
                .setCallback(new DownloadManager.DownloadCallback() {

                    @Override
                    public void onPending() {
                        holder.msgTxt.setText("正在下载，请稍后...");
                    }

                    @Override
                    public void onProgress(int soFarBytes, int totalBytes) {
                        // Float division, then times 100 and truncated: 512 of 2048 bytes gives
                        // 0.25, then 25. With totalBytes 0 the quotient is NaN or infinite, and
                        // the int cast gives 0 or Integer.MAX_VALUE.
                        int progress = (int) ((Float.valueOf(soFarBytes) / Float.valueOf(totalBytes)) * 100);
                        holder.pregress.setProgress(progress);
                        holder.progressTxt.setText(progress + "%");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        holder.msgTxt.setText("下载出错，点击重试");
                        holder.msgTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener removes itself before retrying, so one tap starts
                                // one new download; a later error attaches it again.
                                v.setOnClickListener(null);
                                // Reconfigures the manager with the same URL and version and a
                                // fresh callback.
                                startDownload(versionInfo.getApkurl(), versionInfo.getVersion());
                            }
                        });
                    }

                    // Warnings, retries and pauses leave the dialog unchanged.
                    @Override
                    public void onWarn(String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void onRetry(int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onCompleted(String path) {
                        dismiss();
                        // Installs from the path reported by the manager, using the downloader
                        // library's application context, then exits the app.
                        ContextUtils.installApk(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), path);
                        MyApplication.getInstance().exitApp();
                    }
                })
                .setInstallOnComplete(false)
                .start();
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, matched by the
     * annotated ids.
     */
    static class ViewHolder {

        @BindView(R.id.msg_txt)
        TextView msgTxt;
        @BindView(R.id.progress_txt)
        TextView progressTxt;
        @BindView(R.id.pregress)
        ProgressBar pregress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

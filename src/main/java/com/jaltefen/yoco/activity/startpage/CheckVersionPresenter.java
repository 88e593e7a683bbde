/*
 * Asks the server for the latest app version and, by the status it returns, clears the stored
 * version flag, prompts the user, downloads the APK silently or with a notification, offers to
 * install a cached APK, or forces an update. The caller learns the check is over through
 * checkVersionView.onGuideFinish, called on request errors, on a null result and in most branches.
 * State is shared through user preferences under has_new_version and new_version_name, and through
 * apkPath, rebuilt on each response. Dialog button handlers are static methods that receive the
 * presenter explicitly.
 */
package com.jaltefen.yoco.activity.startpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.checkversion.CheckVersionResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.download.DownloadManager;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.toast.ToastManager;

import java.io.File;

import org.json.JSONObject;

public class CheckVersionPresenter extends BasePresenter {

    private Context context;
    private GuideFinishListener checkVersionView;
    /**
     * Expected location of this version's downloaded APK; reset on every successful response.
     */
    private String apkPath;
    /**
     * True when the check runs from the start page: then it stays quieter, with no up-to-date
     * toast and silent Wi-Fi downloads instead of some prompts.
     */
    private boolean isStartPage;

    public CheckVersionPresenter(Context context, GuideFinishListener checkVersionView, boolean isStartPage) {
        this.context = context;
        this.checkVersionView = checkVersionView;
        this.isStartPage = isStartPage;

    }

    public void checkVersion() {

        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object; all outcomes come back through the callback
        // below.
        RequestManager.getInstance().post(context, "checkVersion", "checkVersion", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                CheckVersionResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), CheckVersionResBean.class);
                if (resBean != null) {
                    // For version V this yields the cache path plus separator plus YOCO_V.apk, the
                    // name checked below to detect an already finished download.
                    apkPath = FileUtils.getCachePath() + File.separator + "YOCO_" + resBean.getVersion() + ".apk";
                    switch (resBean.getStatus()) {
                        // 不存在新版本
                        case 1:
                            // An empty string records that no newer version exists.
                            PreferencesHelper.getUserPreferences(context).edit().putString("has_new_version", "").commit();
                            checkVersionView.onGuideFinish();
                            if (!isStartPage) {
                                ToastManager.getInstance().show(context, "当前版本已经是最新");
                            }
                            break;
                        // 需要静默升级
                        case 2:
                            PreferencesHelper.getUserPreferences(context).edit().putString("has_new_version", resBean.getVersion()).commit();
                            // With a cached APK the install dialog is shown and onGuideFinish is
                            // left to that dialog's callback.
                            if (FileUtils.fileExists(apkPath)) {
                                showInstallDialog(resBean, apkPath);
                            } else {
                                if (isStartPage) {
                                    if (ContextUtils.isWifi(context)) {
                                        // Off Wi-Fi on the start page nothing is downloaded; the
                                        // version is still recorded in has_new_version.
                                        downloadBackground(resBean.getApkurl(), resBean.getVersion());
                                    }
                                } else {
                                    // 弹升级确认提示框
                                    showNewVersionDialog(resBean);
                                }
                                // Reached whether or not a dialog was shown, so off the start page
                                // the guide finishes while the new version dialog is still open.
                                checkVersionView.onGuideFinish();
                            }
                            break;
                        // 需要升级
                        case 3:
                            PreferencesHelper.getUserPreferences(context).edit().putString("has_new_version", resBean.getVersion()).commit();
                            if (FileUtils.fileExists(apkPath)) {
                                showInstallDialog(resBean, apkPath);
                            } else {
                                // 上次提示过的版本，直接后台下载
                                String newVersionName = PreferencesHelper.getUserPreferences(context).getString("new_version_name", "");
                                // True only on the start page for a version already stored in
                                // new_version_name, meaning it was prompted before; then it
                                // downloads silently on Wi-Fi. Otherwise the version is stored and
                                // the dialog shown, so the next start-page check of the same
                                // version skips the prompt.
                                if (!TextUtils.isEmpty(newVersionName) && newVersionName.equals(resBean.getVersion()) && isStartPage) {
                                    if (ContextUtils.isWifi(context)) {
                                        downloadBackground(resBean.getApkurl(), resBean.getVersion());
                                    }
                                    checkVersionView.onGuideFinish();
                                } else {
                                    PreferencesHelper.getUserPreferences(context).edit().putString("new_version_name", resBean.getVersion()).commit();
                                    // onGuideFinish is not called here; the dialog's button
                                    // handlers call it.
                                    showNewVersionDialog(resBean);
                                }
                            }
                            break;
                        // 需要强制升级
                        case 4:
                            // This branch never calls onGuideFinish itself; the flow continues
                            // only through the forced dialog, which either downloads and installs
                            // or exits the app.
                            showMustUpdateDialog(resBean);
                            break;
                        default:
                            // Unknown status codes simply end the check.
                            checkVersionView.onGuideFinish();
                            break;
                    }
                } else {
                    checkVersionView.onGuideFinish();
                }
            }

            @Override
            public void onRequestError(int i, String s) {
                // Any request error or failure still ends the check, so the caller proceeds
                // without a version result.
                checkVersionView.onGuideFinish();
            }

            @Override
            public void onRequestFailed() {
                checkVersionView.onGuideFinish();
            }
        });
    }

    // 询问是否立即安装
    private void showInstallDialog(final CheckVersionResBean resBean, final String apkPath) {
        // Non-cancelable, so the dialog closes only through one of its two buttons.
        DialogManager.getInstance().reset(context)
                .setMessage("已在wifi环境下为您下载最新版本v" + resBean.getVersion() + "，是否安装?")
                .setButtons("取消", "安装")
                .setCancelOnTouchOutside(false)
                .setCancelable(false)
                .setListener(new DialogClickListener() {
                    @Override
                    public void onPositiveClick(String dialogTag) {
                        // This callback leaves the app running and lets the guide continue; the
                        // cached APK stays for a later start.
                        checkVersionView.onGuideFinish();
                    }

                    @Override
                    public void onNegativeClick(String dialogTag) {
                        ContextUtils.installApk(MyApplication.getInstance(), apkPath);
                        // The app exits right after handing the APK to the installer.
                        MyApplication.getInstance().exitApp();
                    }
                }).show();
    }

    private void showNewVersionDialog(final CheckVersionResBean resBean) {

        // The new version dialog gets upgrade-now and later labels; status is passed through but
        // unused by the dialog.
        CheckVersionDialog versionDialog = new CheckVersionDialog(context, resBean.getVersion(), resBean.getDescription(), "立即升级", "以后再说", resBean.getStatus());
        versionDialog.setBtn1OnClickListener(NewVersionConfirmListener.create(this, versionDialog, resBean));
        versionDialog.setBtn2OnClickListener(NewVersionCancelListener.create(this, versionDialog, resBean));
        versionDialog.show();

    }

    static void onNewVersionConfirm(CheckVersionPresenter presenter, CheckVersionDialog versionDialog, CheckVersionResBean resBean, View view) {
        // Shows a toast, closes the dialog, starts a download that installs on completion, then
        // finishes the guide without waiting for the download.
        ToastManager.getInstance().show(presenter.context, "已在状态栏开始下载");
        versionDialog.dismiss();
        presenter.downloadWithNotification(resBean.getApkurl(), resBean.getVersion());
        presenter.checkVersionView.onGuideFinish();
    }

    static void onNewVersionCancel(CheckVersionPresenter presenter, CheckVersionDialog versionDialog, CheckVersionResBean resBean, View view) {
        versionDialog.dismiss();
        // Declining still downloads silently, but only on the start page and on Wi-Fi, so the next
        // start can offer the cached APK.
        if (ContextUtils.isWifi(presenter.context) && presenter.isStartPage) {
            presenter.downloadBackground(resBean.getApkurl(), resBean.getVersion());
        }
        presenter.checkVersionView.onGuideFinish();
    }

    //强制更新
    private void showMustUpdateDialog(final CheckVersionResBean resBean) {

        // Same dialog as the optional update, but the second button exits, leaving no way to
        // continue with the old version.
        CheckVersionDialog versionDialog = new CheckVersionDialog(context, resBean.getVersion(), resBean.getDescription(), "立即升级", "退出", resBean.getStatus());
        versionDialog.setBtn1OnClickListener(MustUpdateConfirmListener.create(this, versionDialog, resBean));
        versionDialog.setBtn2OnClickListener(MustUpdateExitListener.create(versionDialog));
        versionDialog.show();
    }

    static void onMustUpdateConfirm(CheckVersionPresenter presenter, CheckVersionDialog versionDialog, CheckVersionResBean resBean, View view) {
        versionDialog.dismiss();
        // The guide is not finished here; DownloadDialog downloads, installs and exits the app on
        // completion.
        new DownloadDialog(presenter.context, resBean).show();
    }

    static void onMustUpdateExit(CheckVersionDialog versionDialog, View view) {
        versionDialog.dismiss();
        MyApplication.getInstance().exitApp();
    }

    // 静默下载，下载完成后也不会弹通知安装，再次打开应用时弹框询问是否安装
    private void downloadBackground(String apkurl, String version) {
        // Starts only when getTaskId returns 0; otherwise the manager keeps its current task and
        // nothing new starts.
        if (DownloadManager.getInstance().getTaskId() == 0) {
            DownloadManager.getInstance().configure(apkurl, version)
                    .setInstallOnComplete(false).start();
        }
    }

    // 开始下载，下载完成后自动弹通知安装
    private void downloadWithNotification(String apkurl, String version) {
        // Any task the manager reports is cancelled first, so a silent download is replaced by
        // this notifying one.
        if (DownloadManager.getInstance().getTaskId() != 0) {
            DownloadManager.getInstance().cancel();
        }

        // 开始下载，并在下载完成后弹通知安装
        DownloadManager.getInstance().configure(apkurl, version)
                .setInstallOnComplete(true).start();
    }
}

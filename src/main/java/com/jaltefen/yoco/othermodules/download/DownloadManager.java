package com.jaltefen.yoco.othermodules.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.FileUtils;
import com.common.log.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;

/**
 * content:下载管理器
 */


public class DownloadManager {

    private static DownloadManager instance;

    private int taskId = 0;

    private String url;
    private String versionName;
    private String filePath;
    private DownloadCallback callback;
    private DownloadListener downloadListener;
    private final FileDownloadNotificationHelper<DownloadNotification> notifications = new FileDownloadNotificationHelper<>();
    private boolean installOnComplete = false;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {

    }

    public DownloadManager configure(String url, String versionName) {
        this.url = url;
        this.versionName = versionName;
        this.filePath = FileUtils.getCachePath() + File.separator + "YOCO_" + versionName + ".apk";
        this.downloadListener = new DownloadListener(this.notifications);
        return instance;
    }

    public DownloadManager setCallback(DownloadCallback callback) {
        this.callback = callback;
        return instance;
    }

    public DownloadManager setInstallOnComplete(boolean installOnComplete) {
        this.installOnComplete = installOnComplete;
        return instance;
    }

    public int getTaskId() {
        return taskId;
    }

    public void cancel() {
        if (taskId != 0) {
            FileDownloader.a().a(taskId);
            taskId = 0;
        }
    }

    public void start() {
        taskId = FileDownloader.a()
                .a(url)
                .a(filePath)
                .a(downloadListener)
                .c();
    }

    private class DownloadListener extends FileDownloadNotificationListener {

        public DownloadListener(FileDownloadNotificationHelper notificationHelper) {
            super(notificationHelper);
        }

        @Override
        protected BaseNotificationItem a(BaseDownloadTask task) {
            return new DownloadNotification(task.e(), "YOCO_v" + versionName, "",false,"");
        }

        @Override
        public void b(BaseDownloadTask task) {
            super.b(task);
        }

        @Override
        public void c(BaseDownloadTask task) {
            super.c(task);
        }

        @Override
        protected boolean a(BaseDownloadTask task, BaseNotificationItem baseNotificationItem) {
            return true;
        }

        @Override
        protected boolean d(BaseDownloadTask task) {
            return !installOnComplete;
        }

        @Override
        protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.a(task, soFarBytes, totalBytes);
            LogUtils.error("DDD pending...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (callback!=null){
                callback.onPending();
            }
        }

        @Override
        protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.b(task, soFarBytes, totalBytes);
            LogUtils.error("DDD progress...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (callback!=null){
                callback.onProgress(soFarBytes,totalBytes);
            }
        }

        @Override
        protected void a(BaseDownloadTask task, Throwable ex) {
            super.a(task, ex);
            LogUtils.error("DDD error..." + ex.getMessage());
            if (callback!=null){
                callback.onError(ex);
            }
        }

        @Override
        protected void a(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.a(task, etag, isContinue, soFarBytes, totalBytes);
            if (callback!=null){
                callback.onWarn(etag,isContinue,soFarBytes,totalBytes);
            }
        }

        @Override
        protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.c(task, soFarBytes, totalBytes);
            if (callback!=null){
                callback.onRetry(soFarBytes,totalBytes);
            }
        }

        @Override
        protected void e(BaseDownloadTask task) {
            super.e(task);
            LogUtils.error("DDD completed...");
            if (callback!=null){
                callback.onCompleted(task.l());
            }
            if (installOnComplete) {
                new DownloadNotification(task.e(), "下载完成", "点击安装", true, task.l()).a(false);
            }
        }

        @Override
        protected void f(BaseDownloadTask task) {
            super.f(task);
            if (callback!=null){
                callback.onPaused();
            }
        }
    }

    public class DownloadNotification extends BaseNotificationItem {

        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;

        private DownloadNotification(int id, String title, String desc, boolean install, String filePath) {
            super(id, title, desc);
            NotificationManager manager = null;
            NotificationChannel mChanel = null;
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mChanel = new NotificationChannel(id + "", title,
                        NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(mChanel);
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), id + "");
            } else {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            }
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setContentTitle(f())
                    .setContentText(desc)
                    .setSmallIcon(R.mipmap.app_logo);

            if (install) {
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    mChanel.setImportance(NotificationManager.IMPORTANCE_LOW);
                }
                Intent intent = ContextUtils.getInstallIntent(FileDownloadHelper.getAppContext(), filePath);
                pendingIntent = PendingIntent.getActivity(FileDownloadHelper.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);// 更新所有Intent的数据
                builder.setContentIntent(pendingIntent);
            }
        }

        @Override
        public void a(boolean isComplete, int status, boolean isPendingADD) {
            String desc = g();
            switch (status) {
                case 1:
                    desc += "正在连接...";
                    break;

                case 6:
                    desc += "开始下载...";
                    break;

                case 3:
                    desc += "正在下载...";
                    break;

                case -2:
                    desc += "暂停下载";
                    break;

                case -3:
                    desc += "下载完成";
                    break;

                case -1:
                    desc += "下载出错！";
                    break;

                case 5:
                    desc += "正在重试...";
                    break;
                case -4:
                    desc += " warn";
                    break;
            }

            builder.setContentTitle(f())
                    .setContentText(desc);
            if (isComplete) {
                builder.setTicker(desc);
            }

            builder.setProgress(this.e(), this.d(),
                    !isPendingADD);

            this.b().notify(this.c(), builder.build());
            if (status == -1) {
                NotificationManager notificationManager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
        }

    }

    public interface DownloadCallback {
        void onPending();

        void onProgress(int currentBytes, int totalBytes);

        void onCompleted(String filePath);

        void onWarn(String etag, boolean isContinue, int currentBytes, int totalBytes);

        void onError(Throwable ex);

        void onPaused();

        void onRetry(int currentBytes, int totalBytes);
    }

}

/*
 * Singleton that downloads one APK build through FileDownloader into the cache directory.
 * configure must run before start: it sets the URL and target path and builds the
 * DownloadListener. start stores the returned task id, which cancel uses to pause the task. The
 * listener first lets its superclass update the notification and then forwards each download event
 * to the optional DownloadCallback. With installOnComplete set, progress notifications are shown,
 * and on completion a notification is posted whose tap opens the installer for the downloaded
 * file.
 */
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

    /**
     * Created lazily by getInstance; the private constructor means no other instance can exist.
     */
    private static DownloadManager instance;

    /**
     * Id returned by FileDownloader on start; 0 means nothing is running or cancel has already
     * reset it.
     */
    private int taskId = 0;

    private String url;
    private String versionName;
    private String filePath;
    private DownloadCallback callback;
    private DownloadListener downloadListener;
    /**
     * Shared by every DownloadListener that configure creates, so notifications for all tasks go
     * through one helper.
     */
    private final FileDownloadNotificationHelper<DownloadNotification> notifications = new FileDownloadNotificationHelper<>();
    /**
     * Also decides whether progress notifications appear at all, because disableNotification
     * returns its negation.
     */
    private boolean installOnComplete = false;

    /**
     * The synchronized recheck makes two threads that race on the first call still end up with the
     * same manager.
     */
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

    /**
     * Example: versionName "2.1" gives <cache>/YOCO_2.1.apk. Each call replaces the listener, and
     * the previous one stays attached only to a task that is already running.
     */
    public DownloadManager configure(String url, String versionName) {
        this.url = url;
        this.versionName = versionName;
        this.filePath = FileUtils.getCachePath() + File.separator + "YOCO_" + versionName + ".apk";
        this.downloadListener = new DownloadListener(this.notifications);
        // Returns instance rather than this; they are the same object, and returning it allows
        // chained calls.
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

    /**
     * Resetting taskId to 0 makes a second cancel, or a cancel before start, do nothing.
     */
    public void cancel() {
        if (taskId != 0) {
            FileDownloader.getImpl().pause(taskId);
            taskId = 0;
        }
    }

    /**
     * Uses the url, filePath and downloadListener left by the last configure call; each start
     * creates a new task and overwrites taskId.
     */
    public void start() {
        taskId = FileDownloader.getImpl()
                .create(url)
                .setPath(filePath)
                .setListener(downloadListener)
                .start();
    }

    /**
     * Note the mapping to the callback: connected calls onWarn, paused calls onRetry, and warn
     * calls onPaused.
     */
    private class DownloadListener extends FileDownloadNotificationListener {

        public DownloadListener(FileDownloadNotificationHelper notificationHelper) {
            super(notificationHelper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // The title is built from the configured version, e.g. "YOCO_v2.1", with an empty
            // description and no install action.
            return new DownloadNotification(task.getId(), "YOCO_v" + versionName, "",false,"");
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem baseNotificationItem) {
            return true;
        }

        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            // Returns true when installOnComplete is false, so downloads without auto-install run
            // without progress notifications.
            return !installOnComplete;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            LogUtils.error("DDD pending...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (callback!=null){
                callback.onPending();
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            LogUtils.error("DDD progress...soFarBytes/totalBytes=" + soFarBytes + "/" + totalBytes);
            if (callback!=null){
                callback.onProgress(soFarBytes,totalBytes);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable ex) {
            super.error(task, ex);
            LogUtils.error("DDD error..." + ex.getMessage());
            if (callback!=null){
                callback.onError(ex);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (callback!=null){
                callback.onWarn(etag,isContinue,soFarBytes,totalBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (callback!=null){
                callback.onRetry(soFarBytes,totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            LogUtils.error("DDD completed...");
            if (callback!=null){
                // task.getPath() is the filePath that start passed to setPath.
                callback.onCompleted(task.getPath());
            }
            if (installOnComplete) {
                // A new item with the same id, so notify replaces the progress notification with
                // one that opens the installer when tapped.
                new DownloadNotification(task.getId(), "下载完成", "点击安装", true, task.getPath()).show(false);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            if (callback!=null){
                callback.onPaused();
            }
        }
    }

    /**
     * Builds the notification once, in either a progress form (install false) or an install-ready
     * form (install true) for the file at filePath.
     */
    public class DownloadNotification extends BaseNotificationItem {

        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;

        private DownloadNotification(int id, String title, String desc, boolean install, String filePath) {
            super(id, title, desc);
            NotificationManager manager = null;
            NotificationChannel mChanel = null;
            // API 26 and later need a channel; the task id as a string serves as channel id and
            // the title as channel name.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mChanel = new NotificationChannel(id + "", title,
                        NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(mChanel);
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), id + "");
            } else {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            }
            // Ongoing, so the user cannot swipe it away while it is posted.
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setSmallIcon(R.mipmap.app_logo);

            // The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so it reuses any
            // existing one with that code and replaces its extras with this install intent.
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
        public void show(boolean isComplete, int status, boolean isPendingADD) {
            String desc = getDesc();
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

            builder.setContentTitle(getTitle())
                    .setContentText(desc);
            if (isComplete) {
                builder.setTicker(desc);
            }

            // Shows a determinate bar only when isPendingADD is true; e.g. total 1000 and sofar
            // 250 draws a quarter-full bar.
            builder.setProgress(this.getTotal(), this.getSofar(),
                    !isPendingADD);

            this.getManager().notify(this.getId(), builder.build());
            // An error status cancels every notification of the app, including the one just
            // posted.
            if (status == -1) {
                NotificationManager notificationManager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
        }

    }

    /**
     * Receives the download events forwarded by DownloadListener; any callback can be left unset,
     * because each call is guarded against null.
     */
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

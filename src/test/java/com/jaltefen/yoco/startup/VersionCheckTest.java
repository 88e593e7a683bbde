package com.jaltefen.yoco.startup;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.setting.AboutActivity;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;
import com.jaltefen.yoco.othermodules.download.DownloadManager;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Version check and update, at start and from the settings screen, against the server's version rows
 * (the app sends version code 131; a test adds a newer row with the status the server then answers).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VersionCheckTest {

    /**
     * The tests run by name. forcedUpdateOpensTheDownloadDialog must sort before
     * silentUpdateOnWifiGoesHome, so renaming either can change which download FileDownloader
     * still holds as finished.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Permissions granted; free space on disk and FileDownloader's own service bound (Robolectric has neither by itself). */
    @Before
    public void grantAndBind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers 1000 blocks as total, free and available, so the download finds room on disk.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // FileDownloader binds its separate-process service. Handing Robolectric this binder lets
        // that bind connect in the test's own process.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void dropNewerVersions() {
        // Removes every row above the app's 131, so each test starts with only the server's own
        // rows.
        server.store().delete("versions", v -> v.getIntValue("versioncode") > 131);
    }

    private static void newVersion(int status) {
        JSONObject row = new JSONObject();
        // 140 is above the app's 131, so the server answers with this row, and the @After removes
        // it.
        row.put("versioncode", 140);
        row.put("version", "1.4.0");
        row.put("status", status);
        row.put("description", "新增夜间模式");
        row.put("apkfile", "YOCO_1.4.0.apk");
        server.store().table("versions").add(row);
        // The download fetches this file by the apkfile name.
        server.store().putFile("YOCO_1.4.0.apk", "apk bytes of 1.4.0".getBytes(StandardCharsets.UTF_8));
    }

    private static StartPageActivity start() {
        return Robolectric.buildActivity(StartPageActivity.class).setup().get();
    }

    /** The update dialog the version check shows (CheckVersionDialog), once it is shown. */
    private static Dialog versionDialog() {
        return waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The button id tells the version dialog apart from the install prompt and the
            // download dialog.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_btn1_btn) != null ? dialog : null;
        });
    }

    private static void assertOpensHome(StartPageActivity start) {
        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Status 3: the optional dialog with the new version; "later" goes on to home; the next start doesn't ask again. */
    @Test
    public void optionalUpdateAsksOncePerVersion() {
        newVersion(3);
        StartPageActivity first = start();
        Dialog dialog = versionDialog();
        assertEquals("新版本升级1.4.0", ((TextView) dialog.findViewById(R.id.dialog_title_txt)).getText().toString());
        assertEquals("新增夜间模式", ((TextView) dialog.findViewById(R.id.dialog_msg_txt)).getText().toString());
        dialog.findViewById(R.id.dialog_btn2_btn).performClick();
        assertOpensHome(first);
        // "Later" stores the offered version. The next start finds it stored and skips the dialog.
        assertEquals("1.4.0", PreferencesHelper.getUserPreferences(first).getString("has_new_version", null));

        // Cleared so any dialog seen below can only come from the second start.
        ShadowDialog.reset();
        StartPageActivity second = start();
        assertOpensHome(second);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Status 4: the forced dialog; "exit" closes the app without going home. */
    @Test
    public void forcedUpdateExitLeavesTheApp() {
        newVersion(4);
        StartPageActivity start = start();
        Dialog dialog = versionDialog();
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.dialog_btn2_btn)).getText().toString());
        dialog.findViewById(R.id.dialog_btn2_btn).performClick();
        assertTrue(start.isFinishing());
        // Exit finishes the start page without opening home.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /**
     * Status 4, "update now": the download dialog opens, the file arrives from the server and the installer is
     * started. (The methods run by name, so this download comes before the silent one of the same file: FileDownloader
     * keeps a finished task in its static state and would report no second download.)
     */
    @Test
    public void forcedUpdateOpensTheDownloadDialog() {
        newVersion(4);
        StartPageActivity start = start();
        versionDialog().findViewById(R.id.dialog_btn1_btn).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.findViewById(R.id.pregress) != null && download.isShowing());
        // its words stand on the layout's own light ground, as the window is transparent
        android.graphics.drawable.Drawable ground = ((android.view.View) download.findViewById(R.id.msg_txt).getParent()).getBackground();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white), ((android.graphics.drawable.ColorDrawable) ground).getColor());
        // A non-zero task id shows the download was queued.
        assertTrue(DownloadManager.getInstance().getTaskId() != 0);
        // While the download runs, the start page neither goes home nor closes.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
        // The installer is started once the file has arrived, and only then does the start page
        // finish.
        Intent install = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(install.getData().toString().endsWith("YOCO_1.4.0.apk"));
        assertTrue(start.isFinishing());
        // a bar, not a spinner, filled as far as the percentage beside it says (FileDownloader may report no progress for so small a file)
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.pregress);
        String percent = ((TextView) download.findViewById(R.id.progress_txt)).getText().toString();
        assertTrue(percent, !bar.isIndeterminate() && (percent.isEmpty() || percent.equals(bar.getProgress() + "%")));
    }

    /** Status 2 on Wi-Fi: no dialog, a silent download, and start-up goes on to home. */
    @Test
    public void silentUpdateOnWifiGoesHome() {
        newVersion(2);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is what lets a status 2 update download without asking.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StartPageActivity start = start();
        assertOpensHome(start);
        assertNull(ShadowDialog.getLatestDialog());
        // The silent path stores the version as well.
        assertEquals("1.4.0", PreferencesHelper.getUserPreferences(start).getString("has_new_version", null));
    }

    /** A downloaded file of the new version: the install prompt; "install" hands the file to the installer and exits. */
    @Test
    public void cachedFileAsksToInstall() throws Exception {
        newVersion(3);
        File apk = new File(FileUtils.getCachePath(), "YOCO_1.4.0.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // One byte under the right name in the cache path is enough to count as downloaded.
            out.write(1);
        }
        StartPageActivity start = start();
        AlertDialog prompt = waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
        });
        assertEquals("安装", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the installer intent gets started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("YOCO_1.4.0.apk"));
        assertTrue(start.isFinishing());
        // Deleted so tests that run later by name find no cached file.
        apk.delete();
    }

    /**
     * From the settings screen: no newer version gives the "latest" toast; a silent update (status 2) asks there,
     * and "update now" starts the download. At start, an answer with a status the code does not know goes on like
     * "no update".
     */
    @Test
    public void settingsCheckAndUnknownStatus() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.check_version_layout).performClick();
        // The toast comes after the server's answer, so this waits for it.
        waitFor(() -> "当前版本已经是最新".equals(ShadowToast.getTextOfLatestToast()));

        newVersion(2);
        about.findViewById(R.id.check_version_layout).performClick();
        versionDialog().findViewById(R.id.dialog_btn1_btn).performClick();
        assertEquals("已在状态栏开始下载", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadManager.getInstance().getTaskId() != 0);
        // Clears the status 2 row by hand, so the status 7 row below is the only newer one.
        dropNewerVersions();
        // Cleared so a leftover dialog from the settings check is not taken for one shown at
        // start.
        ShadowDialog.reset();

        newVersion(7);
        StartPageActivity start = start();
        assertOpensHome(start);
        assertNull(ShadowDialog.getLatestDialog());
    }
}

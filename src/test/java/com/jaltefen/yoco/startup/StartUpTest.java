package com.jaltefen.yoco.startup;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Start-up: permissions denied, IMEI and notch flag, the first fix, a deep link to the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The user refuses every permission; the device id stands for the IMEI and start-up still reaches home; so it
     * does when location was granted before and only phone state is asked.
     */
    @Test
    public void deniedPermissionsStillOpenHome() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "android-id-1");
        org.robolectric.android.controller.ActivityController<StartPageActivity> started = Robolectric.buildActivity(StartPageActivity.class).setup();
        StartPageActivity start = started.get();
        assertEquals(4, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // the system's permission screen was started first
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        start.onRequestPermissionsResult(4, PERMISSIONS, denied);

        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        SharedPreferences device = PreferencesHelper.getDevicePreferences(start);
        assertEquals("android-id-1", device.getString("IMEI", null));
        // no notch under Robolectric: the flag is stored empty
        assertEquals("", device.getString("is_notch_screen", null));
        // once destroyed, the start page is no longer held in the application's list of open screens
        started.pause().stop().destroy();
        Field open = com.jaltefen.yoco.base.MyApplication.class.getDeclaredField("activities");
        open.setAccessible(true);
        assertFalse(((List<?>) open.get(com.jaltefen.yoco.base.MyApplication.getInstance())).contains(start));

        // location granted earlier: only phone state is asked, and start-up reaches home whether it is denied or granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[1], PERMISSIONS[2]);
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
            assertEquals(1, shadowOf(again).getLastRequestedPermission().requestedPermissions.length);
            shadowOf(again).getNextStartedActivity();
            again.onRequestPermissionsResult(4, new String[]{PERMISSIONS[0]}, new int[]{result});
            Intent home = waitFor(() -> shadowOf(again).getNextStartedActivity());
            assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        }
    }

    /**
     * The AMap client never reports a fix under Robolectric, so the start page's listener is handed a fix the way
     * the client would hand it: a failed fix saves nothing, the first good one saves province and city (and stops
     * the client).
     */
    @Test
    public void firstFixSavesProvinceAndCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Field field = StartPageActivity.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        AMapLocationListener listener = (AMapLocationListener) field.get(start);

        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        listener.onLocationChanged(failed);
        SharedPreferences user = PreferencesHelper.getUserPreferences(start);
        assertFalse(user.contains("user_provice"));

        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        listener.onLocationChanged(fix);
        assertEquals("广东省", user.getString("user_provice", null));
        assertEquals("深圳市", user.getString("user_city", null));
    }

    /**
     * A deep link's query (a push payload) goes with start-up to the home page, which opens its target;
     * a link with an empty query opens only the home page.
     */
    @Test
    public void deepLinkQueryRoutesFromHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        String payload = "{\"type\":2,\"id\":7,\"data\":{\"pid\":10100,\"did\":\"103\"}}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yoco://open?" + Uri.encode(payload)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // a browser resolves the link through the manifest's filters
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, found.size());
        assertEquals(StartPageActivity.class.getName(), found.get(0).activityInfo.name);
        link.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class, link).setup().get();
        Intent home = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(payload, home.getStringExtra("PushResBean"));

        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        Intent target = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("103", target.getStringExtra("VID"));

        StartPageActivity bare = Robolectric.buildActivity(StartPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yoco://open?"))).setup().get();
        Intent plainHome = waitFor(() -> shadowOf(bare).getNextStartedActivity());
        assertNull(plainHome.getStringExtra("PushResBean"));
        HomePageActivity plainPage = Robolectric.buildActivity(HomePageActivity.class, plainHome).setup().get();
        assertNull(shadowOf(plainPage).getNextStartedActivity());
    }
}

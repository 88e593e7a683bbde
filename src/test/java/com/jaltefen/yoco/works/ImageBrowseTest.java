/*
 * Drives the full-screen image browser under Robolectric against a stub server that is started
 * once for the class. The test opens the activity with two image addresses and the starting index
 * 1, then checks the counter and the pager position. It then long-presses the shown page and picks
 * save from the popup. The test passes once the shadow content resolver has recorded an insert
 * under the media store's external images address.
 */
package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A work's images full screen, opened as ImageBrowseActivity.start opens them (the image addresses and the tapped index). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowseTest {

    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last, so image addresses built from its base URL stay valid throughout.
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

    @Test
    public void browsesTheImagesAndSavesOne() {
        // Granted on the shadow application before the activity is built, so any permission check
        // made while saving finds both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(server.baseUrl() + "/files/work101_1.png", server.baseUrl() + "/files/work101_2.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putStringArrayListExtra("PHOTO_PATH", paths).putExtra("index", 1);
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView counter = root.findViewById(R.id.selected_txt);
        // Index 1 of a two-image list shows as "2/2", so the counter is one-based over the list
        // size.
        assertEquals("2/2", counter.getText().toString());
        ViewPager pager = root.findViewById(R.id.browseViewPager);
        assertEquals(1, pager.getCurrentItem());

        // The supplier yields null while the pager has no attached children; once pages exist, its
        // last attached child is the view that gets long-pressed.
        View page = waitFor(() -> pager.getChildCount() > 0 ? pager.getChildAt(pager.getChildCount() - 1) : null);
        page.performLongClick();
        latestPopup().findViewById(R.id.save_txt).performClick();
        // the page's picture goes to the media store's images
        waitFor(() -> shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .anyMatch(i -> i.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
    }
}

package com.jaltefen.yoco;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app as a user does: the stand-in API server on 127.0.0.1, then the launcher under Robolectric with its
 * permissions granted; the start page checks the version with the server and opens the home page, whose feed comes
 * from the server. Prints what the tabs show and saves target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * Static: one server shared by the class, started before its tests and stopped after them.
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
    public void startOpensHomeWithTheServersFeed() throws Exception {
        // Granted before the launcher starts, so it goes on without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The start page opens the next screen only after the server answers, hence the wait.
        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the start page sent, so it gets the same extras.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        View root = home.getWindow().getDecorView();
        List<String> videoTitles = new ArrayList<>();
        // Only type 1 works are videos. Any of their titles on screen shows the feed came from
        // this server.
        server.store().find("works", w -> w.getIntValue("type") == 1).forEach(w -> videoTitles.add(w.getString("vtitle")));
        List<String> shown = waitFor(() -> {
            List<String> texts = texts(root);
            return texts.stream().anyMatch(videoTitles::contains) ? texts : null;
        });
        System.out.println("[app] home page shows: " + shown);

        // Texts were found, so layout has happened. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The folder may already exist; the result is not needed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(shown.stream().anyMatch(videoTitles::contains));
        // 首页 starts shown as the selected tab, the others not
        int selected = ((TextView) root.findViewById(R.id.tab_recommend_txt)).getCurrentTextColor();
        assertNotEquals(selected, ((TextView) root.findViewById(R.id.tab_follow_txt)).getCurrentTextColor());
        // the game manager and the floating feedback button say what they do
        assertTrue(shown.toString(), shown.containsAll(List.of("管理", "反馈")));
    }
}

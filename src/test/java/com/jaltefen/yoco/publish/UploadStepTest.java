/*
 * Proves through the feedback screen the upload step that comments, albums, profile and cover
 * share. Two picked images are added tile by tile, the text is set and send is tapped. Each image
 * then shows its own numbered upload dialog. The test waits for the server's feedback row and
 * checks that its keys name files whose bytes match the originals, in pick order.
 */
package com.jaltefen.yoco.publish;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The upload step shared by comments, albums, profile, cover and feedback, proven once through feedback: each
 * picked image goes to the server's /upload with the token from getUpLoadToken while the upload dialog shows,
 * and the keys the server answers are sent on with the feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadStepTest {

    /**
     * One server per test, holding the store that the feedback row and uploaded files are read
     * back from.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A logged-in user is needed because the feedback carries the user's id.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000002");
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts clean.
        server.stop();
    }

    /** Clicks the tile at the position of the feedback's image row (the last one adds an image). */
    static void clickTile(RecyclerView row, int position) {
        // Measured and laid out by hand so that the row's tiles exist as child views; the position
        // picks the tile.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        row.getChildAt(position).findViewById(R.id.img).performClick();
    }

    @Test
    public void feedbackUploadsItsImagesAndSendsTheKeys() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView images = (RecyclerView) screen.findViewById(R.id.feed_back_recycler_view);
        String first = ReleasePostTest.imageFile("f1.png", 30, 30);
        String second = ReleasePostTest.imageFile("f2.png", 60, 20);
        // With no images the add tile sits at position 0; after one pick it moves to position 1.
        clickTile(images, 0);
        ReleasePostTest.pick(screen, first);
        clickTile(images, 1);
        ReleasePostTest.pick(screen, second);

        ((EditText) screen.findViewById(R.id.feed_back_edt)).setText("发帖页偶尔卡顿");
        // Send starts the uploads; the first dialog is read straight away, before the feedback row
        // exists.
        screen.findViewById(R.id.title_right_btn).performClick();

        Dialog upload = ShadowDialog.getLatestDialog();
        // The counter reads (1/2) while the first of the two images uploads.
        assertEquals("正在上传图片(1/2)...", ((TextView) upload.findViewById(R.id.message_txt)).getText().toString());
        // Waits for the row, which the server stores only once both uploads have finished and the
        // feedback is sent.
        JSONObject feedback = waitFor(() -> server.store().first("feedbacks", f -> true));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("发帖页偶尔卡顿", feedback.getString("cont"));
        assertEquals(2, feedback.getIntValue("uid"));
        JSONArray keys = feedback.getJSONArray("images");
        assertEquals(2, keys.size());
        // Byte-for-byte equality shows each key names its own image and that key order follows
        // pick order.
        assertArrayEquals(Files.readAllBytes(Paths.get(first)), server.store().file(keys.getString(0)));
        assertArrayEquals(Files.readAllBytes(Paths.get(second)), server.store().file(keys.getString(1)));
        // the second image had its own upload dialog
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.message_txt) != null
                && "正在上传图片(2/2)...".equals(((TextView) d.findViewById(R.id.message_txt)).getText().toString())));
    }
}

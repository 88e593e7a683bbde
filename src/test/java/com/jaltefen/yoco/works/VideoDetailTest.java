package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static com.jaltefen.yoco.works.WorksTestSupport.typeAndSend;
import static com.jaltefen.yoco.works.WorksTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.jaltefen.yoco.othermodules.keyboard.qq.VoiceView;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** A video work's detail (videodetail1), opened as the mine comment list and the push messages open it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The extras CommentFragment.openVideoDetail puts. */
    static Intent videoIntent(String vid) {
        Bundle param = new Bundle();
        param.putString("vid", vid);
        param.putString("commentId", "");
        param.putInt("scrollState", 0);
        param.putBoolean("isAnim", false);
        return new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtras(param);
    }

    @Test
    public void detailPlaysShowsCommentsAndQuestionsAndTakesCommentsAndQuestions() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        // the chat account the login screen signs in as well (an answer is also sent to the asker as a chat message)
        JMessageClient.login("YOCO_1", "YOCO_1", new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, videoIntent("102")).setup().get();
        View root = activity.getWindow().getDecorView();

        // the work, its comment and its question from the server; the player plays its source
        waitForText(root, "这枪法可以");
        assertTrue(texts(root).contains("决赛圈一打三"));
        assertTrue(texts(root).stream().anyMatch(s -> s.contains("用的什么灵敏度？")));
        PLVideoTextureView player = root.findViewById(R.id.video_texture_view);
        waitFor(() -> player.getPlayerState() == PlayerState.PLAYING);
        assertTrue(player.isPlaying());
        // the title bar's and the input bar's image buttons each show their word
        assertTrue(texts(root.findViewById(R.id.title_layout)).containsAll(java.util.Arrays.asList("返回", "更多"))
                && texts(root.findViewById(R.id.input_keyboard_view)).containsAll(java.util.Arrays.asList("评论", "收藏", "分享")));

        // a comment from the input bar: the server holds it and the list shows it on top
        root.findViewById(R.id.input_keyboard_view).findViewById(R.id.comment_edt).performClick();
        typeAndSend("开镜太快了");
        JSONObject comment = waitFor(() -> server.store().first("comments", c -> "开镜太快了".equals(c.getString("cont"))));
        assertEquals(102, comment.getIntValue("vid"));
        assertEquals(1, comment.getIntValue("uid"));
        waitForText(root, "开镜太快了");

        // like the older comment
        View item = (View) viewWithText(root, "这枪法可以").getParent();
        while (item.findViewById(R.id.zan_layout) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.zan_layout).performClick();
        waitFor(() -> server.store().first("zans", z -> "comment".equals(z.getString("kind")) && z.getIntValue("id") == 203 && z.getIntValue("uid") == 1));

        // all questions: ask one; the server holds it and the popup lists it
        root.findViewById(R.id.more_question_txt).performClick();
        View popup = latestPopup();
        waitForText(popup, "用的什么灵敏度？");
        popup.findViewById(R.id.button_layout).performClick();
        // a question is text only: the voice and image buttons are hidden, and their words with them
        View keys = waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog().findViewById(R.id.root_view) : null);
        waitFor(() -> viewWithText(keys, "表情").getWidth() > 0);
        assertTrue(viewWithText(keys, "语音").getWidth() == 0 && viewWithText(keys, "图片").getWidth() == 0);
        typeAndSend("几倍镜？");
        waitFor(() -> server.store().first("questions", q -> "几倍镜？".equals(q.getString("question")) && q.getIntValue("vid") == 102));
        // the list, not the input field below it that still holds the draft until the answer arrives
        View questions = popup.findViewById(R.id.question_recycler_view);
        waitForText(questions, "几倍镜？");

        View asked = viewWithText(questions, "几倍镜？");
        while (asked.findViewById(R.id.reply_txt) == null) {
            asked = (View) asked.getParent();
        }
        // a reply closed unsent is dropped: the input below then asks a new question, not answers that one
        asked.findViewById(R.id.reply_txt).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.root_view) != null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        popup.findViewById(R.id.button_layout).performClick();
        typeAndSend("压枪怎么练？");
        waitFor(() -> server.store().first("questions", q -> "压枪怎么练？".equals(q.getString("question"))));
        assertTrue(server.store().first("questions", q -> "压枪怎么练？".equals(q.getString("answer"))) == null);
        // the app's answer tops the list with it; only then is the reply below not undone by that answer
        waitForText(questions, "压枪怎么练？");
        asked = viewWithText(questions, "几倍镜？");
        while (asked.findViewById(R.id.reply_txt) == null) {
            asked = (View) asked.getParent();
        }

        // answer the question asked before and like the answered one
        asked.findViewById(R.id.reply_txt).performClick();
        typeAndSend("四倍");
        waitFor(() -> server.store().first("questions", q -> "四倍".equals(q.getString("answer"))));
        waitForText(popup, "作者回复：四倍");
        View answered = viewWithText(popup, "用的什么灵敏度？");
        while (answered.findViewById(R.id.zan_txt) == null) {
            answered = (View) answered.getParent();
        }
        TextView answerZan = answered.findViewById(R.id.zan_txt);
        int zans = Integer.parseInt(answerZan.getText().toString());
        answerZan.performClick();
        waitFor(() -> server.store().first("zans", z -> "question".equals(z.getString("kind")) && z.getIntValue("id") == 301 && z.getIntValue("uid") == 1));
        waitFor(() -> answerZan.getText().toString().equals(String.valueOf(zans + 1)));
        // a second tap takes the like back, on the server and on screen
        answerZan.performClick();
        waitFor(() -> server.store().first("zans", z -> "question".equals(z.getString("kind")) && z.getIntValue("id") == 301) == null);
        waitFor(() -> answerZan.getText().toString().equals(String.valueOf(zans)));
        popup.findViewById(R.id.close_img).performClick();

        // reply to the comment in its second-level popup
        View commented = viewWithText(root, "这枪法可以");
        while (commented.findViewById(R.id.reply_txt) == null) {
            commented = (View) commented.getParent();
        }
        commented.findViewById(R.id.reply_txt).performClick();
        View replies = latestPopup();
        replies.findViewById(R.id.button_layout).performClick();
        typeAndSend("同感");
        JSONObject reply = waitFor(() -> server.store().first("comments", c -> "同感".equals(c.getString("cont"))));
        assertEquals(203, reply.getIntValue("pid"));
        waitForText(replies, "同感");
    }

    @Test
    public void fullScreenFromAFeedRowTurnsTheDetailAndItsBackArrowTurnsItBack() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View feed = home.getWindow().getDecorView();
        waitForText(feed, "一级团的正确打法");
        View row = viewWithText(feed, "一级团的正确打法");
        while (row.findViewById(R.id.video_layout) == null) {
            row = (View) row.getParent();
        }
        View video = row.findViewById(R.id.video_layout);
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        row.findViewById(R.id.title_txt).performClick();
        ShadowActivity.IntentForResult started = waitFor(() -> shadowOf(home).getNextStartedActivityForResult());
        ActivityController<VideoDetailActivity> controller = AppTestSupport.startWithTransition(VideoDetailActivity.class, started);
        VideoDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> player.getRootView() == root && player.isPlaying());

        // the detail plays the row's player: its double tap asks the detail for landscape, the feed stays as it was;
        // the turn keeps the detail and moves the video to the full-screen layer with its title
        video.performClick();
        video.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        View full = root.findViewById(R.id.full_screen_layut);
        waitFor(() -> full.isShown() && player.isShown() && player.getWidth() == full.getWidth() && player.getHeight() == full.getHeight());
        assertTrue(controller.get() == activity && !root.findViewById(R.id.page_layout).isShown() && player.isPlaying());
        View back = root.findViewById(R.id.back_img);
        assertTrue(back.isShown() && back.getWidth() > 0);

        // its back arrow asks for portrait, and the turn back shows the page with the video in it
        back.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        waitFor(() -> root.findViewById(R.id.page_layout).isShown() && !full.isShown());
        assertTrue(player.isShown() && player.getWidth() == root.findViewById(R.id.video_layout).getWidth() && player.isPlaying());
    }

    @Test
    public void shareSheetReportsTheWorkWithAReasonFromTheServer() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, videoIntent("105")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        root.findViewById(R.id.more_img).performClick();
        View sheet = latestPopup();
        ((View) waitFor(() -> viewWithText(sheet, "举报")).getParent()).performClick();

        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        View page = report.getWindow().getDecorView();
        waitForText(page, "内容抄袭");
        assertTrue(texts(page).contains("色情低俗"));
        assertFalse(texts(page).contains("冒充他人"));
        View reason = viewWithText(page, "内容抄袭");
        ((View) reason.getParent()).findViewById(R.id.check_box).performClick();
        page.findViewById(R.id.report_btn).performClick();
        JSONObject held = waitFor(() -> server.store().first("reports", r -> r.getIntValue("uid") == 3));
        assertEquals(2, held.getIntValue("type"));
        assertEquals(105, held.getIntValue("target"));
        assertEquals("3", held.getString("reportid"));
        waitFor(() -> report.isFinishing());
    }

    @Test
    public void voiceCommentIsRecordedUploadedAndListed() throws Exception {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, videoIntent("105")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");

        // the input bar opens the input dialog, its voice button the voice panel
        root.findViewById(R.id.input_keyboard_view).findViewById(R.id.comment_edt).performClick();
        Dialog dialog = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.root_view) instanceof QqEmoticonsKeyBoard ? d : null;
        });
        QqEmoticonsKeyBoard keyBoard = dialog.findViewById(R.id.root_view);
        keyBoard.getBtnVoice().performClick();
        View panel = dialog.findViewById(R.id.record_img);
        while (!(panel instanceof VoiceView)) {
            panel = (View) panel.getParent();
        }
        VoiceView voicePanel = (VoiceView) panel;
        assertTrue(voicePanel.isShown());

        // hold the record button, speak (the microphone's bytes in the recorder's file, a 3 s clip), let go
        View record = voicePanel.findViewById(R.id.record_img);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        String recorded = shadowOf((MediaRecorder) field(field(voicePanel, "recorder"), "mediaRecorder")).getOutputPath();
        Files.write(new File(recorded).toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(3000, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> voicePanel.findViewById(R.id.record_finished_layout).isShown());

        // send: the clip is uploaded, the server holds the comment with it and the list shows the 3 s voice
        keyBoard.getBtnSend().performClick();
        JSONObject comment = waitFor(() -> server.store().first("comments", c -> c.getIntValue("vid") == 105 && !c.getString("voice").isEmpty()));
        assertEquals(2, comment.getIntValue("uid"));
        assertEquals("3", comment.getString("vlength"));
        assertTrue(comment.getString("voice").endsWith(new File(recorded).getName()));
        waitForText(root.findViewById(R.id.comment_view), "3''");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

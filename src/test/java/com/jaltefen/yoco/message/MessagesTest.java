/*
 * Drives the messages tab and the screens it opens (likes, received comments, questions, notices
 * and official messages) under Robolectric. It runs against a stub server started fresh for each
 * test and logged in as the account with phone 13800000001. Tests that need extra data insert rows
 * into the server's store before building a screen, so the rows come back through the screen's own
 * request. A screen reached by a tap is checked by asserting the started intent's class and then
 * building that activity from the intent, so its extras arrive as in the app. List rows are waited
 * for until laid out, because the data loads asynchronously.
 */
package com.jaltefen.yoco.message;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.audio.VoicePlayer;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.message.notice.NoticeActivity;
import com.jaltefen.yoco.activity.main.message.question.ReceivedQuestionActivity;
import com.jaltefen.yoco.activity.main.message.recivedcomment.RecivedCommentActivity;
import com.jaltefen.yoco.activity.main.message.yoco.YOCOPageActivity;
import com.jaltefen.yoco.beans.getmessagelist.GetMessageListResBean;

import java.lang.reflect.Field;
import java.util.List;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.message.MessageFragment;
import com.jaltefen.yoco.activity.main.message.zan.ReceivedZanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jpush.im.android.api.JMessageClient;

import stubserver.StubServer;

/** The messages tab and the lists it opens, as the seed user 阿杰 sees them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * emptyListAndFailedRequest replaces this with a restarted server, so tearDown stops whichever
     * server is current.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the activity has started something, asserts it is the expected class, then
     * builds it from that intent through create, start and resume.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden badge reads as "", which lets the tests assert that a count of zero is not
        // shown at all.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Throws if no MessageFragment has been added, which happens when the tab click did not take
     * effect.
     */
    static View messageTab(HomePageActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** The tab shows the server's unread counts and the badge their total; opening the likes reads them. */
    @Test
    public void messagesTabCountsUnreadAndOpeningLikesReadsThem() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.tab_message_layout).performClick();
        View tab = messageTab(home);
        // seed: 2 likes of 阿杰's post, 1 comment on it, 1 answer to his question, 1 new follower, 1 official message
        waitFor(() -> "2".equals(text(tab, R.id.zan_count_txt)));
        assertEquals("1", text(tab, R.id.comment_count_txt));
        assertEquals("1", text(tab, R.id.question_count_txt));
        assertEquals("1", text(tab, R.id.notice_count_txt));
        assertEquals("1", text(tab, R.id.official_count_txt));
        // plus the chat messages the IM service holds unread
        int chats = JMessageClient.getAllUnReadMsgCount();
        // The badge adds the server's unread counts, 2 + 1 + 1 + 1 + 1 = 6, to the IM unread
        // count; for example, with 3 unread chats it shows "9".
        assertEquals("" + (6 + chats), text(home.getWindow().getDecorView(), R.id.score_msg_count_txt));

        tab.findViewById(R.id.zan_layout).performClick();
        ReceivedZanActivity zan = open(home, ReceivedZanActivity.class);
        java.util.List<String> shown = waitForText(zan.getWindow().getDecorView(), "点赞了你的作品");
        assertTrue(shown.contains("小鹿") && shown.contains("老王"));
        // a row's avatar at its size beside the liker's name (it was stretched across the row above it)
        View liker = row(list(zan, R.id.zan_list_view), 1);
        int[] avatar = new int[2];
        int[] name = new int[2];
        liker.findViewById(R.id.header_view).getLocationInWindow(avatar);
        liker.findViewById(R.id.user_name_txt).getLocationInWindow(name);
        assertTrue(avatar[0] + liker.findViewById(R.id.header_view).getWidth() <= name[0]);

        // back on the tab: the likes are read on the server, the badge drops to the rest
        home.findViewById(R.id.tab_message_layout).performClick();
        // Opening the likes marks the 2 likes read, so the total drops from 6 to 4 plus the same
        // chat count read earlier.
        waitFor(() -> ("" + (4 + chats)).equals(text(home.getWindow().getDecorView(), R.id.score_msg_count_txt)));
        // With no unread likes the likes badge is hidden, which text reports as "".
        assertEquals("", text(tab, R.id.zan_count_txt));
    }

    static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        return list;
    }

    /** The row view of an adapter position once it is laid out. */
    static View row(ListView list, int position) {
        return waitFor(() -> {
            // The adapter position minus the first visible position gives the child index; for
            // example, position 1 with position 0 on top is child 1. Out of range yields null, so
            // waitFor keeps polling.
            int index = position - list.getFirstVisiblePosition();
            return index >= 0 && index < list.getChildCount() ? list.getChildAt(index) : null;
        });
    }

    /** Received comments and replies; a voice comment plays when its voice row is tapped. */
    @Test
    public void receivedCommentsShowAndPlayTheirVoice() throws Exception {
        // The comment is stamped with the store's current time so it sorts newest, ahead of the
        // seed comments.
        JSONObject voiceComment = new JSONObject();
        voiceComment.put("vid", 105);
        voiceComment.put("uid", 3);
        voiceComment.put("pid", 0);
        voiceComment.put("cont", "听听这个");
        voiceComment.put("voice", "voice1.mp3");
        // The length is a string of seconds; the row shows it as 5''.
        voiceComment.put("vlength", "5");
        voiceComment.put("time", server.store().now());
        server.store().insert("comments", "commentid", voiceComment);
        String voiceUrl = server.baseUrl() + "/files/voice1.mp3";
        // ShadowMediaPlayer only prepares a data source that has registered media info; this entry
        // gives a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));

        RecivedCommentActivity comments = Robolectric.buildActivity(RecivedCommentActivity.class).setup().get();
        View root = comments.getWindow().getDecorView();
        waitForText(root, "听听这个");
        assertTrue(texts(root).contains("说得对，小地图太重要了"));

        // newest first: the voice comment is the first row after the list's header
        ListView list = list(comments, R.id.recived_comment_list_view);
        View row = row(list, 1);
        assertEquals("5''", ((TextView) row.findViewById(R.id.voice_duration)).getText().toString());
        row.findViewById(R.id.voice_layout).performClick();
        // The player is a private field of the screen, so reflection reads it to check that
        // playback started.
        Field field = RecivedCommentActivity.class.getDeclaredField("voicePlayer");
        field.setAccessible(true);
        VoicePlayer player = (VoicePlayer) field.get(comments);
        waitFor(player::isPlaying);
    }

    /** Received questions show the asker and the question. */
    @Test
    public void receivedQuestionsShowTheQuestion() {
        JSONObject question = new JSONObject();
        question.put("vid", 105);
        question.put("uid", 2);
        question.put("question", "这波怎么躲的技能？");
        question.put("createtime", server.store().now());
        // Stored under the key column questionid, with the current time so it shows in the list.
        server.store().insert("questions", "questionid", question);

        ReceivedQuestionActivity questions = Robolectric.buildActivity(ReceivedQuestionActivity.class).setup().get();
        List<String> shown = waitForText(questions.getWindow().getDecorView(), "这波怎么躲的技能？");
        assertTrue(shown.contains("小鹿"));
    }

    /** A new follower shows in the notices; following back reaches the server. */
    @Test
    public void noticesFollowBack() {
        JSONObject follow = new JSONObject();
        follow.put("uid", 3);
        follow.put("fuid", 1);
        follow.put("time", server.store().now());
        // Added straight to the follows table: uid 3 now follows uid 1 and appears as a new
        // follower.
        server.store().table("follows").add(follow);

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        waitForText(notices.getWindow().getDecorView(), "老王");
        ListView list = list(notices, R.id.notice_list_view);
        // Position 1 is the first row after the list's header.
        View row = row(list, 1);
        TextView button = row.findViewById(R.id.follow_state_btn);
        assertEquals("关注", button.getText().toString());
        button.performClick();
        waitFor(() -> "已关注".equals(button.getText().toString()));
        // Following back must store a row with uid 1 following fuid 3.
        assertTrue(server.store().first("follows", f -> f.getIntValue("uid") == 1 && f.getIntValue("fuid") == 3) != null);
    }

    /** The official messages, titled with the company the tab got from the server; an item opens its page. */
    @Test
    public void officialMessagesOpenTheirPage() {
        GetMessageListResBean.CompanyinfoBean company = new GetMessageListResBean.CompanyinfoBean();
        company.setName("YOCO");
        // The company goes in as the DATA extra, as the tab passes it, and its name becomes the
        // screen's title.
        Intent intent = new Intent().putExtra("DATA", company);
        YOCOPageActivity official = Robolectric.buildActivity(YOCOPageActivity.class, intent).setup().get();
        View root = official.getWindow().getDecorView();
        waitForText(root, "欢迎来到 YOCO");
        assertTrue(texts(root).contains("YOCO"));

        ListView list = list(official, R.id.chat_list_view);
        // This list has no header, so the first message is at position 0.
        View row = row(list, 0);
        list.performItemClick(row, 0, 0);
        Intent web = waitFor(() -> shadowOf(official).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", web.getStringExtra("URL"));
    }

    /** Error paths: a user with no likes sees the no-data view; a failed request shows the reload view, whose tap loads again. */
    @Test
    public void emptyListAndFailedRequest() throws Exception {
        // Logging in again switches to the account with phone 13800000003, which has no likes, on
        // the same server.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        ReceivedZanActivity zan = Robolectric.buildActivity(ReceivedZanActivity.class).setup().get();
        waitFor(() -> zan.findViewById(R.id.nodata_msg_layout).getVisibility() == View.VISIBLE);

        // The port is kept so the restarted server answers at the base URL the app already uses.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        RecivedCommentActivity comments = Robolectric.buildActivity(RecivedCommentActivity.class).setup().get();
        waitFor(() -> comments.findViewById(R.id.loaderror_msg_layout).getVisibility() == View.VISIBLE);

        // The restart brings a fresh store, so the app logs in again before reloading.
        server = StubServer.start(port);
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        // Tapping the reload view must repeat the request and show the seed comments.
        comments.findViewById(R.id.default_page).performClick();
        waitForText(comments.getWindow().getDecorView(), "说得对，小地图太重要了");
    }
}

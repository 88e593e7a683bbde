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
import android.widget.TextView;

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

import stubserver.StubServer;

/** The messages tab and the lists it opens (K1-K6), as the seed user 阿杰 sees them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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

    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    static View messageTab(HomePageActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** K1 + K2: the tab shows the server's unread counts and the badge their total; opening the likes reads them. */
    @Test
    public void messagesTabCountsUnreadAndOpeningLikesReadsThem() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.tab_message_layout).performClick();
        View tab = messageTab(home);
        // seed: 2 likes of 阿杰's post, 1 comment on it, 1 new follower, 1 official message
        waitFor(() -> "2".equals(text(tab, R.id.zan_count_txt)));
        assertEquals("1", text(tab, R.id.comment_count_txt));
        assertEquals("", text(tab, R.id.question_count_txt));
        assertEquals("1", text(tab, R.id.notice_count_txt));
        assertEquals("1", text(tab, R.id.official_count_txt));
        assertEquals("5", text(home.getWindow().getDecorView(), R.id.score_msg_count_txt));

        tab.findViewById(R.id.zan_layout).performClick();
        ReceivedZanActivity zan = open(home, ReceivedZanActivity.class);
        java.util.List<String> shown = waitForText(zan.getWindow().getDecorView(), "点赞了你的作品");
        assertTrue(shown.contains("小鹿") && shown.contains("老王"));

        // back on the tab: the likes are read on the server, the badge drops to the rest
        home.findViewById(R.id.tab_message_layout).performClick();
        waitFor(() -> "3".equals(text(home.getWindow().getDecorView(), R.id.score_msg_count_txt)));
        assertEquals("", text(tab, R.id.zan_count_txt));
    }
}

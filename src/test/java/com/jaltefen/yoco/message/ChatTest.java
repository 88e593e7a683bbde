/*
 * Drives the chat partners list and a one-to-one chat screen under Robolectric, against a stub
 * HTTP server and the JMessage client. Both are logged in as uid 1: the app by phone number and IM
 * as YOCO_1. Each test gets a fresh server in setUp, stopped in tearDown, so the final store
 * checks see only that run's writes. imLogin blocks until the login callback reports success. The
 * chat test calls it again mid-test to switch IM users and read the conversation from the other
 * side. Views that load later, such as list rows and the emoticon grid, are found by polling
 * through waitFor.
 */
package com.jaltefen.yoco.message;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.message.chat.ChatActivity;
import com.jaltefen.yoco.activity.main.message.chatters.ChattersListActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The chat partners list and a chat with a user through the IM stand-in, as 阿杰 (uid 1) with 小鹿 (uid 2). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Read by the tests' last assertions to prove that a removal or a blacklist entry reached the
     * back end, not just the screen.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Needs the server started on the line above; the app account behind this phone number is
        // the uid 1 whose rows the assertions look up.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        imLogin("YOCO_1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs a user in to the IM stand-in as the login screen does (user name and password "YOCO_" + uid). */
    static void imLogin(String name) {
        // A one-element array lets the anonymous callback write back, since a captured local must
        // be effectively final. The value -1 means no answer yet, so only a status of 0 ends the
        // wait; a nonzero status keeps waitFor polling until it gives up.
        int[] result = {-1};
        // The same string is passed as user name and password.
        JMessageClient.login(name, name, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                result[0] = status;
            }
        });
        waitFor(() -> result[0] == 0);
    }

    /**
     * Returns the first child that holds a chart_btn, so children without one are skipped; it
     * returns null while none has been laid out, and waitFor keeps polling.
     */
    static View firstRow(ViewGroup list) {
        return waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.chart_btn) != null) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The partners list opens a chat with a partner, and removing the partner reaches the server. */
    @Test
    public void chattersListOpensChatAndRemovesPartner() {
        // setup() runs create, start and resume, which starts the list's load from the server.
        ChattersListActivity chatters = Robolectric.buildActivity(ChattersListActivity.class).setup().get();
        waitForText(chatters.getWindow().getDecorView(), "小鹿");
        ViewGroup list = (ViewGroup) chatters.findViewById(R.id.recycler_view);

        // The chat button must start ChatActivity aimed at the IM user named "YOCO_" plus the
        // partner's uid, here YOCO_2.
        firstRow(list).findViewById(R.id.chart_btn).performClick();
        Intent chat = waitFor(() -> shadowOf(chatters).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YOCO_2", chat.getStringExtra("targetId"));

        // a long press by touch opens only the popup, not also the partner's page on release
        View item = firstRow(list).findViewById(R.id.item_layout);
        // Both events carry the same downTime so they form one gesture. Idling the main looper for
        // 2 seconds passes the long-press timeout, so the long press fires before ACTION_UP is
        // sent.
        long down = android.os.SystemClock.uptimeMillis();
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the release after the long press started no activity.
        assertNull(shadowOf(chatters).getNextStartedActivity());
        // the popup's views are attached once the main looper has run (ButterKnife's click needs that)
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView relieve = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.relieve_chatters_txt);
        // isShown and a width above 0 prove the popup's text is laid out and visible, not only
        // inflated.
        assertTrue(relieve.isShown() && relieve.getWidth() > 0 && "解除私聊".contentEquals(relieve.getText()));
        relieve.performClick();
        // With its only partner removed, the list switches to its no-data layout.
        waitFor(() -> chatters.findViewById(R.id.nodata_msg_layout).getVisibility() == View.VISIBLE);
        // first returns null when no row matches, so this proves the uid 1 / cuid 2 pairing is
        // gone from the store.
        assertNull(server.store().first("chatters", c -> c.getIntValue("uid") == 1 && c.getIntValue("cuid") == 2));
    }

    /** Text and an emoticon reach the other user, the other user's message shows, the more menu blacklists. */
    @Test
    public void chatSendsReceivesAndBlacklists() {
        // The intent carries the same extras the partners list sends, taken from a single
        // conversation created for YOCO_2 with an empty app key.
        Conversation opened = Conversation.createSingleConversation("YOCO_2", "");
        Intent intent = new Intent().putExtra("UNAME", opened.getTitle())
                .putExtra("targetAppKey", opened.getTargetAppKey()).putExtra("targetId", opened.getTargetId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        waitForText(root, "小鹿");

        // an empty message is not sent
        EditText input = (EditText) chat.findViewById(R.id.et_chat);
        // Sending with an empty field must leave the conversation without any message.
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(JMessageClient.getSingleConversation("YOCO_2", "").getAllMessage().isEmpty());

        input.setText("晚上一起开黑");
        chat.findViewById(R.id.btn_send).performClick();
        waitForText(root, "晚上一起开黑");
        // After a send the input field is cleared.
        assertEquals("", input.getText().toString());

        // an emoticon from the keyboard goes into the field and is sent with the text
        chat.findViewById(R.id.btn_emoticon).performClick();
        // The emoticon grid sits somewhere inside view_epv, so findGrid searches it; it is polled
        // until the keyboard has been built.
        GridView emoticons = waitFor(() -> findGrid(chat.findViewById(R.id.view_epv)));
        View first = waitFor(() -> emoticons.getChildCount() > 0 ? emoticons.getChildAt(0) : null);
        // Position 0 and id 0 act as a tap on the first emoticon.
        emoticons.performItemClick(first, 0, 0);
        // Whatever the tap put into the field becomes the expected text, both on screen and in the
        // other user's conversation.
        String emoji = input.getText().toString();
        assertFalse(emoji.isEmpty());
        chat.findViewById(R.id.btn_send).performClick();
        waitForText(root, emoji);

        // the other user has both, and answers from their side
        imLogin("YOCO_2");
        List<Message> got = JMessageClient.getSingleConversation("YOCO_1", "").getAllMessage();
        assertEquals("晚上一起开黑", ((TextContent) got.get(0).getContent()).getText());
        assertEquals(emoji, ((TextContent) got.get(1).getContent()).getText());
        Message answer = JMessageClient.getSingleConversation("YOCO_1", "").createSendMessage(new TextContent("好，八点见"));
        imLogin("YOCO_1");
        // A null callback is passed because the test checks the result on screen, not the send
        // status.
        JMessageClient.sendMessage(answer, null);
        waitForText(root, "好，八点见");

        // the more menu: add to blacklist, confirmed in the dialog
        chat.findViewById(R.id.title_right_img).performClick();
        // Idling attaches the more-menu popup's views before its blacklist entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.add_black_list_layout).performClick();
        // Idling again lets the confirmation dialog show before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store must gain a row with uid 1 and buid 2.
        waitFor(() -> server.store().first("blacklist", b -> b.getIntValue("uid") == 1 && b.getIntValue("buid") == 2));
    }

    /**
     * Searches depth-first in child order and returns the first GridView found, or null when none
     * is nested under the view.
     */
    static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}

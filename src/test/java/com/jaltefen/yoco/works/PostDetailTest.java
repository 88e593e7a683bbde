package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.typeAndSend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.util.PreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A post's detail, opened with the extras the mine comment list and the push messages put. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static PostDetailActivity open(String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", vid);
        // An empty COMMENT_ID and scroll state 0, the way the mine comment list opens a post.
        bundle.putString("COMMENT_ID", "");
        bundle.putInt("scrollState", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    /** A finger's tap on the view, given to the row that holds it. */
    static void tap(View row, View view) {
        int[] r = new int[2];
        int[] v = new int[2];
        row.getLocationInWindow(r);
        view.getLocationInWindow(v);
        // The view's centre in the row's coordinates. For example, a row at (0, 400) and a view at
        // (30, 420) of 40 by 20 give (50, 30).
        float x = v[0] - r[0] + view.getWidth() / 2f;
        float y = v[1] - r[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the row, so the row's own touch handling sees it as it would a finger. 50 ms
        // from down to up keeps it a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The comment list's row that holds the view. */
    static View rowOf(View view) {
        // The view must lie inside the comment list, or the walk runs past the window's root.
        while (((View) view.getParent()).getId() != R.id.comment_list_view) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void postShowsWithCommentsTakesACommentAndFollowsTheAuthor() {
        // This account is uid 3 in the server checks below.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        PostDetailActivity detail = open("101");
        View root = detail.getWindow().getDecorView();
        waitForText(root, "说得对，小地图太重要了");
        assertTrue(texts(root).stream().anyMatch(s -> s.contains("五排上分的三个习惯")));

        root.findViewById(R.id.input_keyboard_view).findViewById(R.id.comment_edt).performClick();
        typeAndSend("学到了");
        // Waits for the row by user 3 on post 101.
        waitFor(() -> server.store().first("comments", c -> "学到了".equals(c.getString("cont")) && c.getIntValue("vid") == 101 && c.getIntValue("uid") == 3));
        // (in the list: the input bar holds the draft until the server's answer arrives)
        View list = root.findViewById(R.id.comment_list_view);
        waitForText(list, "学到了");
        // the new comment's row shows none of the older comment's replies, and a tap on its text opens its replies
        View row = rowOf(WorksTestSupport.viewWithText(list, "学到了"));
        assertFalse(texts(row).contains("阿杰：一起上分"));
        tap(row, WorksTestSupport.viewWithText(row, "学到了"));
        waitForText(WorksTestSupport.latestPopup(), "学到了");
        // Dismissed so the next latest popup is the replies header.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // a commenter not yet followed: the replies header shows the name beside the avatar and the follow pill
        // on screen; a tap on it follows, and it goes
        View comment = WorksTestSupport.viewWithText(root, "说得对，小地图太重要了");
        tap(rowOf(comment), comment);
        View header = WorksTestSupport.latestPopup();
        waitForText(header, "小鹿");
        View pill = header.findViewById(R.id.follow_btn);
        int[] at = new int[2];
        pill.getLocationOnScreen(at);
        // The pill's right edge must stay within the screen.
        assertTrue(header.findViewById(R.id.user_name_txt).getWidth() > 0 && pill.isShown() && at[0] + pill.getWidth() <= root.getWidth());
        tap(header, pill);
        // The commenter is uid 2 in the server's data. The author strip's follow below is uid 1.
        waitFor(() -> server.store().first("follows", f -> f.getIntValue("uid") == 3 && f.getIntValue("fuid") == 2));
        waitFor(() -> !pill.isShown());

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // the post's own author strip shows the follow (the title bar's shows once it is scrolled past)
        View follow = root.findViewById(R.id.user_view).findViewById(R.id.follow_btn);
        assertTrue(follow.isShown() && !root.findViewById(R.id.title_follow_layout).isShown());
        follow.performClick();
        waitFor(() -> server.store().first("follows", f -> f.getIntValue("uid") == 3 && f.getIntValue("fuid") == 1));

        // a tap on the middle of the back arrow, at the screen's left edge, goes back
        tap(root, root.findViewById(R.id.title_back_img));
        waitFor(detail::isFinishing);
    }

    @Test
    public void mutedEmptyAndMissing() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        View root = open("104").getWindow().getDecorView();
        waitForText(root, "辅助也能带节奏");
        // Counted first, so the muted attempt can be shown to send nothing.
        int comments = server.store().table("comments").size();

        // an empty comment: send does nothing, the input stays open
        root.findViewById(R.id.input_keyboard_view).findViewById(R.id.comment_edt).performClick();
        Dialog input = waitFor(() -> ShadowDialog.getLatestDialog());
        // Spaces alone count as empty.
        WorksTestSupport.pressSendOn(input, "  ");
        assertTrue(input.isShowing());
        input.dismiss();

        // muted for good: the notice instead of the input, nothing sent
        PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication()).edit().putInt("user_speakstatus", 2).commit();
        root.findViewById(R.id.input_keyboard_view).findViewById(R.id.comment_edt).performClick();
        // Waits for a dialog other than the input.
        Dialog notice = waitFor(() -> ShadowDialog.getLatestDialog() != input ? ShadowDialog.getLatestDialog() : null);
        waitForText(notice.getWindow().getDecorView(), "您已被永久禁言");
        assertEquals(comments, server.store().table("comments").size());
        // Removed so the rest of this test runs unmuted.
        PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication()).edit().remove("user_speakstatus").commit();

        // a work the server no longer has: its message on the error page
        View gone = open("999").getWindow().getDecorView();
        TextView msg = gone.findViewById(R.id.loaderror_msg_txt);
        waitFor(() -> msg.isShown() && msg.getText().length() > 0);
        assertEquals("内容不存在", msg.getText().toString());
    }
}

/*
 * Drives the image-text release screen under Robolectric against a stub server that is started,
 * with a user logged in, before each test and stopped after it. The first test opens the screen
 * with a community intent and trips the title and body checks. It then adds one picked image and
 * saves a draft on leaving, reopens the screen to find that draft, pads the body and releases it.
 * The second test opens an existing work by its vid, waits for the server's content to load,
 * rebinds the game and saves in place. Image files, picker answers, game picks and the pause
 * between send taps all come from ReleasePostTest's static helpers.
 */
package com.jaltefen.yoco.publish;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Image-text articles: written from a community page (its game fixed), kept as a draft on leaving and reopened
 * from it, then released; and an existing article edited, as the own works list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseArticleTest {

    /**
     * A fresh server per test, so each test sees the store's seeded rows plus only its own writes.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Logging in first gives the release a user, whose id the stored work is later checked
        // against.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp can start its own server.
        server.stop();
    }

    /** The intent the community page's release popup builds for its game. */
    static Intent fromCommunity(String gameId, String gameName) {
        Bundle bundle = new Bundle();
        // isModify false makes a new article rather than loading one, and the fixed game id and
        // name are what the screen later shows and sends.
        bundle.putBoolean("isModify", false);
        bundle.putBoolean("gameChoise", false);
        bundle.putString("gameId", gameId);
        bundle.putString("gameName", gameName);
        return new Intent(RuntimeEnvironment.getApplication(), ReleaseTextImgActivity.class).putExtras(bundle);
    }

    /**
     * Appends an eight-character phrase until the text has at least 150 characters, which clears
     * the 140-character lower bound of the body check; from a two-character start that takes 19
     * appends, since 2 + 8 × 18 = 146 is still short, and gives 154 characters.
     */
    static String longText(String start) {
        StringBuilder text = new StringBuilder(start);
        while (text.length() < 150) {
            text.append("先清野区再看线，");
        }
        return text.toString();
    }

    /**
     * The grid is measured at 1080 wide (up to 1920 tall) and laid out by hand so that its child
     * views exist to click; the last child is the tile that adds an image and opens the picker.
     */
    static void clickAddTile(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img).performClick();
    }

    @Test
    public void articleKeptAsDraftReopenedAndReleased() throws Exception {
        // setup() takes the activity through create, start and resume, so the intent's extras are
        // already bound to the views.
        ReleaseTextImgActivity screen = Robolectric.buildActivity(ReleaseTextImgActivity.class, fromCommunity("3", "英雄联盟")).setup().get();
        EditText title = (EditText) screen.findViewById(R.id.title_txt);
        EditText content = (EditText) screen.findViewById(R.id.content_txt);
        View send = screen.findViewById(R.id.title_right_btn);
        // The fixed game is shown with a "# " prefix before its name.
        assertEquals("# 英雄联盟", ((TextView) screen.findViewById(R.id.game_name_txt)).getText().toString());
        assertTrue(title.isShown());

        // the body is checked before anything is sent
        title.setText("打野思路");
        // The four-character title fails the 5–40 check first, so only the title toast appears;
        // once the six-character title passes, the two-character body then fails the 140–3000
        // check.
        content.setText("太短");
        // Lets work posted by setText run before the tap.
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle());
        // the publish button takes one tap a second, and an earlier test may have just tapped one
        ReleasePostTest.oneSecondLater();
        send.performClick();
        // The first toast is awaited; the second is read right after its click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("标题在5-40个字之间", ShadowToast.getTextOfLatestToast());
        title.setText("五个打野思路");
        ReleasePostTest.oneSecondLater();
        send.performClick();
        assertEquals("正文在140-3000个字之间", ShadowToast.getTextOfLatestToast());

        // After measuring, the add tile is the grid's only child, so the 50×40 image picked next
        // becomes the first image.
        clickAddTile((RecyclerView) screen.findViewById(R.id.imgs_recycler_view));
        ReleasePostTest.pick(screen, ReleasePostTest.imageFile("jungle.png", 50, 40));

        // leaving with unsaved text: "保存" keeps the draft, which the next opening shows again
        screen.onBackPressed();
        // Back with unsaved text raises a dialog, and its positive button saves the draft.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save and finish run on the main looper, so it is drained before checking
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // A second screen built from the same community intent must show the saved draft.
        ReleaseTextImgActivity reopened = Robolectric.buildActivity(ReleaseTextImgActivity.class, fromCommunity("3", "英雄联盟")).setup().get();
        EditText title2 = (EditText) reopened.findViewById(R.id.title_txt);
        EditText content2 = (EditText) reopened.findViewById(R.id.content_txt);
        assertTrue(title2.isShown());
        assertEquals("五个打野思路", title2.getText().toString());
        assertEquals("太短", content2.getText().toString());
        assertEquals("# 英雄联盟", ((TextView) reopened.findViewById(R.id.game_name_txt)).getText().toString());
        // Two items: the one saved image plus the add tile.
        assertEquals(2, ((RecyclerView) reopened.findViewById(R.id.imgs_recycler_view)).getAdapter().getItemCount());

        // The draft body padded to 154 characters, which passes the body check.
        String body = longText("太短");
        content2.setText(body);
        ReleasePostTest.oneSecondLater();
        reopened.findViewById(R.id.title_right_btn).performClick();
        // The release is sent to the server; the screen finishes with RESULT_OK only after the
        // work is stored.
        waitFor(reopened::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reopened).getResultCode());
        // The work is found by its unique body, not by position, since the store already holds
        // seeded works.
        JSONObject work = server.store().first("works", w -> body.equals(w.getString("cont")));
        assertEquals("五个打野思路", work.getString("vtitle"));
        // gameid 3 comes from the community intent, not from a picker.
        assertEquals(3, work.getIntValue("gameid"));
        assertEquals(3, work.getIntValue("uid"));
        assertEquals(1, work.getJSONArray("images").size());
        // The image key must name a non-empty file the server received.
        assertTrue(server.store().file(work.getJSONArray("images").getString(0)).length > 0);
    }

    @Test
    public void editsAnExistingArticle() throws Exception {
        // The row count before editing; saving an existing work must leave it unchanged.
        int works = server.store().table("works").size();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isModify", true);
        // isModify true with a vid makes the screen load that work from the server instead of
        // starting empty.
        bundle.putString("vid", "103");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseTextImgActivity.class).putExtras(bundle);
        ReleaseTextImgActivity screen = Robolectric.buildActivity(ReleaseTextImgActivity.class, intent).setup().get();
        EditText title = (EditText) screen.findViewById(R.id.title_txt);
        EditText content = (EditText) screen.findViewById(R.id.content_txt);
        // The title arrives asynchronously from the server, so the test waits on it before reading
        // the other fields.
        waitFor(() -> "新版本打野路线".equals(title.getText().toString()));
        assertTrue(title.isShown());
        assertEquals("先红后蓝，三级抓中。", content.getText().toString());

        // the article screen binds its game picker to the game's name
        ReleasePostTest.pickHotGame(screen, R.id.game_name_txt, "英雄联盟");
        // Same padding rule: a ten-character start gets 18 appends, giving 154 characters.
        String body = longText("先红后蓝，三级抓中。");
        content.setText(body);
        ReleasePostTest.oneSecondLater();
        screen.findViewById(R.id.title_right_btn).performClick();
        waitFor(screen::isFinishing);

        // Looked up by the same vid, so the edit must update this row instead of adding one.
        JSONObject work = server.store().first("works", w -> w.getIntValue("vid") == 103);
        assertEquals(body, work.getString("cont"));
        assertEquals("新版本打野路线", work.getString("vtitle"));
        // The existing image key is kept as sent, without a new upload.
        assertEquals("work103_1.png", work.getJSONArray("images").getString(0));
        assertEquals(works, server.store().table("works").size());
    }
}

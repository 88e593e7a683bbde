package com.jaltefen.yoco.mine;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.BrowseHistoryActivity;
import com.jaltefen.yoco.activity.main.mine.CollectionActivity;
import com.jaltefen.yoco.activity.main.mine.MineFragment;
import com.jaltefen.yoco.activity.main.mine.MyFansActivity;
import com.jaltefen.yoco.activity.main.mine.MyFollowActivity;
import com.jaltefen.yoco.activity.main.mine.update.UpdateUserInfoActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** My page and what it opens: user page, lists, settings, night mode. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    StubServer server;
    JSONObject me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        me = AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the home page and taps the mine tab; returns the home page. */
    HomePageActivity openMine() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.tab_mine_layout));
        return home;
    }

    /** The activity the given one started next, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a view as a user does, one frame apart: ButterKnife ignores any click until the frame of the one before
     * has run (its flag is shared by every screen).
     */
    static void click(View view) {
        // Idling first lets the frame of an earlier click run; idling after lets work posted by
        // this click run before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until a text shows under the view; on time-out says what the view shows instead. */
    static List<String> shows(View root, String text) {
        try {
            return waitForText(root, text);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
    }

    /**
     * Waits for a toast (among all shown: a screen left over from an earlier test in this JVM may toast after it);
     * on time-out says which toast showed last.
     */
    static void toast(String expected) {
        try {
            // showedToast looks through every toast shown, not only the latest.
            waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(expected));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, last: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    static String text(View root, int id) {
        // Unlike the messages test helper, this reads the text even when the view is hidden.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The mine tab's view in the home page. */
    static View minePage(HomePageActivity home) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    /** The RecyclerView or ListView's item views once it shows at least n of them. */
    static android.view.ViewGroup listWith(View root, int id, int n) {
        return waitFor(() -> {
            android.view.ViewGroup list = (android.view.ViewGroup) root.findViewById(id);
            // Each try measures and lays the list out at 1080×1920, so its item views are created
            // before the children are counted. It returns null, and so keeps waiting, below n.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() >= n ? list : null;
        });
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        // Arguments alternate key and value: row("uid", 1, "vid", 105) gives {uid:1, vid:105}. An
        // odd count throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    public void minePageShowsProfileAndCountsFromServer() {
        HomePageActivity home = openMine();
        View mine = minePage(home);
        waitFor(() -> "2".equals(text(mine, R.id.zan_txt)));
        assertEquals("阿杰", text(mine, R.id.user_name_txt));
        assertEquals("1", text(mine, R.id.follow_txt));
        assertEquals("1", text(mine, R.id.fans_txt));
    }

    /**
     * The collections and history shortcuts list the works the server holds, an article opened and collected
     * through its share sheet beside a video and a post, and a tap on its row opens it; clearing the history empties it.
     */
    @Test
    public void collectionsAndHistoryListTheirWorksAndHistoryClears() {
        // collected before the article, so the list reads article, video, post
        server.store().insert("collections", "id", row("uid", 1, "vid", 105, "time", server.store().now() - 1));
        server.store().insert("collections", "id", row("uid", 1, "vid", 101, "time", server.store().now() - 2));
        // Together with this seeded video, viewing the article below is expected to add it to the
        // history, which must show both.
        server.store().insert("history", "id", row("uid", 1, "vid", 102, "time", server.store().now()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageTextDetailActivity.class).putExtra("VID", "103");
        View article = Robolectric.buildActivity(ImageTextDetailActivity.class, open).setup().get().getWindow().getDecorView();
        shows(article, "先红后蓝，三级抓中。");
        click(article.findViewById(R.id.share_txt));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // This waits for 7 share items; index 6 is the one that collects the article.
        click(listWith(sheet, R.id.share_recycler_view, 7).getChildAt(6).findViewById(R.id.item_layout));
        // The share is expected to collect the article on the server as uid 1, vid 103, with no
        // seed row for it.
        waitFor(() -> server.store().first("collections", c -> c.getIntValue("uid") == 1 && c.getIntValue("vid") == 103));
        HomePageActivity home = openMine();
        View mine = minePage(home);
        android.view.ViewGroup functions = listWith(mine, R.id.function_recycler_view, 5);

        // Among the function shortcuts, index 3 opens the collections and index 4 opens the
        // history.
        click(functions.getChildAt(3).findViewById(R.id.item_layout));
        CollectionActivity collections = next(home, CollectionActivity.class);
        View collected = collections.getWindow().getDecorView();
        shows(collected, "新版本打野路线");
        shows(collected, "一级团的正确打法");
        android.support.v7.widget.RecyclerView rows = collected.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The article's row is found by its text, not by index.
            if (texts(rows.getChildAt(i)).contains("新版本打野路线")) {
                click(rows.getChildAt(i).findViewById(R.id.item_layout));
            }
        }
        assertEquals("103", next(collections, ImageTextDetailActivity.class).getIntent().getStringExtra("VID"));
        // Scrolling 600 px brings the post further down into view so it is laid out.
        rows.scrollBy(0, 600);
        shows(collected, "五排上分的三个习惯");

        click(listWith(mine, R.id.function_recycler_view, 5).getChildAt(4).findViewById(R.id.item_layout));
        BrowseHistoryActivity history = next(home, BrowseHistoryActivity.class);
        shows(history.getWindow().getDecorView(), "决赛圈一打三");
        shows(history.getWindow().getDecorView(), "新版本打野路线");
        click(history.findViewById(R.id.title_right_btn));
        // Clearing must remove every history row of uid 1 on the server, and then the screen drops
        // both titles.
        waitFor(() -> server.store().find("history", h -> h.getIntValue("uid") == 1).isEmpty());
        waitFor(() -> !texts(history.getWindow().getDecorView()).contains("决赛圈一打三")
                && !texts(history.getWindow().getDecorView()).contains("新版本打野路线"));
    }

    /** My follows and my fans list the users; following a fan back is held by the server. */
    @Test
    public void followsAndFansListUsersAndFanIsFollowedBack() {
        server.store().insert("follows", "id", row("uid", 3, "fuid", 1, "time", server.store().now()));
        HomePageActivity home = openMine();
        View mine = minePage(home);
        // The seeded fan plus the follower inserted above makes 2.
        waitFor(() -> "2".equals(text(mine, R.id.fans_txt)));

        click(mine.findViewById(R.id.follow_layout));
        MyFollowActivity follows = next(home, MyFollowActivity.class);
        shows(follows.getWindow().getDecorView(), "小鹿");

        click(mine.findViewById(R.id.fans_layout));
        MyFansActivity fans = next(home, MyFansActivity.class);
        shows(fans.getWindow().getDecorView(), "老王");
        View fanRow = null;
        android.view.ViewGroup list = listWith(fans.getWindow().getDecorView(), R.id.my_fans_list_view, 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (texts(item).contains("老王")) {
                fanRow = item;
            }
        }
        click(fanRow.findViewById(R.id.follow_state_btn));
        // Following back must store uid 1 following fuid 3.
        waitFor(() -> server.store().first("follows", f -> f.getIntValue("uid") == 1 && f.getIntValue("fuid") == 3));
    }

    /** The colour of the page behind a view: the background of the nearest ancestor that has a plain colour. */
    static int pageColor(View view) {
        // The walk stops only at a ColorDrawable background, so some ancestor of the view must
        // have one.
        while (!(view.getBackground() instanceof android.graphics.drawable.ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    /** The home feed's list shown under a view. */
    static com.common.widgets.xrecyclerview.XRecyclerView shownFeed(View view) {
        // The search is depth first and the first shown XRecyclerView wins; hidden ones are
        // skipped.
        if (view instanceof com.common.widgets.xrecyclerview.XRecyclerView && view.isShown()) {
            return (com.common.widgets.xrecyclerview.XRecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.common.widgets.xrecyclerview.XRecyclerView list = shownFeed(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The shown titles, counters and author strips (the app's own skin widgets) under a view read on their page. */
    static void feedReads(View view, boolean inStrip) {
        // Once inside a UserView, every text below it counts; this flag is passed down to the
        // children.
        boolean strip = inStrip || view instanceof com.jaltefen.yoco.viewmodule.UserView;
        if (view.isShown() && view instanceof TextView && (strip || view instanceof com.jaltefen.yoco.widgets.FolderTextView
                || view instanceof com.jaltefen.yoco.widgets.NumTextView)) {
            float fg = android.graphics.Color.luminance(((TextView) view).getCurrentTextColor());
            float bg = android.graphics.Color.luminance(pageColor(view));
            // This is the contrast ratio of the two relative luminances, which must be at least 3.
            // For example, white on black gives (1+0.05)/(0+0.05) = 21, and equal colours give 1.
            assertTrue(texts(view) + " reads", (Math.max(fg, bg) + 0.05f) / (Math.min(fg, bg) + 0.05f) >= 3);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            feedReads(((android.view.ViewGroup) view).getChildAt(i), strip);
        }
    }

    /** Shows the home tab and scrolls its feed through its rows, a step at a time, checking that each reads. */
    static void scrollFeedReads(HomePageActivity home, int dy) {
        click(home.findViewById(R.id.tab_recommend_layout));
        com.common.widgets.xrecyclerview.XRecyclerView feed = shownFeed(home.getWindow().getDecorView());
        // The rows are checked at offsets 0, dy, 2dy, 3dy and 4dy; the last scroll is not checked.
        for (int i = 0; i < 5; i++) {
            feedReads(feed, false);
            feed.scrollBy(0, dy);
            // Idling lets rows scrolled in be bound before the next check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * The night switch loads the night skin (each colour becomes its _night colour): the open mine tab's page,
     * lines and text turn to the night colours, and back when it is turned off; so do the home feed's rows, those
     * scrolled off at the switch and those scrolled in after it.
     */
    @Test
    public void nightSwitchSwapsTheColoursAndBack() {
        // Eight copies of work 102 titled 夜间视频0 to 7 are added, with upload times now − 1000 + i,
        // so 7 is newest and shows first. They give the feed enough rows to scroll through.
        for (int i = 0; i < 8; i++) {
            JSONObject w = (JSONObject) server.store().first("works", x -> x.getIntValue("vid") == 102).clone();
            w.put("vtitle", "夜间视频" + i);
            w.put("vuploadtime", server.store().now() - 1000 + i);
            server.store().insert("works", "vid", w);
        }
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shows(home.getWindow().getDecorView(), "夜间视频7");
        // Scrolling down in day mode first leaves rows off screen at the switch, and scrolling
        // back at 703 checks that they come in with night colours.
        scrollFeedReads(home, 400);
        click(home.findViewById(R.id.tab_mine_layout));
        View mine = minePage(home);
        waitFor(() -> "2".equals(text(mine, R.id.zan_txt)));
        android.content.res.Resources res = home.getResources();
        int day = res.getColor(R.color.text_color_black_title);
        int night = res.getColor(R.color.text_color_black_title_night);
        TextView name = mine.findViewById(R.id.user_name_txt);
        View line = home.findViewById(R.id.line_view);
        assertEquals(res.getColor(R.color.white), pageColor(mine));
        // These are the day colours before the switch.
        assertEquals(res.getColor(R.color.text_default_color), name.getCurrentTextColor());

        click(mine.findViewById(R.id.night_nodle_layout));
        assertTrue(((android.widget.Switch) mine.findViewById(R.id.skin_switch)).isChecked());
        // After the night skin loads, SkinCompatResources gives a colour's _night counterpart,
        // while res.getColor still gives the day value.
        assertEquals(night, skin.support.content.res.SkinCompatResources.getColor(home, R.color.text_color_black_title));
        assertEquals(res.getColor(R.color.white_night), pageColor(mine));
        assertEquals(res.getColor(R.color.text_default_color_night), name.getCurrentTextColor());
        assertEquals(res.getColor(R.color.line_color_night), pageColor(line));
        // A screen opened after the switch must start in night colours too.
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        assertEquals(night, ((TextView) edit.findViewById(R.id.user_birthday_txt)).getCurrentTextColor());
        // the comment bar's hint 写评论… reads on the night page
        android.content.Intent post = new android.content.Intent(home, com.jaltefen.yoco.activity.postdetail.PostDetailActivity.class).putExtra("VID", "101");
        View bar = Robolectric.buildActivity(com.jaltefen.yoco.activity.postdetail.PostDetailActivity.class, post).setup().get().findViewById(R.id.input_keyboard_view);
        assertEquals(res.getColor(R.color.text_color_black_placeholder_night), ((TextView) bar.findViewById(R.id.comment_edt)).getCurrentHintTextColor());
        // Scrolling back by −400 returns to the rows that were off screen at the switch.
        scrollFeedReads(home, -400);
        click(home.findViewById(R.id.tab_mine_layout));

        // A second tap turns the night skin off.
        click(mine.findViewById(R.id.night_nodle_layout));
        assertEquals(day, skin.support.content.res.SkinCompatResources.getColor(home, R.color.text_color_black_title));
        assertEquals(res.getColor(R.color.white), pageColor(mine));
        assertEquals(res.getColor(R.color.text_default_color), name.getCurrentTextColor());
        assertEquals(res.getColor(R.color.line_color), pageColor(line));
        // Scrolling down again checks that the rows seen at night read in day colours.
        scrollFeedReads(home, 400);
    }
}

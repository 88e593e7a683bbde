package com.jaltefen.yoco.home;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.youth.banner.Banner;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.home.HomeFragment;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import android.content.pm.ActivityInfo;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** The home tab: game tabs from the server, each tab's feed, paging on scroll, pull to refresh, the game manager, the banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A video work of the seed copied under a new id and title, newer than the seed's. */
    JSONObject addVideo(String title, int gameid, long time) {
        JSONObject w = (JSONObject) server.store().first("works", x -> x.getIntValue("type") == 1).clone();
        w.put("vtitle", title);
        w.put("gameid", gameid);
        w.put("vuploadtime", time);
        return server.store().insert("works", "vid", w);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static TextView textView(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 800; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    HomePageActivity startHome() {
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    @Test
    public void tabsFromServerEachWithItsFeedPagedAndRefreshed() {
        long now = server.store().now();
        for (int i = 1; i <= 14; i++) {
            addVideo("分页视频" + i, 2, now - 100000 + i);
        }
        View root = startHome().getWindow().getDecorView();
        SlidingTabLayout tabs = waitFor(() -> all(root, SlidingTabLayout.class).stream().filter(View::isShown).findFirst().orElse(null));
        List<String> tabTitles = waitFor(() -> texts(tabs).size() >= 4 ? texts(tabs) : null);
        assertEquals(List.of("推荐", "王者荣耀", "和平精英", "英雄联盟"), tabTitles);

        // the recommend tab shows twelve, a scroll to the end brings the next page
        waitForText(root, "分页视频14");
        assertTrue(texts(root).stream().noneMatch(s -> s.equals("分页视频1")));
        // the list comes to rest with a video row's video in full view: that video plays by itself
        View row = textView(root, "分页视频14");
        while (!(row.getParent() instanceof XRecyclerView)) {
            row = (View) row.getParent();
        }
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        ((XRecyclerView) row.getParent()).smoothScrollBy(0, row.getTop() + row.findViewById(R.id.video_frame_layout).getTop());
        waitFor(player::isPlaying);
        // (each tab's page is kept in the pager, so every loaded list is scrolled, a row's height at a time)
        waitFor(() -> {
            all(root, XRecyclerView.class).stream().filter(View::isShown).forEach(l -> l.scrollBy(0, 300));
            return texts(root).contains("分页视频1");
        });

        // pull to refresh brings a new work in at the top
        addVideo("刚发的视频", 2, now + 10);
        all(root, XRecyclerView.class).forEach(l -> l.scrollToPosition(0));
        waitFor(() -> {
            all(root, XRecyclerView.class).stream().filter(View::isShown).forEach(HomeFeedTest::pullDown);
            return texts(root).contains("刚发的视频");
        });

        // the game tab shows that game's works only
        textView(tabs, "王者荣耀").performClick();
        List<String> shown = waitForText(root, "一级团的正确打法");
        assertFalse(shown.contains("决赛圈一打三"));
        // a post row shows its author's strip (辅助也能带节奏 is 小鹿's)
        View post = waitFor(() -> {
            all(root, XRecyclerView.class).stream().filter(View::isShown).forEach(l -> l.scrollBy(0, 100));
            return all(root, TextView.class).stream().filter(t -> t.isShown() && t.getText().toString().startsWith("辅助也能带节奏")).findFirst().orElse(null);
        });
        while (post.findViewById(R.id.user_view) == null) {
            post = (View) post.getParent();
        }
        View strip = post.findViewById(R.id.user_view);
        assertTrue(strip.isShown() && texts(strip).contains("小鹿"));
    }

    @Test
    public void gameManagerReordersTabsSavesTheOrderAndPicksATab() {
        JSONObject user = AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        HomePageActivity home = startHome();
        View root = home.getWindow().getDecorView();
        SlidingTabLayout tabs = waitFor(() -> all(root, SlidingTabLayout.class).stream().filter(View::isShown).findFirst().orElse(null));
        waitFor(() -> texts(tabs).size() >= 4);

        android.widget.ImageView manager = root.findViewById(R.id.subscribe_game_img);
        assertTrue(manager.isShown() && manager.getWidth() > 0 && manager.getDrawable() != null);
        manager.performClick();
        View popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView();
        RecyclerView games = popup.findViewById(R.id.game_recycler_view);
        View first = waitFor(() -> games.getChildCount() == 3 && games.getChildAt(2).getWidth() > 0 ? games.getChildAt(0) : null);
        assertEquals("王者荣耀", ((TextView) first.findViewById(R.id.title_txt)).getText().toString());

        // long press 王者荣耀 and drag it past the last game
        dragFirstPastLast(games);
        popup.findViewById(R.id.close_img).performClick();

        assertEquals(List.of(2, 3, 1), waitFor(() -> user.getJSONArray("gamesort") == null ? null : user.getJSONArray("gamesort").toJavaList(Integer.class)));
        assertEquals(List.of("推荐", "和平精英", "英雄联盟", "王者荣耀"), waitFor(() -> texts(tabs).get(3).equals("王者荣耀") ? texts(tabs) : null));

        // picking a game in the manager switches to its tab
        View again = reopenManager(root);
        RecyclerView picks = again.findViewById(R.id.game_recycler_view);
        View pick = waitFor(() -> picks.getChildCount() == 3 ? picks.getChildAt(1) : null);
        assertEquals("英雄联盟", ((TextView) pick.findViewById(R.id.title_txt)).getText().toString());
        pick.findViewById(R.id.icon_img).performClick();
        ViewPager pager = all(root, ViewPager.class).stream()
                .filter(v -> v.getAdapter() instanceof HomeFragment.MyPagerAdapter).findFirst().get();
        waitFor(() -> pager.getCurrentItem() == 2);

        // a touch outside the manager closes it and keeps a new order as well
        View third = reopenManager(root);
        RecyclerView moved = third.findViewById(R.id.game_recycler_view);
        waitFor(() -> moved.getChildCount() == 3 && moved.getChildAt(2).getWidth() > 0);
        dragFirstPastLast(moved);
        long t = SystemClock.uptimeMillis();
        third.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertEquals(List.of(3, 1, 2), waitFor(() -> user.getJSONArray("gamesort").toJavaList(Integer.class).get(0) == 3 ? user.getJSONArray("gamesort").toJavaList(Integer.class) : null));
    }

    /** Opens the game manager once more and gives the new window's content. */
    private static View reopenManager(View root) {
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        root.findViewById(R.id.subscribe_game_img).performClick();
        return waitFor(() -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != shown ? p.getContentView() : null;
        });
    }

    /** Long-presses the manager's first game and drags it past the last one. */
    private static void dragFirstPastLast(RecyclerView games) {
        View first = games.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        float x = first.getLeft() + first.getWidth() / 2f;
        float to = games.getChildAt(2).getRight() - 2;
        long t = SystemClock.uptimeMillis();
        games.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewById(R.id.icon_img).performLongClick();
        for (float step = x + 20; step <= to; step += 20) {
            games.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, step, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        games.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void bannerFromServerOpensItsTargetLikeAPush() {
        HomePageActivity home = startHome();
        View root = home.getWindow().getDecorView();
        Banner banner = waitFor(() -> all(root, Banner.class).stream().filter(View::isShown).findFirst().orElse(null));
        ViewPager pages = all(banner, ViewPager.class).get(0);
        assertEquals(server.store().table("banners").size(), waitFor(() -> pages.getAdapter() == null ? null : pages.getAdapter().getCount()).intValue());

        pages.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", opened.getStringExtra("URL"));
    }

    static View shownById(View root, int id) {
        for (View v : all(root, View.class)) {
            if (v.getId() == id && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void failedFeedShowsReloadAndAnEmptyTabShowsNoData() {
        StubServer.Endpoint feed = server.endpoint("getHomeList");
        server.on("getHomeList", call -> {
            throw new IllegalStateException("down");
        });
        View root = startHome().getWindow().getDecorView();
        View reload = waitFor(() -> shownById(root, R.id.reload_btn));

        server.on("getHomeList", feed);
        reload.performClick();
        waitForText(root, "一级团的正确打法");
        assertEquals(null, shownById(root, R.id.loaderror_msg_layout));

        // 英雄联盟 has no videos or posts
        SlidingTabLayout tabs = waitFor(() -> all(root, SlidingTabLayout.class).stream().filter(View::isShown).findFirst().orElse(null));
        textView(tabs, "英雄联盟").performClick();
        waitFor(() -> shownById(root, R.id.nodata_msg_layout));
    }

    @Test
    public void feedVideoPlaysInlineWithLikeDislikeAndCommentCounts() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        HomePageActivity home = startHome();
        View root = home.getWindow().getDecorView();
        SlidingTabLayout tabs = waitFor(() -> all(root, SlidingTabLayout.class).stream().filter(View::isShown).findFirst().orElse(null));
        waitFor(() -> texts(tabs).size() >= 4);
        textView(tabs, "和平精英").performClick();
        waitForText(root, "决赛圈一打三");
        View item = textView(root, "决赛圈一打三");
        while (item.findViewById(R.id.cai_layout) == null) {
            item = (View) item.getParent();
        }
        View row = item;
        // the work's own like (the question preview above it has a like of its own)
        View zanLayout = all(row, View.class).stream().filter(v -> v.getId() == R.id.zan_layout
                && v.getParent() == row.findViewById(R.id.cai_layout).getParent()).findFirst().get();
        TextView zans = zanLayout.findViewById(R.id.zan_txt);
        assertEquals("0", zans.getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.comment_txt)).getText().toString());
        // the item previews its answered question and its comment
        waitForText(row, "作者回复：默认加两格");
        assertTrue(texts(row).contains("这枪法可以"));
        // the question preview's avatar at its size before its asker's name (it was stretched across the row)
        TextView asker = textView(row, "阿杰");
        assertTrue(((View) asker.getParent()).findViewById(R.id.header_view).getRight() <= asker.getLeft());
        // a double tap on the video plays it in the list, a single tap then pauses it
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        row.findViewById(R.id.video_layout).performClick();
        row.findViewById(R.id.video_layout).performClick();
        waitFor(player::isPlaying);
        row.findViewById(R.id.video_layout).performClick();
        waitFor(() -> !player.isPlaying());

        zanLayout.performClick();
        waitFor(() -> "1".contentEquals(zans.getText()));
        assertEquals(1, server.store().find("zans", z -> z.getIntValue("uid") == 3 && z.getIntValue("id") == 102).size());

        // a dislike takes the like back, on the server too
        row.findViewById(R.id.cai_layout).performClick();
        waitFor(() -> "0".contentEquals(zans.getText()));
        assertEquals(1, server.store().find("cais", c -> c.getIntValue("uid") == 3 && c.getIntValue("vid") == 102).size());
        assertEquals(0, server.store().find("zans", z -> z.getIntValue("uid") == 3 && z.getIntValue("id") == 102).size());

        // the title opens the detail, which takes the row's player over and plays it; back gives it to the row again
        row.findViewById(R.id.title_txt).performClick();
        ShadowActivity.IntentForResult started = waitFor(() -> shadowOf(home).getNextStartedActivityForResult());
        VideoDetailActivity detail = AppTestSupport.startWithTransition(VideoDetailActivity.class, started).get();
        waitFor(() -> player.getRootView() == detail.getWindow().getDecorView() && player.isPlaying());
        detail.findViewById(R.id.title_back_img).performClick();
        shadowOf(home).receiveResult(started.intent, shadowOf(detail).getResultCode(), null);
        assertEquals(row.findViewById(R.id.video_frame_layout), player.getParent().getParent());
    }

    /** The row with a video of the title on the page shown now (a pager keeps its other pages beside it, off screen). */
    static View videoRowOnScreen(View root, String title) {
        for (TextView t : all(root, TextView.class)) {
            if (title.contentEquals(t.getText()) && t.getGlobalVisibleRect(new android.graphics.Rect())) {
                View row = t;
                while (row.findViewById(R.id.video_layout) == null) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    @Test
    public void aDoubleTapOnAPlayingRowGoesFullScreenAndBackPutsItInItsRow() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        View root = home.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        // (played on 推荐 first: that page is kept beside the next tab with its video paused, and stays as it is)
        View recommended = videoRowOnScreen(root, "一级团的正确打法");
        View recommendedVideo = recommended.findViewById(R.id.video_layout);
        recommendedVideo.performClick();
        recommendedVideo.performClick();
        waitFor(((PLVideoTextureView) recommended.findViewById(R.id.video_texture_view))::isPlaying);
        // (the next tab, 王者荣耀, as a swipe leaves it: the pager at that page)
        all(root, ViewPager.class).stream().filter(v -> v.getAdapter() instanceof HomeFragment.MyPagerAdapter).findFirst().get().setCurrentItem(1, false);
        View row = waitFor(() -> {
            View shown = videoRowOnScreen(root, "一级团的正确打法");
            return shown != recommended ? shown : null;
        });
        View video = row.findViewById(R.id.video_layout);
        View frame = row.findViewById(R.id.video_frame_layout);
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        View content = home.findViewById(android.R.id.content);
        video.performClick();
        video.performClick();
        waitFor(player::isPlaying);

        // a double tap on the playing video asks for landscape; the turn keeps the page and lays the video over all of it
        video.performClick();
        video.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        waitFor(() -> video.getParent() == content && video.getWidth() == content.getWidth() && video.getHeight() == content.getHeight());
        assertTrue(controller.get() == home && player.isPlaying() && recommendedVideo.getParent() == recommended.findViewById(R.id.video_frame_layout));

        // back asks for portrait (no 再按一次退出应用), and the turn back puts the video in its row, still playing
        home.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        waitFor(() -> video.getParent() == frame && video.isShown());
        assertTrue(player.isPlaying() && !home.isFinishing());
    }
}

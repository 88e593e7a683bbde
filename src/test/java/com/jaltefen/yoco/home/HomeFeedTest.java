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
import com.jaltefen.yoco.activity.main.HomePageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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

    static XRecyclerView shownList(View root) {
        for (XRecyclerView list : all(root, XRecyclerView.class)) {
            if (list.isShown()) {
                return list;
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
        XRecyclerView list = shownList(root);
        waitFor(() -> {
            list.scrollBy(0, 5000);
            return texts(root).contains("分页视频1");
        });

        // pull to refresh brings a new work in at the top
        addVideo("刚发的视频", 2, now + 10);
        list.scrollToPosition(0);
        waitFor(() -> {
            pullDown(list);
            return texts(root).contains("刚发的视频");
        });

        // the game tab shows that game's works only
        textView(tabs, "王者荣耀").performClick();
        List<String> shown = waitForText(root, "一级团的正确打法");
        assertFalse(shown.contains("决赛圈一打三"));
    }
}

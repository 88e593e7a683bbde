package com.jaltefen.yoco.home;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.home.HomeFeedTest.all;
import static com.jaltefen.yoco.home.HomeFeedTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.WebViewActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.List;

import com.common.widgets.tablayout.SlidingTabLayout;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.home.hotlist.HotListActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import org.robolectric.shadows.ShadowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The home header's shortcuts: strategies by game and by tag, the hot list, the daily report page and its sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrategyHotListTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a home header shortcut and returns the screen it opens, started with the intent it sent. */
    static <T extends Activity> T openFrom(Activity from, View label, Class<T> type) {
        // Both the label and its parent are clicked, so the shortcut opens whichever one carries
        // the listener.
        label.performClick();
        ((View) label.getParent()).performClick();
        // The started intent is reused to build the next screen, so its extras reach it.
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void strategiesByGameAndByTagAndTheHotList() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitForText(root, "攻略");

        StrategyActivity strategy = openFrom(home, textView(root, "攻略"), StrategyActivity.class);
        View sroot = strategy.getWindow().getDecorView();
        // Only the shown tab strip is taken; hidden ones may also exist.
        SlidingTabLayout tabs = waitFor(() -> all(sroot, SlidingTabLayout.class).stream().filter(View::isShown).findFirst().orElse(null));
        // Waits until at least three tabs are shown, then requires exactly these three in this
        // order.
        assertEquals(List.of("王者荣耀", "和平精英", "英雄联盟"), waitFor(() -> texts(tabs).size() >= 3 ? texts(tabs) : null));
        // the first game's tags and works
        List<String> shown = waitForText(sroot, "一级团的正确打法");
        assertTrue(shown.contains("出装"));
        assertFalse(shown.contains("决赛圈一打三"));

        // (a video of the tag, older than its post, so the post row comes first)
        JSONObject tagVideo = (JSONObject) server.store().first("works", w -> w.getIntValue("vid") == 105).clone();
        tagVideo.put("vtitle", "出装视频");
        tagVideo.put("gameglid", 11);
        tagVideo.put("vuploadtime", 1765000250L);
        server.store().insert("works", "vid", tagVideo);
        // Opened after the insert, so the tag detail's request sees the new video.
        StrategyDetailActivity detail = openFrom(strategy, textView(sroot, "出装"), StrategyDetailActivity.class);
        View droot = detail.getWindow().getDecorView();
        waitForText(droot, "辅助也能带节奏");
        assertFalse(texts(droot).contains("一级团的正确打法"));
        // the list comes to rest with the post row first and the video in full view below it: the video plays
        restAndWaitForPlay(droot, "出装视频");

        // (a post is the hottest, so its row comes first)
        server.store().first("works", w -> w.getIntValue("vid") == 104).put("playcount", 1000);
        HotListActivity hot = openFrom(home, textView(root, "热榜"), HotListActivity.class);
        View hroot = hot.getWindow().getDecorView();
        waitForText(hroot, "决赛圈一打三");
        restAndWaitForPlay(hroot, "决赛圈一打三");
        // a tap on the playing video shows its bar; the hot list has no full screen, so the bar shows no 全屏
        View title = textView(hroot, "决赛圈一打三");
        PLVideoTextureView player = ((View) title.getParent()).findViewById(R.id.video_texture_view);
        ((View) title.getParent()).findViewById(R.id.video_layout).performClick();
        View bar = ((View) title.getParent()).findViewById(R.id.controller_layout);
        waitFor(bar::isShown);
        assertTrue(texts(bar).contains("播放/暂停") && !texts(bar).contains("全屏") && !bar.findViewById(R.id.controller_full_screen_img).isShown());
        // a video's title opens its detail, which takes the row's player over and plays it
        title.performClick();
        // The title starts the detail for a result, not with a plain start.
        ShadowActivity.IntentForResult started = waitFor(() -> shadowOf(hot).getNextStartedActivityForResult());
        VideoDetailActivity video = AppTestSupport.startWithTransition(VideoDetailActivity.class, started).get();
        // The same player view must now sit in the detail's window and keep playing.
        waitFor(() -> player.getRootView() == video.getWindow().getDecorView() && player.isPlaying());
    }

    /** Scrolls the list until the titled row's video is in full view with a row above it, and waits until it plays once the list rests. */
    static void restAndWaitForPlay(View root, String title) {
        View row = textView(root, title);
        // Climbs to the list's direct child, the row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        int[] video = new int[2];
        int[] shown = new int[2];
        player.getLocationInWindow(video);
        list.getLocationInWindow(shown);
        // Distance to bring the video's bottom plus a 10px margin above the list's bottom.
        // Example: video top 900, height 300, list top 100, height 1000 gives 900 + 300 + 10 − 100
        // − 1000 = 110. It is at least 10, so the list always scrolls and then comes to rest.
        list.smoothScrollBy(0, Math.max(10, video[1] + player.getHeight() + 10 - shown[1] - list.getHeight()));
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // A top above zero means the row is not the list's first visible edge.
        assertTrue(row.getTop() > 0);
        waitFor(player::isPlaying);
    }

    @Test
    public void dailyReportPageOpensAndSharesWhatThePageGives() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitForText(root, "日报");
        WebViewActivity web = openFrom(home, textView(root, "日报"), WebViewActivity.class);
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://www.video-portal.example/share.html?type=4", shadowOf(page).getLastLoadedUrl());

        // the share icon asks the page for what to share; the page answers through the "android" bridge
        web.findViewById(R.id.title_right_img).performClick();
        // Robolectric runs no page script, so the test plays the page's answer through the bridge
        // itself.
        assertEquals("javascript:pushWebDate({\"code\":4})", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // extras is a JSON string held as a string value, not a nested object.
        String extras = "{\"type\":1,\"data\":{\"url\":\"http://www.video-portal.example/share.html?type=4\",\"title\":\"日报\",\"des\":\"今日看点\",\"img\":\"\",\"dtype\":4,\"did\":\"0\"}}";
        JSONObject answer = new JSONObject();
        answer.put("code", 4);
        answer.put("extras", extras);
        // Called by reflection: the bridge is only known here as an Object with a yocoDate(String)
        // method.
        bridge.getClass().getMethod("yocoDate", String.class).invoke(bridge, answer.toJSONString());
        PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View sheet = popup.getContentView();
        waitFor(() -> textView(sheet, "微信好友") != null);
        ((View) textView(sheet, "微信好友").getParent()).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

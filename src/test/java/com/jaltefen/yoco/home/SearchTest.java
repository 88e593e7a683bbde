package com.jaltefen.yoco.home;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.home.HomeFeedTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.activity.main.follow.search.SearchAllFragment;
import com.jaltefen.yoco.activity.main.follow.search.SearchHistoryCache;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Search (opened from the follow tab's search icon with no extras): hot keywords, results by tab, history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /**
     * Each test starts its own server, and the inserted user and the swapped search handler below
     * are made on that instance.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keywordSearchShowsResultsByTabAndKeepsHistory() {
        // setup() runs create, start and resume, so the layout is measured and the hot keyword
        // request has been sent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // Searches are fired with onEditorAction(IME_ACTION_SEARCH), as the keyboard's search key
        // would, and read the box's text at that moment.
        EditText box = root.findViewById(R.id.search_edt);
        // hot keywords from the server
        waitForText(root, "打野");
        assertTrue(texts(root).contains("上分"));
        // (not the game picker's hot games)
        assertFalse(texts(root).contains("和平精英"));

        // an empty keyword searches nothing
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked at once, with no wait: an empty keyword never shows the result tabs.
        assertEquals(View.GONE, root.findViewById(R.id.tab_parent_layout).getVisibility());

        // the all tab lists a user first; the list comes to rest with the video below in full view: it plays
        JSONObject user = (JSONObject) server.store().first("users", u -> u.getIntValue("uid") == 3).clone();
        // The clone leaves user 3's stored record untouched; the copy is renamed so the keyword 吃鸡
        // matches a user.
        user.put("uname", "吃鸡老王");
        server.store().insert("users", "uid", user);
        box.setText("吃鸡");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(root, "决赛圈一打三");
        // the user's avatar before the name, under the section's 更多 (the avatar was stretched below it, 更多 had no word)
        TextView name = HomeFeedTest.textView(root, "吃鸡老王");
        View row = (View) name.getParent();
        // The avatar's right edge must not pass the name's left edge, and the row's parent holds
        // the section header with its 更多 label.
        assertTrue(row.findViewById(R.id.header_view).getRight() <= name.getLeft()
                && "更多".contentEquals(((TextView) ((View) row.getParent()).findViewById(R.id.type_title_more_txt)).getText()));
        // Scrolls until the video is fully in view with a row above it, then waits for it to
        // autoplay.
        StrategyHotListTest.restAndWaitForPlay(root, "决赛圈一打三");

        box.setText("一级团");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(root, "一级团的正确打法");
        // A new keyword replaces the earlier results instead of adding to them.
        assertFalse(texts(root).contains("决赛圈一打三"));

        // the video tab searches the same keyword
        textView(root.findViewById(R.id.tab_layout), "用户").performClick();
        textView(root.findViewById(R.id.tab_layout), "视频").performClick();
        waitForText(root, "一级团的正确打法");
        // its list comes to rest over the video row (the row is found by its tag)
        XRecyclerView videos = waitFor(() -> HomeFeedTest.all(root, XRecyclerView.class).stream()
                .filter(l -> l.getId() == R.id.search_game_recycler_view && l.findViewById(R.id.video_texture_view) != null).findFirst().orElse(null));
        videos.smoothScrollBy(0, 100);
        // Only reaching rest is asserted here; the scroll must not leave the list stuck
        // mid-scroll.
        waitFor(() -> videos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);

        // the history is kept for the next search screen, and cleared there
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root2 = again.getWindow().getDecorView();
        waitForText(root2, "一级团");
        android.widget.ImageView clear = root2.findViewById(R.id.clear_history_img);
        // Width and drawable are checked as well, so a zero-sized or empty icon fails.
        assertTrue(clear.isShown() && clear.getWidth() > 0 && clear.getDrawable() != null);
        clear.performClick();
        assertEquals(View.GONE, root2.findViewById(R.id.history_tag_layout).getVisibility());
        // (waiting also runs ButterKnife's click debouncer re-enable, posted on the main looper)
        waitFor(() -> new SearchHistoryCache(RuntimeEnvironment.getApplication()).loadHistory() == null);
    }

    @Test
    public void failedSearchOffersReloadAndNoResultShowsNoData() {
        // The real handler is kept so it can be put back before the reload.
        StubServer.Endpoint search = server.endpoint("search");
        // While this handler is set, every search call fails.
        server.on("search", call -> {
            throw new IllegalStateException("down");
        });
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) activity.findViewById(R.id.search_edt);
        box.setText("一级团");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the all tab's page
        View root = waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAllFragment).findFirst().map(f -> f.getView()).orElse(null));
        // The reload button is taken only once the load-error layout is shown.
        View reload = waitFor(() -> HomeFeedTest.shownById(root, R.id.loaderror_msg_layout) == null ? null : root.findViewById(R.id.reload_btn));

        // Restored before the click, so the retry succeeds.
        server.on("search", search);
        reload.performClick();
        waitForText(root, "一级团的正确打法");

        // A keyword nothing in the store matches.
        box.setText("没有这个词");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> HomeFeedTest.shownById(root, R.id.nodata_msg_layout));
        android.widget.TextView noData = root.findViewById(R.id.nodata_msg_txt);
        assertTrue(noData.isShown() && noData.getWidth() > 0 && "暂无数据".contentEquals(noData.getText()));
    }

    @Test
    public void aPlayingResultGoesFullScreenOnADoubleTapAndBackPutsItInItsRow() {
        // The controller is kept to deliver configuration changes to this same screen.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        View root = search.getWindow().getDecorView();
        EditText box = root.findViewById(R.id.search_edt);
        box.setText("吃鸡");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(root, "决赛圈一打三");
        View row = textView(root, "决赛圈一打三");
        // Climbs from the title until an ancestor holds video_layout; that ancestor is the result
        // row.
        while (row.findViewById(R.id.video_layout) == null) {
            row = (View) row.getParent();
        }
        View video = row.findViewById(R.id.video_layout);
        View frame = row.findViewById(R.id.video_frame_layout);
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        View content = search.findViewById(android.R.id.content);
        video.performClick();
        video.performClick();
        // Playback must start before the next double tap counts as one on a playing result.
        waitFor(player::isPlaying);

        // a double tap on the playing result asks for landscape; the turn keeps the results and lays the video over them
        video.performClick();
        video.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, search.getRequestedOrientation());
        // A requested orientation does not turn the screen in Robolectric; the qualifier change
        // and configurationChange() do.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        waitFor(() -> video.getParent() == content && video.getWidth() == content.getWidth() && video.getHeight() == content.getHeight());
        // The same activity instance: the turn did not recreate the screen or stop the player.
        assertTrue(controller.get() == search && player.isPlaying());

        // back asks for portrait and keeps the screen; the turn back puts the video in its row, still playing
        search.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, search.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        waitFor(() -> video.getParent() == frame && video.isShown());
        // Back was taken by leaving full screen and did not close the search.
        assertTrue(player.isPlaying() && !search.isFinishing());
    }
}

/*
 * Robolectric tests that open a game's community page from an intent carrying an int "game_id" and
 * check it against a stub server that is started once for the class and stopped after it. Each
 * step acts on the views and then waits until the server's data shows up. The first test follows a
 * video row's player into the detail screen and back, subscribes, opens a pinned video and starts
 * a post. The others check that the tabs and the sort order change the first work shown, and that
 * the page lists followers and starts an article. The helpers tab and firstOf find a tab's
 * fragment view and the first known title it shows.
 */
package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static com.jaltefen.yoco.works.WorksTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.dcommunity.CommunityFollowedActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailAllFragment;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** A game's community page, opened with the "game_id" its openers put. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheGamesWorksSubscribesAndStartsAPost() {
        // The subscription check below looks for uid 1, so the server's data must give this phone
        // number that uid.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        Bundle bundle = new Bundle();
        // The page reads the id as an int, but the post screen later receives it as the string
        // "2".
        bundle.putInt("game_id", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtras(bundle);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for the game's name and for one of its works means both the header and the list
        // have loaded.
        waitForText(root, "和平精英");
        waitForText(root, "决赛圈一打三");

        // the list scrolls with its video row in view; the row's title opens the detail, which takes the row's player
        // over and plays it
        View row = viewWithText(root, "决赛圈一打三");
        // Climbs from the title's text view to the row's own root, the direct child of the
        // RecyclerView, so that the lookups below search the whole row; the title must sit inside
        // that list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        View videoLayout = row.findViewById(R.id.video_layout);
        ((RecyclerView) row.getParent()).scrollBy(0, 20);
        row.findViewById(R.id.title_txt).performClick();
        // The started intent is used twice: to build the detail with its transition, and to send
        // the detail's result back below.
        ShadowActivity.IntentForResult started = waitFor(() -> shadowOf(activity).getNextStartedActivityForResult());
        VideoDetailActivity detail = AppTestSupport.startWithTransition(VideoDetailActivity.class, started).get();
        // The same player view object moves into the detail's window, so its root view changing to
        // the detail's decor view shows that the hand-over happened.
        waitFor(() -> player.getRootView() == detail.getWindow().getDecorView() && player.isPlaying());
        // the card's video shows there (the page behind hides the card's frame, not the video), and a tap on it
        // opens no second detail
        assertTrue(videoLayout.isShown() && videoLayout.getAlpha() == 1f);
        videoLayout.performClick();
        // No second detail was started by the tap on the video.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through after this
        // back gives the player (with its cover) to the card again, where it plays on
        detail.findViewById(R.id.title_back_img).performClick();
        // Robolectric delivers no result by itself, so the detail's result code is passed back to
        // the opener, with no data.
        shadowOf(activity).receiveResult(started.intent, shadowOf(detail).getResultCode(), null);
        // The player sits inside a wrapper within the card's frame layout, hence the two getParent
        // calls.
        assertEquals(row.findViewById(R.id.video_frame_layout), player.getParent().getParent());
        waitFor(() -> player.getRootView() == root && player.isPlaying());

        root.findViewById(R.id.subscribe_btn).performClick();
        // Waits until the server holds a subscription row for user 1 and game 2.
        waitFor(() -> server.store().first("subscriptions", s -> s.getIntValue("uid") == 1 && s.getIntValue("gameid") == 2));

        // a pinned video, older than the game's newest, opens itself in the vertical list
        JSONObject pinned = (JSONObject) server.store().first("works", w -> w.getIntValue("vid") == 102).clone();
        pinned.put("vtitle", "置顶的老视频");
        pinned.put("isbest", 1);
        pinned.put("vuploadtime", 1764000000L);
        server.store().insert("works", "vid", pinned);
        // A fresh page is built from the same intent so that its load includes the pinned row just
        // inserted.
        CommunityDetailActivity again = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        ListView roof = (ListView) again.findViewById(R.id.roof_placement_list_view);
        waitForText(roof, "置顶的老视频");
        // Row 0 is the pinned video, passed with its view and its id as the list's item listener
        // expects.
        roof.performItemClick(roof.getChildAt(0), 0, roof.getItemIdAtPosition(0));
        Intent video = waitFor(() -> shadowOf(again).getNextStartedActivity());
        // This detail class lives in a different package from the VideoDetailActivity used above.
        com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity videos = Robolectric.buildActivity(com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity.class, video).setup().get();
        waitForText(videos.getWindow().getDecorView(), "置顶的老视频");
        // The vertical list opened from the pinned video starts from it and does not contain the
        // game's newest work.
        assertFalse(AppTestSupport.texts(videos.getWindow().getDecorView()).contains("决赛圈一打三"));

        // Back on the first page, the release button opens a popup whose post choice starts the
        // post screen.
        root.findViewById(R.id.release_img).performClick();
        latestPopup().findViewById(R.id.post_img).performClick();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ReleasePostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getExtras().getString("gameId"));
    }

    @Test
    public void tabsShowTheGamesWorksByKindAndTheSortOrderReordersThem() {
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtras(bundle);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        // Type 1 is the whole list; waitFor retries while tab returns null, that is, until the
        // fragment's view exists.
        View all = waitFor(() -> tab(activity, 1));
        // latest reply first: 101 has the newest comment
        waitFor(() -> firstOf(all).equals("五排上分") ? true : null);

        WorksTestSupport.viewWithText(activity.findViewById(R.id.tab_layout), "视频").performClick();
        View videos = waitFor(() -> tab(activity, 3));
        waitFor(() -> firstOf(videos).equals("一级团的正确打法") ? true : null);
        WorksTestSupport.viewWithText(activity.findViewById(R.id.tab_layout), "精华").performClick();
        View best = waitFor(() -> tab(activity, 2));
        waitFor(() -> firstOf(best).equals("五排上分") ? true : null);
        assertFalse(AppTestSupport.texts(best).toString().contains("一级团的正确打法"));

        // newest post first in the tab showing: the featured tab still holds only 101; the whole list shows 105 first
        WorksTestSupport.viewWithText(activity.findViewById(R.id.tab_layout), "全部").performClick();
        // Idling the main looper lets the tab switch and then the sort popup finish before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sort_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        latestPopup().findViewById(R.id.new_post_txt).performClick();
        // The sort label changes at once, while the list's new order arrives later and is waited
        // for below.
        assertEquals("最新发帖", ((TextView) activity.findViewById(R.id.sort_txt)).getText().toString());
        waitFor(() -> firstOf(all).equals("一级团的正确打法") ? true : null);
    }

    @Test
    public void listsTheGamesFollowersAndStartsAnArticle() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtras(bundle);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The follower count shown in the header must first load before its view is clicked.
        waitForText(root, "关注 1");

        root.findViewById(R.id.subscribe_count_txt).performClick();
        Intent followers = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CommunityFollowedActivity.class.getName(), followers.getComponent().getClassName());
        CommunityFollowedActivity list = Robolectric.buildActivity(CommunityFollowedActivity.class, followers).setup().get();
        waitForText(list.getWindow().getDecorView(), "阿杰");

        root.findViewById(R.id.release_img).performClick();
        latestPopup().findViewById(R.id.imgtext_img).performClick();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ReleaseTextImgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getExtras().getString("gameId"));
        // An article receives the game's name as well as its id, both as strings.
        assertEquals("王者荣耀", next.getExtras().getString("gameName"));
    }

    /** The view of the tab whose fragment lists the given kind (1 all, 2 featured, 3 video), once it is showing. */
    private static View tab(CommunityDetailActivity activity, int type) {
        // Returns null until a CommunityDetailAllFragment whose "type" argument matches is
        // attached; its view may also still be null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityDetailAllFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        return null;
    }

    /** Which of game 1's works the list shows first. */
    private static String firstOf(View list) {
        // Checks the texts in the order texts returns them, so the first text holding any of the
        // three titles wins; if one text holds two titles, the one earlier in the array is
        // returned.
        for (String text : AppTestSupport.texts(list)) {
            for (String title : new String[]{"五排上分", "辅助也能带节奏", "一级团的正确打法"}) {
                if (text.contains(title)) {
                    return title;
                }
            }
        }
        return "";
    }
}

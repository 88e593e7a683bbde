/*
 * Drives the logged-in follow tab of the home page against a stub API server that is started
 * afresh for each test and stopped after it. openFollowTab logs a phone number in, builds the home
 * activity, opens the follow tab and keeps the activity in home, which page then reads, so page
 * works only after openFollowTab. page waits for the tab's fragment and then for the requested
 * child page's view. followButtonOf, left and right locate a row's parts on screen, and follows
 * checks the server's store to confirm that a click reached the server.
 */
package com.jaltefen.yoco.home;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.home.HomeFeedTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.follow.DynamicFragment;
import com.jaltefen.yoco.activity.main.follow.FollowFragment;
import com.jaltefen.yoco.activity.main.follow.MyFollowedFragment;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The follow tab (logged in): works of followed users or recommended users, and the followed users with follow / unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowTest {

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Set by openFollowTab; page reads it to reach the follow tab's fragments.
     */
    HomePageActivity home;

    View openFollowTab(String phone) {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), phone);
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        root.findViewById(R.id.tab_follow_layout).performClick();
        return root;
    }

    /** The view of one page of the follow tab. */
    View page(Class<? extends Fragment> type) {
        // The follow tab's fragment is added only after the tab click, so this waits for it before
        // its child fragments can be looked up.
        Fragment follow = waitFor(() -> home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FollowFragment).findFirst().orElse(null));
        // Waits until the child page of the given type is both added and has a view.
        return waitFor(() -> follow.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().map(Fragment::getView).orElse(null));
    }

    /** The follow button in the same list row as the user's name. */
    static TextView followButtonOf(View root, String name) {
        ViewParent row = textView(root, name).getParent();
        // Climbs from the name's text view until an ancestor holds a follow button; with one
        // button per row, the nearest such ancestor is the name's own row.
        while (((View) row).findViewById(R.id.follow_state_btn) == null) {
            row = row.getParent();
        }
        return ((View) row).findViewById(R.id.follow_state_btn);
    }

    static int left(View view) {
        int[] at = new int[2];
        // at receives the view's window x and y; right adds the width, so a view at x 40 that is
        // 120 wide gives 40 and 160.
        view.getLocationInWindow(at);
        return at[0];
    }

    static int right(View view) {
        return left(view) + view.getWidth();
    }

    boolean follows(int uid, int fuid) {
        // Judging by follows(1, 2) for 13800000001 following 小鹿, uid is the follower and fuid the
        // user followed; no matching record means no follow.
        return server.store().first("follows", f -> f.getIntValue("uid") == uid && f.getIntValue("fuid") == fuid) != null;
    }

    @Test
    public void worksOfFollowedUsersAndTheFollowedListWithUnfollow() {
        View root = openFollowTab("13800000001");
        // 阿杰 follows 小鹿: 小鹿's post, not 阿杰's own works
        View dynamic = page(DynamicFragment.class);
        waitForText(dynamic, "辅助也能带节奏");
        assertFalse(texts(dynamic).contains("一级团的正确打法"));

        textView(root, "关注的人").performClick();
        root = page(MyFollowedFragment.class);
        waitForText(root, "小鹿");
        // pull to refresh: the header spins while the list reloads, then stops
        HomeFeedTest.pullDown(root.findViewById(R.id.recycler_view));
        assertTrue(texts(root).contains("正在刷新…"));
        // root is reassigned at the line above, so the lambda needs this effectively final copy.
        View refreshed = root;
        waitFor(() -> !texts(refreshed).contains("正在刷新…"));
        TextView button = followButtonOf(root, "小鹿");
        assertEquals("相互关注", button.getText().toString());
        // the avatar at its size, the name and the pill side by side
        TextView name = textView(root, "小鹿");
        View avatar = ((View) button.getParent()).findViewById(R.id.header_view);
        assertTrue(right(avatar) <= left(name) && right(name) <= left(button));
        button.performClick();
        // Waits for the server to drop the follow before checking the button's label.
        waitFor(() -> !follows(1, 2));
        View followed = root;
        waitFor(() -> "关注".contentEquals(followButtonOf(followed, "小鹿").getText()));
    }

    @Test
    public void noFollowedWorksShowsRecommendedUsersToFollow() {
        View home = openFollowTab("13800000003");
        View root = page(DynamicFragment.class);
        waitForText(root, "阿杰");
        followButtonOf(root, "阿杰").performClick();
        waitFor(() -> follows(3, 1));
        // The label changes only once the follow request has been answered.
        waitFor(() -> "已关注".contentEquals(followButtonOf(root, "阿杰").getText()));

        // back on the works tab: 阿杰's works, and the recommendations gone
        textView(home, "关注的人").performClick();
        textView(home, "动态").performClick();
        waitForText(root, "一级团的正确打法");
        // Once followed users have works, the recommended-users list is hidden.
        assertFalse(root.findViewById(R.id.recommend_recycler_view).isShown());
    }
}

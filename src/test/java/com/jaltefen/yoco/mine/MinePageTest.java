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
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.MineFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** My page (J1) and what it opens: user page, lists, settings, night mode. */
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
        home.findViewById(R.id.tab_mine_layout).performClick();
        return home;
    }

    /** The activity the given one started next, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View root, int id) {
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

    @Test
    public void minePageShowsProfileAndCountsFromServer() {
        HomePageActivity home = openMine();
        View mine = minePage(home);
        waitFor(() -> "2".equals(text(mine, R.id.zan_txt)));
        assertEquals("阿杰", text(mine, R.id.user_name_txt));
        assertEquals("1", text(mine, R.id.follow_txt));
        assertEquals("1", text(mine, R.id.fans_txt));
    }
}

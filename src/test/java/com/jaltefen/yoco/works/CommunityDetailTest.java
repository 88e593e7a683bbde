package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtras(bundle);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "和平精英");
        waitForText(root, "决赛圈一打三");

        root.findViewById(R.id.subscribe_btn).performClick();
        waitFor(() -> server.store().first("subscriptions", s -> s.getIntValue("uid") == 1 && s.getIntValue("gameid") == 2));

        root.findViewById(R.id.release_img).performClick();
        latestPopup().findViewById(R.id.post_img).performClick();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ReleasePostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getExtras().getString("gameId"));
    }
}

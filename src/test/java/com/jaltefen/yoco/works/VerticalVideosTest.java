package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The vertical list of videos (dvideodetail), opened as the hot-game list opens it: the list it holds and the tapped position. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideosTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static VideoDetailActivity open() {
        ArrayList<VideoInfoBean> videos = new ArrayList<>();
        for (int vid : new int[]{105, 102}) {
            videos.add(JSON.parseObject(server.store().first("works", w -> w.getIntValue("vid") == vid).toJSONString(), VideoInfoBean.class));
        }
        VideoDetailBean bean = new VideoDetailBean();
        bean.setLoadMore(false);
        bean.setVtype(0);
        bean.setLimit(10);
        bean.setPage(2);
        bean.setPosition(0);
        bean.setVideoList(videos);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoDetailActivity", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void swipesBetweenWorksAndLikesOne() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000003");
        VideoDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        TextView zan = list.getChildAt(0).findViewById(R.id.zan_img);
        zan.performClick();
        waitFor(() -> server.store().first("zans", z -> "work".equals(z.getString("kind")) && z.getIntValue("id") == 105 && z.getIntValue("uid") == 3));
        waitFor(() -> "1".equals(zan.getText().toString()));

        list.scrollToPosition(1);
        waitForText(root, "决赛圈一打三");
    }

    @Test
    public void likeWhileLoggedOutOpensTheLogin() {
        PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        VideoDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.zan_img).performClick();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("com.jaltefen.yoco.activity.login.LoginActivity", next.getComponent().getClassName());
    }
}

/*
 * Exercises the vertical video list screen against the stub server. open() builds the list bean
 * from stored rows for works 105 and 102 and returns the activity controller. The tests cover
 * liking, screenshot sharing, swiping to the second work, collecting into an album, commenting
 * with paging, rotating to full screen and back, creating and renaming an album, and a logged-out
 * like that starts the login screen. Outcomes are read from the server's store, toasts, started
 * intents or view visibility.
 */
package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The vertical list of videos (dvideodetail), opened as the hot-game list opens it: the list it holds and the tapped position. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideosTest {

    /**
     * Started once before all tests and stopped after them, so stored rows added by one test
     * remain visible to later ones.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity, so the rotation test can drive
     * configuration changes on the same instance.
     */
    static ActivityController<VideoDetailActivity> open() {
        ArrayList<VideoInfoBean> videos = new ArrayList<>();
        for (int vid : new int[]{105, 102}) {
            // Each stored row goes through JSON text into VideoInfoBean, so only fields whose
            // names match the bean's own are carried over.
            videos.add(JSON.parseObject(server.store().first("works", w -> w.getIntValue("vid") == vid).toJSONString(), VideoInfoBean.class));
        }
        VideoDetailBean bean = new VideoDetailBean();
        // Loading more is off, and position 0 makes work 105, the first item added, the one shown
        // first.
        bean.setLoadMore(false);
        bean.setVtype(0);
        bean.setLimit(10);
        bean.setPage(2);
        bean.setPosition(0);
        bean.setVideoList(videos);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under the activity's class name as its key.
        bundle.putSerializable("VideoDetailActivity", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
    }

    @Test
    public void swipesBetweenWorksLikesCollectsAndComments() {
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        // Twenty older comments from uid 2 on work 102, timed one second apart after a fixed base,
        // make that work's comment list long enough that scrolling it later fetches a further
        // page.
        for (int i = 1; i <= 20; i++) {
            server.store().insert("comments", "commentid", JSONObject.parseObject(
                    "{\"vid\": 102, \"uid\": 2, \"pid\": 0, \"cont\": \"旧评论" + i + "\", \"time\": " + (1764000000 + i) + "}"));
        }
        VideoDetailActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // zan_img is read as a TextView because the like count is shown as its text.
        TextView zan = list.getChildAt(0).findViewById(R.id.zan_img);
        zan.performClick();
        waitFor(() -> server.store().first("zans", z -> "work".equals(z.getString("kind")) && z.getIntValue("id") == 105 && z.getIntValue("uid") == 1));
        waitFor(() -> "1".equals(zan.getText().toString()));

        // a screenshot of the video shared to a platform: the popup shows the frame, the watermarked image is saved
        list.getChildAt(0).findViewById(R.id.screen_shot_img).performClick();
        View shot = latestPopup();
        // The captured frame must already be in the popup before a platform is chosen.
        assertNotNull(((ImageView) shot.findViewById(R.id.share_img)).getDrawable());
        RecyclerView platforms = shot.findViewById(R.id.share_recycler_view);
        // Five platform entries are expected before the first one is tapped.
        waitFor(() -> platforms.getChildCount() == 5);
        platforms.getChildAt(0).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The watermarked capture is saved in the cache directory under a fixed file name; its
        // width must equal the video view's width.
        Bitmap saved = BitmapFactory.decodeFile(FileUtils.getCachePath() + File.separator + "share_capture_img.jpeg");
        View frame = list.getChildAt(0).findViewById(R.id.video_texture_view);
        assertEquals(frame.getWidth(), saved.getWidth());
        shot.findViewById(R.id.share_close_img).performClick();

        // a swipe: the list scrolls and settles on the next work, which then is the current one
        list.smoothScrollToPosition(1);
        // The second work's title appearing means the list has brought item 1, work 102, into
        // view.
        waitForText(root, "决赛圈一打三");

        // collect the work now showing into the viewer's album
        View shown = waitFor(() -> {
            // Scans attached children for the one showing the second title, since the first item's
            // view may still be attached at index 0.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (WorksTestSupport.viewWithText(list.getChildAt(i), "决赛圈一打三") != null) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        shown.findViewById(R.id.collection_img).performClick();
        View popup = latestPopup();
        ListView albums = popup.findViewById(R.id.collection_list_view);
        // the albums the viewer made (not the one collected), with their works' plays
        List<String> listed = waitForText(popup, "上分合集");
        assertFalse(listed.contains("吃鸡名场面"));
        // At least one album row must show the play label followed by a positive integer with no
        // leading zero.
        assertTrue(listed.stream().anyMatch(t -> t.matches("播放 [1-9]\\d*")));
        for (int i = 0; i < albums.getChildCount(); i++) {
            if (WorksTestSupport.viewWithText(albums.getChildAt(i), "上分合集") != null) {
                // getChildAt indexes attached rows only; adding the first visible position gives
                // the adapter position that performItemClick needs, so child 1 with first visible
                // 0 is position 1.
                int position = albums.getFirstVisiblePosition() + i;
                albums.performItemClick(albums.getChildAt(i), position, albums.getItemIdAtPosition(position));
            }
        }
        // The link row must pair album 401, the one titled above, with work 102.
        waitFor(() -> server.store().first("albumworks", a -> a.getIntValue("albumid") == 401 && a.getIntValue("vid") == 102));

        // its comments in the comment popup, and a comment from there
        waitFor(() -> !popup.isShown());
        // The album popup must have closed before the comment icon is tapped.
        shown.findViewById(R.id.comment_img).performClick();
        View comments = latestPopup();
        waitForText(comments, "这枪法可以");
        comments.findViewById(R.id.button_layout).performClick();
        WorksTestSupport.typeAndSend("好枪法");
        // The comment is matched on text, work and user, so the seeded comments cannot satisfy the
        // wait.
        waitFor(() -> server.store().first("comments", c -> "好枪法".equals(c.getString("cont")) && c.getIntValue("vid") == 102 && c.getIntValue("uid") == 1));
        waitForText(comments, "好枪法");

        // the next page after the comment added here: the one comment left, none of the first page's again
        RecyclerView commentList = comments.findViewById(R.id.comment_list_view);
        // Item count with the new comment already listed, before any further page arrives.
        int before = commentList.getAdapter().getItemCount();
        // Each poll scrolls far down so the list reaches its end; the supplier returns false until
        // the adapter holds more items than before.
        waitFor(() -> {
            commentList.scrollBy(0, 5000);
            return commentList.getAdapter().getItemCount() > before;
        });
        // The growth must be exactly one, so the following page adds only the one comment not yet
        // shown and repeats none already listed.
        assertEquals(before + 1, commentList.getAdapter().getItemCount());
    }

    @Test
    public void fullScreenTurnsTheSameScreenToItsLandscapeControlsAndBack() {
        ActivityController<VideoDetailActivity> controller = open();
        VideoDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        View item = ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0);

        // 全屏 asks for landscape; the turn keeps the screen, hides the title and shows the landscape controls
        item.findViewById(R.id.all_screen_img).performClick();
        // The tap only requests landscape; the request is read back here before any rotation
        // happens.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The test sets the landscape qualifier itself and fires the configuration change, because
        // the requested orientation alone does not rotate the device here.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same activity instance after the change shows the screen handled the rotation
        // without being recreated.
        assertTrue(controller.get() == activity && !root.findViewById(R.id.title_layout).isShown());
        View exit = item.findViewById(R.id.landscape_all_screen_img);
        waitFor(() -> exit.isShown() && !item.findViewById(R.id.all_screen_img).isShown());

        // 退出全屏 asks for portrait, and the turn back shows the portrait controls and the title again
        exit.performClick();
        // Exit requests portrait, and the same manual qualifier switch and configuration change
        // then turn the screen back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        waitFor(() -> item.findViewById(R.id.all_screen_img).isShown() && !exit.isShown() && root.findViewById(R.id.title_layout).isShown());
    }

    @Test
    public void createsAnAlbumFromTheCollectionPopup() {
        // This account has no album yet, which makes the create entry the first row.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000002");
        VideoDetailActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.collection_img).performClick();
        View popup = latestPopup();
        ListView albums = popup.findViewById(R.id.collection_list_view);
        // user 2 has no album yet: the first row after the list header is the "create album" entry
        waitFor(() -> albums.getChildCount() > 1 ? true : null);
        // Position 1 is the row right after the list header.
        albums.performItemClick(albums.getChildAt(1), 1, albums.getItemIdAtPosition(1));
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(AddCollectionFileActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is handed to a freshly built activity, since starting it was only
        // recorded and not performed.
        AddCollectionFileActivity create = Robolectric.buildActivity(AddCollectionFileActivity.class, next).setup().get();
        // the form shows its title field, outside the delete row that create mode hides
        assertEquals(View.GONE, create.findViewById(R.id.delete_album_layout).getVisibility());
        View done = create.findViewById(R.id.title_right_btn);
        assertTrue(create.findViewById(R.id.file_name_edt).isShown());
        assertTrue(create.findViewById(R.id.introduction_edt).isShown());
        done.performClick();
        // An empty title is refused at once with a toast, read without waiting, so the check runs
        // before any request.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.file_name_edt)).setText("团战集锦");
        ((EditText) create.findViewById(R.id.introduction_edt)).setText("好看的团战");
        done.performClick();
        waitFor(() -> server.store().first("albums", a -> "团战集锦".equals(a.getString("title")) && a.getIntValue("uid") == 2
                && "好看的团战".equals(a.getString("description"))));
        // The supplier yields null until the form is finishing, then true.
        waitFor(() -> create.isFinishing() ? true : null);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(create).getResultCode());

        // back on the video page the popup opens again and lists the new album
        shadowOf(activity).receiveResult(next, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        waitForText(latestPopup(), "团战集锦");

        // the editor, opened as the album page opens it, renames the album and keeps the cover it didn't change
        JSONObject album = server.store().first("albums", a -> "团战集锦".equals(a.getString("title")));
        // A cover name is put straight onto the stored row, so the final check can show that an
        // edit without a new cover leaves it as it was.
        album.put("albumimage", "album401.png");
        Bundle extras = new Bundle();
        // These extras are the keys the album page passes; albumid picks the row that the edit
        // renames.
        extras.putString("albumid", album.getString("albumid"));
        extras.putString("albumname", "团战集锦");
        extras.putInt("onlyme", 0);
        extras.putString("coverimg", server.baseUrl() + "/files/album401.png");
        extras.putString("description", "好看的团战");
        AddCollectionFileActivity edit = Robolectric.buildActivity(AddCollectionFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCollectionFileActivity.class).putExtras(extras)).setup().get();
        ((EditText) edit.findViewById(R.id.file_name_edt)).setText("团战精选");
        edit.findViewById(R.id.title_right_btn).performClick();
        // The row fetched above is read again on each poll, so the rename must land on that same
        // stored row object.
        waitFor(() -> "团战精选".equals(album.getString("title")) ? true : null);
        assertEquals("album401.png", album.getString("albumimage"));
    }

    @Test
    public void likeWhileLoggedOutOpensTheLogin() {
        // Clearing every user preference leaves no logged-in user for the like.
        PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        VideoDetailActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "一级团的正确打法");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.zan_img).performClick();
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        // The started screen is compared by class name as a string.
        assertEquals("com.jaltefen.yoco.activity.login.LoginActivity", next.getComponent().getClassName());
    }
}

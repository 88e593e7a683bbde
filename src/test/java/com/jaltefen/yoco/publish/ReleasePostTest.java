package com.jaltefen.yoco.publish;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.main.releasepost.SelectGameActivity;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Releasing a post from the home page's "+" tab: images from the picker, a game from the game picker (search,
 * history, hot games), text with an emoticon; each image goes to the server's /upload with its token, then the
 * server creates the work. Then the inputs the screen checks, a refused upload and leaving with unsaved text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleasePostTest {

    /**
     * A fresh server for each test, so each test starts from an unchanged store.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The "+" tab of the home page opens the post screen; returns it once its upload token arrived. */
    private ReleasePostActivity openFromHome() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tab_add_layout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ReleasePostActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes the check fail when the extra is missing, not only when it is
        // true.
        assertFalse(intent.getBooleanExtra("isModify", true));
        ReleasePostActivity screen = Robolectric.buildActivity(ReleasePostActivity.class, intent).setup().get();
        // the bar's left image is a close, and its word says so
        assertEquals(List.of("关闭", "发布帖子"), texts((View) screen.findViewById(R.id.title_left_img).getParent()));
        return screen;
    }

    /** A real image file, as the picker would list it. */
    static String imageFile(String name, int width, int height) throws Exception {
        // A real PNG in the app's files directory. Its width and height come back in the work's
        // "imagessize".
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Answers the picker the screen opened with the images, as the picker stand-in returns them. */
    static void pick(Activity screen, String... paths) {
        // Takes the next intent started for a result, which must be the picker's. Call this
        // straight after the tap that opens it, or another intent will be taken.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageBean> beans = new ArrayList<>();
        for (String path : paths) {
            beans.add(new ImageBean(path));
        }
        // The images go back under the extra key "ImageBeans".
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", beans));
    }

    /** Clicks the item of a grid of games whose title is the name. */
    static void clickGame(RecyclerView grid, String name) {
        // The grid fills only after its data has loaded. Each poll measures and lays it out again
        // until a bound item shows the name; waitFor returns that item.
        View item = waitFor(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, 1080, grid.getMeasuredHeight());
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (texts(grid.getChildAt(i)).contains(name)) {
                    return grid.getChildAt(i);
                }
            }
            return null;
        });
        item.findViewById(R.id.item_layout).performClick();
    }

    /**
     * Depth-first search that returns the first view of the type, the view itself included. It
     * returns null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void releasesAPostWithImagesGameAndEmoticon() throws Exception {
        ReleasePostActivity screen = openFromHome();
        QqEmoticonsKeyBoard keyboard = (QqEmoticonsKeyBoard) screen.findViewById(R.id.root_view);

        // two images from the picker
        keyboard.getImageBtn().performClick();
        pick(screen, imageFile("a.png", 40, 30), imageFile("b.png", 20, 20));

        // the game: searched for, picked; then found again under the history, next to the hot games
        screen.findViewById(R.id.select_game_layout).performClick();
        Intent gameIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectGameActivity games = Robolectric.buildActivity(SelectGameActivity.class, gameIntent).setup().get();
        RecyclerView hot = (RecyclerView) games.findViewById(R.id.recommend_game_recycler_view);
        // Waits for the three hot games to load before the search text is entered.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        ((EditText) games.findViewById(R.id.search_edt)).setText("吃鸡");
        clickGame((RecyclerView) games.findViewById(R.id.game_recycler_view), "和平精英");
        assertTrue(games.isFinishing());
        // The picker's result is handed back by hand, because the two activities were built
        // separately and nothing passes it between them.
        shadowOf(screen).receiveResult(gameIntent, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        assertEquals("和平精英", ((android.widget.TextView) screen.findViewById(R.id.game_name_txt)).getText().toString());

        // A second opening of the picker, which should now show the game picked above under its
        // history.
        SelectGameActivity again = Robolectric.buildActivity(SelectGameActivity.class, gameIntent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_txt).getVisibility());
        assertTrue(texts(again.findViewById(R.id.history_recycler_view)).contains("和平精英"));

        // text, then an emoticon from the keyboard's grid
        EditText content = keyboard.getEtChat();
        content.setText("决赛圈心得");
        // The cursor is put at the end so the emoticon is appended after the text.
        content.setSelection(content.length());
        keyboard.getEmoticonBtn().performClick();
        View pager = keyboard.getEmoticonsFuncView();
        // The pager must be measured before its emoticon grid exists as a child.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        AbsListView emoticons = find(pager, AbsListView.class);
        // The first emoticon's text is read from the adapter, so the check does not depend on
        // which emoticon comes first.
        String emoji = texts(emoticons.getAdapter().getView(0, null, emoticons)).get(0);
        emoticons.performItemClick(null, 0, 0);
        assertEquals("决赛圈心得" + emoji, content.getText().toString());

        keyboard.getBtnSend().performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        JSONObject work = server.store().first("works", w -> ("决赛圈心得" + emoji).equals(w.getString("cont")));
        assertNotNull(work);
        assertEquals(3, work.getIntValue("type"));
        assertEquals(2, work.getIntValue("gameid"));
        // Width*height of each image, in picked order, joined by commas: 40*30 for a.png, then
        // 20*20 for b.png.
        assertEquals("40*30,20*20", work.getString("imagessize"));
        List<Object> keys = work.getJSONArray("images");
        assertEquals(2, keys.size());
        for (Object key : keys) {
            assertNotNull(server.store().file((String) key));
        }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the game picker from the screen's view, clicks one of the hot games and hands its result back. */
    static void pickHotGame(Activity screen, int opener, String name) {
        screen.findViewById(opener).performClick();
        Intent gameIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectGameActivity games = Robolectric.buildActivity(SelectGameActivity.class, gameIntent).setup().get();
        clickGame((RecyclerView) games.findViewById(R.id.recommend_game_recycler_view), name);
        shadowOf(screen).receiveResult(gameIntent, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
    }

    /** The send button takes one tap a second (ClickThrottle reads the wall clock). */
    static void oneSecondLater() throws InterruptedException {
        // 1100 ms is just over the one second the throttle needs between taps. Idling then runs
        // whatever was queued during the sleep.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksInputsRefusedUploadAndKeepsUnsavedTextAsDraft() throws Exception {
        ReleasePostActivity screen = openFromHome();
        QqEmoticonsKeyBoard keyboard = (QqEmoticonsKeyBoard) screen.findViewById(R.id.root_view);
        int works = server.store().table("works").size();

        // nothing written: send does nothing; text without a game: asks for the game
        keyboard.getBtnSend().performClick();
        // No toast at all: an empty post neither sends nor complains.
        assertNull(ShadowToast.getTextOfLatestToast());
        keyboard.getEtChat().setText("没有选游戏");
        oneSecondLater();
        keyboard.getBtnSend().performClick();
        assertEquals("请选择游戏社区！", ShadowToast.getTextOfLatestToast());

        // nine images are the limit: the image button no longer opens the picker
        keyboard.getImageBtn().performClick();
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = imageFile("n" + i + ".png", 10, 10);
        }
        pick(screen, nine);
        keyboard.getImageBtn().performClick();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        // Null shows that the tap at the limit started no picker.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // an upload the server refuses (its token expired): the post is not made
        pickHotGame(screen, R.id.select_game_layout, "王者荣耀");
        // Expired after the screen already has its upload token, so the upload itself is what the
        // server refuses.
        server.store().expireUploadTokens();
        oneSecondLater();
        keyboard.getBtnSend().performClick();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The row count of works is unchanged, so the failed upload stopped the post from being
        // created.
        assertEquals(works, server.store().table("works").size());

        // leaving with the unsaved text: asked, "保存" keeps text and images as a draft for the next opening
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存编辑内容?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        ReleasePostActivity reopened = openFromHome();
        QqEmoticonsKeyBoard keyboard2 = (QqEmoticonsKeyBoard) reopened.findViewById(R.id.root_view);
        assertEquals("没有选游戏", keyboard2.getEtChat().getText().toString());
        // The count is nine, the images alone; unlike the article screen's one image plus the add
        // tile, no add tile is counted at the limit.
        assertEquals(9, ((RecyclerView) reopened.findViewById(R.id.imgs_recycler_view)).getAdapter().getItemCount());
    }
}

/*
 * Drives the profile edit screen, its input screens and the preset cover picker against a stub
 * server started fresh for each test. me is the logged-in user's profile row from that server, so
 * assertions wait for its fields to change once the app has saved. setUp first passes through the
 * mine tab, which caches the profile that the edit screens read. The edit screen collects each new
 * value from an input activity started for a result. Robolectric does not hand that result back by
 * itself, so answer builds the input screen, types, leaves it and passes the result to the edit
 * screen.
 */
package com.jaltefen.yoco.mine;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.mine.MinePageTest.click;
import static com.jaltefen.yoco.mine.MinePageTest.listWith;
import static com.jaltefen.yoco.mine.MinePageTest.minePage;
import static com.jaltefen.yoco.mine.MinePageTest.next;
import static com.jaltefen.yoco.mine.MinePageTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.update.InPutSignActivityt;
import com.jaltefen.yoco.activity.main.mine.update.InPutUserNameActivityt;
import com.jaltefen.yoco.activity.main.mine.update.UpdateUserInfoActivity;
import com.jaltefen.yoco.activity.main.mine.usercover.ChangeUserCoverActivity;
import com.jaltefen.yoco.activity.main.mine.usercover.SelectFormAlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Editing my info and changing my cover; both are opened from my own user page. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    StubServer server;
    /**
     * The profile row logIn returns; the tests read it after each save to see what the server
     * holds.
     */
    JSONObject me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        me = AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        // Clearing the birthdate and setting sex to 2 before the page loads means that confirming
        // the pickers as they open is a change the server must save.
        me.put("birthdate", "");
        me.put("sex", 2);
        // my page caches my profile first, as a user passes it on the way to the edit screens
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.tab_mine_layout));
        View mine = minePage(home);
        // A likes count of 2 shows that the mine page has loaded the profile from the server, so
        // it is cached before any edit screen opens.
        waitFor(() -> "2".equals(text(mine, R.id.zan_txt)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the input screen the edit screen started, types, leaves it, and hands its result back. */
    static void answer(UpdateUserInfoActivity edit, Class<? extends Activity> type, int textId, String typed) {
        // next asserts that the edit screen started this input class and builds it from the
        // started intent.
        Activity input = next(edit, type);
        ((EditText) input.findViewById(textId)).setText(typed);
        // Leaving through the title's back button is what sets the input screen's result code and
        // intent.
        click(input.findViewById(R.id.title_left_img));
        // The request intent recorded for the started-for-result call carries the request code the
        // edit screen matches its result against.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    @Test
    public void nameSignatureSexPlaceAndBirthdayAreSavedOnTheServer() {
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateUserInfoActivity.class)).setup().get();
        assertEquals("阿杰", text(edit, R.id.user_name_edt));

        click(edit.findViewById(R.id.user_name_layout));
        answer(edit, InPutUserNameActivityt.class, R.id.user_name_edt, "杰哥");
        waitFor(() -> "杰哥".equals(me.getString("uname")));

        click(edit.findViewById(R.id.sign_layout));
        answer(edit, InPutSignActivityt.class, R.id.sign_edt, "周末开黑");
        waitFor(() -> "周末开黑".equals(me.getString("sign")));

        click(edit.findViewById(R.id.user_gender_layout));
        // Confirming the picker as it opens chooses its preselected sex, which the server must
        // then hold as 1.
        click(edit.findViewById(R.id.tv_ok));
        waitFor(() -> me.getIntValue("sex") == 1);

        click(edit.findViewById(R.id.user_place_layout));
        click(edit.findViewById(R.id.tv_ok));
        // The place picker's preselected entry is saved as province and city joined by a slash.
        waitFor(() -> "北京市/北京市".equals(me.getString("place")));

        click(edit.findViewById(R.id.user_birthday_layout));
        click(edit.findViewById(R.id.tv_ok));
        // The screen shows the picked date before the server save is checked.
        assertEquals("1990-01-01", text(edit, R.id.user_birthday_txt));
        waitFor(() -> "1990-01-01".equals(me.getString("birthdate")));
        assertEquals("杰哥", me.getString("uname"));
        assertEquals("北京市/北京市", me.getString("place"));
        // Saving the other fields must leave the avatar key as it was.
        assertEquals("head1.png", me.getString("headimage"));
    }

    /** An empty name or signature from the input screens is not sent: the screen and the server keep the old values. */
    @Test
    public void emptyNameAndSignatureAreNotSent() {
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateUserInfoActivity.class)).setup().get();
        click(edit.findViewById(R.id.user_name_layout));
        // A name of only spaces counts as empty, just like the empty signature below.
        answer(edit, InPutUserNameActivityt.class, R.id.user_name_edt, "   ");
        click(edit.findViewById(R.id.sign_layout));
        answer(edit, InPutSignActivityt.class, R.id.sign_edt, "");
        assertEquals("阿杰", text(edit, R.id.user_name_edt));
        assertEquals("阿杰", me.getString("uname"));
        // The seed signature stays because the empty one was never sent.
        assertEquals("每天一局", me.getString("sign"));
    }

    /** A picked avatar is uploaded and the profile saved with its key (after the screen's upload token came back). */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateUserInfoActivity.class)).setup().get();
        // a first change, saved, lets the upload token the screen asked for on opening come back
        click(edit.findViewById(R.id.user_name_layout));
        answer(edit, InPutUserNameActivityt.class, R.id.user_name_edt, "杰哥");
        waitFor(() -> "杰哥".equals(me.getString("uname")));

        // Tapping the avatar starts the image picker for a result; the test answers it with a
        // 3-byte file.
        click(edit.findViewById(R.id.header_img));
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{7, 8, 9});
        }
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(photo.getPath()));
        // The picked images go back under the ImageBeans extra with RESULT_OK, as the picker
        // returns them.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        // The save gives the avatar a new key in place of the seed key head1.png.
        waitFor(() -> !"head1.png".equals(me.getString("headimage")));
        // The file stored under the new key must hold exactly the 3 bytes written.
        assertArrayEquals(new byte[]{7, 8, 9}, server.store().file(me.getString("headimage")));
    }

    @Test
    public void presetCoverIsPickedFromTheServersList() {
        ChangeUserCoverActivity change = Robolectric.buildActivity(ChangeUserCoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeUserCoverActivity.class)).setup().get();
        click(change.findViewById(R.id.select_form_gallery_btn));
        SelectFormAlbumActivity presets = next(change, SelectFormAlbumActivity.class);
        // listWith measures and lays the list out at 1080 by 1920 so that at least 2 preset rows
        // exist.
        android.view.ViewGroup list = listWith(presets.getWindow().getDecorView(), R.id.cover_recycler_view, 2);
        click(list.getChildAt(1).findViewById(R.id.set_cover_btn));
        // Setting the second preset must save cover2.png as the profile's cover.
        waitFor(() -> "cover2.png".equals(me.getString("ucover")));
        waitFor(() -> presets.isFinishing());
        // The picker finishes with RESULT_OK once the cover is saved.
        assertEquals(Activity.RESULT_OK, shadowOf(presets).getResultCode());
    }
}

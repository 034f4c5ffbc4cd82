/*
 * Follows a student from the profile view into the editor, through the gender dialog, the intro
 * editor and an avatar crop, then saves and returns. Each next screen's intent is taken with
 * started and replayed as a new Robolectric activity. The intro text comes back by handing the
 * intro screen's result intent to the editor. After saving, the stub's user record and the
 * uploaded image bytes are checked. The view screen, given the editor's result, then reloads and
 * updates the application's stored user.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.server.StubServer;

/** View and edit the profile: fields, gender, the intro editor and a cropped, uploaded avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    @Test
    @Config(qualifiers = "w400dp-h700dp")   // a crop box wider than the 240 dp avatar
    public void profileIsEditedWithACroppedAvatarAndReloaded() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // The profile loads asynchronously; the name is the sign it arrived.
        AppTestSupport.waitFor(() -> "小明同学".equals(text(data, R.id.name)));
        assertEquals("明日科技有限公司", text(data, R.id.company));

        tap(data, "编辑");
        Intent editIntent = started(data);
        PersonalDataEditActivity edit = Robolectric.buildActivity(PersonalDataEditActivity.class, editIntent).setup().get();
        assertEquals("男", text(edit, R.id.gender));
        type(edit, R.id.nickname, "明明");
        edit.findViewById(R.id.gender).performClick();
        // Gender is chosen in a dialog, not typed; picking female here is sent as F on save.
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();

        edit.findViewById(R.id.intro).performClick();
        Intent introIntent = started(edit);
        PersonalDataEditExtendActivity intro =
                Robolectric.buildActivity(PersonalDataEditExtendActivity.class, introIntent).setup().get();
        type(intro, R.id.edit, "专注智能硬件的创业公司");
        tap(intro, "完成");
        // The intro screen's result intent carries the typed text, and delivering it by hand is
        // what puts the text into the editor.
        shadowOf(edit).receiveResult(introIntent, Activity.RESULT_OK, shadowOf(intro).getResultIntent());

        Ui.choosePhoto(edit, "更换头像", Ui.photo());
        // The bitmap the avatar view shows after the crop must still be usable, because the view
        // keeps drawing it.
        assertFalse(((BitmapDrawable) edit.avatarView.getDrawable()).getBitmap().isRecycled());
        AppTestSupport.waitFor(() -> edit.avatarUrl != null);
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);

        Map<String, Object> user = server.user(StubServer.STUDENT_ID);
        assertEquals("明明", user.get("NICKNAME"));
        assertEquals("F", user.get("GENDER"));
        assertEquals("专注智能硬件的创业公司", user.get("COMPANY_INTRODUCTION"));
        assertEquals(edit.avatarUrl, user.get("AVATAR"));
        // Decoding the uploaded bytes shows a real image was sent, and its equal sides show it was
        // cropped.
        byte[] uploaded = server.image(edit.avatarUrl);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertNotNull(avatar);
        assertEquals(avatar.getWidth(), avatar.getHeight());   // the square crop box (pciPadType 1)

        // The editor's result code is passed back by hand, and the view screen reloads the profile
        // on it.
        shadowOf(data).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        AppTestSupport.waitFor(() -> "明明".equals(text(data, R.id.name)));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("明明", app.getUserInfo().NICKNAME);
        // The uploaded avatar url also becomes the thumbnail of the user the application holds.
        assertEquals(edit.avatarUrl, app.getUserInfo().AVATAR_THUMBNAIL);
    }
}

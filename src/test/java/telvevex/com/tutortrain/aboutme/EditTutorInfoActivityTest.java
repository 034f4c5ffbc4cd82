/*
 * Opens the tutor profile editor for the stub's seeded tutor, waits for the stored profile to fill
 * the form, edits it, saves, and reads the saved teacher record back from the StubServer. The form
 * fills asynchronously, so every test waits for the tutor's name before touching any other field.
 * City rows behave as in the application steps: a pick from the add button fills the next free
 * row, and a deleted row drops out of the saved regions. The last test calls EditInfoCallback
 * directly and follows the camera photo across an activity recreation.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Edit the tutor profile: the stored profile fills the form; a new photo, intro and third city are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditTutorInfoActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void storedProfileIsEditedWithANewPhotoAndAThirdCity() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        EditTutorInfoActivity edit = Robolectric.buildActivity(EditTutorInfoActivity.class).setup().get();
        // The name is the sign that the whole stored profile has arrived.
        AppTestSupport.waitFor(() -> "王建国".equals(text(edit, R.id.tutor_name)));
        assertEquals("电商运营", text(edit, R.id.attribute_one));
        assertEquals("品牌营销", text(edit, R.id.attribute_two));
        assertEquals("电子商务", text(edit, R.id.tutor_type));
        // The first row's district field holds the stored area string as it is, while its city
        // field shows only the city name.
        assertEquals("上海市静安区", text(edit, R.id.choose_city_one_city_district));
        assertEquals("杭州", text(edit, R.id.choose_city_two_city));

        // Two cities are already stored, so the added pick lands in the third row and leaves the
        // first row's text unchanged.
        Ui.pick(edit, edit.findViewById(R.id.add_city), ChooseCityAboutMeActivity.class, 3, 0, "南京");
        assertEquals("上海", text(edit, R.id.choose_city_one_city));
        assertEquals("南京-", text(edit, R.id.choose_city_three_city));
        type(edit, R.id.choose_city_three_city_district, "鼓楼区");
        type(edit, R.id.tutor_intro, "专注电商品牌增长。");
        Ui.choosePhoto(edit, "更换照片", Ui.photo());
        // pictureUrl stays null until the upload answers, so saving waits for it.
        AppTestSupport.waitFor(() -> edit.pictureUrl != null);
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);

        Map<String, Object> teacher = (Map<String, Object>) server.user(StubServer.TUTOR_ID).get("TEACHER");
        assertEquals("专注电商品牌增长。", teacher.get("DESCRIPTION"));
        assertEquals(edit.pictureUrl, teacher.get("PICTURE"));
        // The industry was not changed, so its stored id is sent back.
        assertEquals("100001", teacher.get("INDUSTRY_ID"));
        // Untouched rows keep their stored areas and the new row sends its typed district, all in
        // row order.
        assertEquals("[{CITY_ID=26, AREA=上海市静安区}, {CITY_ID=50, AREA=杭州市西湖区}, {CITY_ID=40, AREA=鼓楼区}]",
                teacher.get("REGIONS").toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void deletedSecondCityLeavesTheThirdSaved() {
        StubServer server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        EditTutorInfoActivity edit = Robolectric.buildActivity(EditTutorInfoActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "王建国".equals(text(edit, R.id.tutor_name)));
        Ui.pick(edit, edit.findViewById(R.id.add_city), ChooseCityAboutMeActivity.class, 3, 0, "南京");
        type(edit, R.id.choose_city_three_city_district, "鼓楼区");
        // Deleting row two frees a slot, so the add button shows again; the city in row three is
        // still saved and follows the first in the list.
        edit.findViewById(R.id.delete_city_two).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.add_city).getVisibility());
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);

        Map<String, Object> teacher = (Map<String, Object>) server.user(StubServer.TUTOR_ID).get("TEACHER");
        assertEquals("[{CITY_ID=26, AREA=上海市静安区}, {CITY_ID=40, AREA=鼓楼区}]", teacher.get("REGIONS").toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void profileWithoutLabelsStillFillsTheForm() {
        StubServer server = AppTestSupport.server();
        ((Map<String, Object>) server.user(StubServer.TUTOR_ID).get("TEACHER")).remove("LABELS");
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        EditTutorInfoActivity edit = Robolectric.buildActivity(EditTutorInfoActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "王建国".equals(text(edit, R.id.tutor_name)));
        assertEquals("", text(edit, R.id.attribute_one));
        assertEquals("电子商务", text(edit, R.id.tutor_type));
    }

    @Test
    public void savingWithoutAProgressDialogStillCloses_andACameraPhotoSurvivesRecreation() {
        AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        ActivityController<EditTutorInfoActivity> c = Robolectric.buildActivity(EditTutorInfoActivity.class).setup();
        // The callback is given a null progress dialog, and success must still finish the
        // activity.
        new EditInfoCallback(c.get(), null).onSuccess("{}");
        assertTrue(c.get().isFinishing());

        // External storage is reported as mounted before the camera option is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        c = Robolectric.buildActivity(EditTutorInfoActivity.class).setup();
        tap(c.get(), "更换照片");
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The capture intent carries the uri the photo is to be written to.
        Uri photo = started(c.get()).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // After recreation the fresh instance must still know that uri: the result it gets has no
        // data of its own, yet the activity it starts next must carry the same uri.
        EditTutorInfoActivity recreated = c.recreate().get();
        shadowOf(recreated).callOnActivityResult(9001, Activity.RESULT_OK, new Intent());
        assertEquals(photo, started(recreated).getData());
    }
}

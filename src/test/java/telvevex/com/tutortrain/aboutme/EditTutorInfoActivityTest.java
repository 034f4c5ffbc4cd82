package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** J36 edit the tutor profile: the stored profile fills the form; a new photo, intro and third city are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditTutorInfoActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void storedProfileIsEditedWithANewPhotoAndAThirdCity() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        EditTutorInfoActivity edit = Robolectric.buildActivity(EditTutorInfoActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "王建国".equals(text(edit, R.id.tutor_name)));
        assertEquals("电商运营", text(edit, R.id.attribute_one));
        assertEquals("品牌营销", text(edit, R.id.attribute_two));
        assertEquals("电子商务", text(edit, R.id.tutor_type));
        assertEquals("上海市静安区", text(edit, R.id.choose_city_one_city_district));
        assertEquals("杭州", text(edit, R.id.choose_city_two_city));

        Ui.pick(edit, edit.findViewById(R.id.add_city), ChooseCityAboutMeActivity.class, 3, 0, "南京");
        assertEquals("上海", text(edit, R.id.choose_city_one_city));
        assertEquals("南京-", text(edit, R.id.choose_city_three_city));
        type(edit, R.id.choose_city_three_city_district, "鼓楼区");
        type(edit, R.id.tutor_intro, "专注电商品牌增长。");
        Ui.choosePhoto(edit, "更换照片", Ui.photo());
        AppTestSupport.waitFor(() -> edit.pictureUrl != null);
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);

        Map<String, Object> teacher = (Map<String, Object>) server.user(StubServer.TUTOR_ID).get("TEACHER");
        assertEquals("专注电商品牌增长。", teacher.get("DESCRIPTION"));
        assertEquals(edit.pictureUrl, teacher.get("PICTURE"));
        assertEquals("100001", teacher.get("INDUSTRY_ID"));
        assertEquals("[{CITY_ID=26, AREA=上海市静安区}, {CITY_ID=50, AREA=杭州市西湖区}, {CITY_ID=40, AREA=鼓楼区}]",
                teacher.get("REGIONS").toString());
    }
}

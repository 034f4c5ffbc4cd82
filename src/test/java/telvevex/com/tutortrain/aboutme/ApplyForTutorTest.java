package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** J35 apply to become a tutor: step one with its pickers and photo, step two sends, step three closes the steps. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForTutorTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.storeUser("u1002", "S");
    }

    private ApplyForTutorOneActivity stepOneFilledIn() {
        ApplyForTutorOneActivity one = Robolectric.buildActivity(ApplyForTutorOneActivity.class).setup().get();
        Ui.type(one, R.id.tutor_name, "李莉");
        Ui.type(one, R.id.attribute_one, "品牌顾问");
        Ui.type(one, R.id.attribute_two, "讲师");
        Ui.type(one, R.id.alipay_account, "lili@alipay.example");
        Ui.type(one, R.id.phoneNumber, "13800000002");
        Ui.type(one, R.id.officeHolding, "莉莉工作室");
        Ui.pick(one, one.findViewById(R.id.choose_city_one), ChooseCityAboutMeActivity.class, 3, 0, "南京");
        Ui.type(one, R.id.choose_city_one_city_district, "鼓楼区");
        Ui.pick(one, one.findViewById(R.id.tutor_type), ChooseIndustryAboutMeActivity.class, 3, 1, "职业规划");
        return one;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void applicationIsSentForReviewAndTheStepsClose() throws Exception {
        ApplyForTutorOneActivity one = stepOneFilledIn();
        Ui.choosePhoto(one, "上传照片", Ui.photo());
        AppTestSupport.waitFor(() -> !one.imageUrl.isEmpty());
        Ui.tap(one, "下一步");
        Intent twoIntent = Ui.started(one);
        ApplyForTutorTwoActivity two = Robolectric.buildActivity(ApplyForTutorTwoActivity.class, twoIntent).setup().get();
        Ui.type(two, R.id.tutor_intro, "十年品牌咨询经验。");
        Ui.type(two, R.id.invite_intro, "聊聊品牌定位。");
        Ui.type(two, R.id.tuition, "200");
        Ui.tap(two, "添加企业内训");
        Ui.type(two, R.id.InternalTraining_tuition, "1000");
        Ui.type(two, R.id.InternalTraining_intro, "品牌建设内训。");
        Ui.tap(two, "提交");
        Intent threeIntent = Ui.started(two);
        assertEquals(ApplyForTutorThreeActivity.class.getName(), threeIntent.getComponent().getClassName());

        Map<String, Object> user = server.user("u1002");
        Map<String, Object> teacher = (Map<String, Object>) user.get("TEACHER");
        assertEquals("0", teacher.get("STATUS"));
        assertEquals("李莉", user.get("REALNAME"));
        assertEquals("品牌顾问_讲师", teacher.get("LABELS"));
        assertEquals("400002", teacher.get("INDUSTRY_ID"));
        assertEquals("[{CITY_ID=40, AREA=鼓楼区}]", teacher.get("REGIONS").toString());
        assertEquals(one.imageUrl, teacher.get("PICTURE"));
        assertEquals(1000.0, ((Map<String, Object>) teacher.get("TRAINING")).get("PRICE"));

        ApplyForTutorThreeActivity three =
                Robolectric.buildActivity(ApplyForTutorThreeActivity.class, threeIntent).setup().get();
        Ui.tap(three, "返回我的");
        shadowOf(two).receiveResult(threeIntent, shadowOf(three).getResultCode(), null);
        assertTrue(two.isFinishing());
        shadowOf(one).receiveResult(twoIntent, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());

        ApplyForTutorTwoActivity again = Robolectric.buildActivity(ApplyForTutorTwoActivity.class, twoIntent).setup().get();
        Ui.tap(again, "提交");
        AppTestSupport.waitFor(() -> "您的申请正在审核中".equals(Ui.toast()));
    }

    @Test
    public void missingPhotoIsAskedFor_andAPassedStepOneIsKeptAsADraft() throws Exception {
        ApplyForTutorOneActivity one = stepOneFilledIn();
        Ui.tap(one, "下一步");
        assertEquals("上传一图片", Ui.dialogMessage());
        assertNull(shadowOf(one).getNextStartedActivity());

        Ui.choosePhoto(one, "上传照片", Ui.photo());
        AppTestSupport.waitFor(() -> !one.imageUrl.isEmpty());
        Ui.tap(one, "下一步");
        Ui.started(one);

        ApplyForTutorOneActivity reopened = Robolectric.buildActivity(ApplyForTutorOneActivity.class).setup().get();
        assertEquals("李莉", Ui.text(reopened, R.id.tutor_name));
        assertEquals("南京-", Ui.text(reopened, R.id.choose_city_one_city));
        assertEquals("鼓楼区", Ui.text(reopened, R.id.choose_city_one_city_district));
        assertEquals("职业规划", Ui.text(reopened, R.id.tutor_type));
        AppTestSupport.waitFor(() -> !reopened.imageUrl.isEmpty());   // the kept photo is uploaded again
    }
}

/*
 * Walks the three-step tutor application for user u1002 through real activities: step one's form
 * with its city and industry pickers and photo upload, step two's intro, prices and submit, and
 * step three's button back to the Me tab. Each step's intent is taken from the previous activity
 * with started and replayed into a new Robolectric activity. Results are then handed back with
 * receiveResult so each step's finish passes down the stack. The submitted application is read
 * back from the StubServer's user map. A step one that passed is kept as a draft, which a freshly
 * built step one restores.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.dialogMessage;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Apply to become a tutor: step one with its pickers and photo, step two sends, step three closes the steps. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForTutorTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Every test here applies as this id, so the stub's record for it is the one read back.
        AppTestSupport.storeUser("u1002", "S");
    }

    /**
     * Fills every text field and picks a city and an industry. The photo is left to each test
     * because one test checks what happens without it.
     */
    private ApplyForTutorOneActivity stepOneFilledIn() {
        ApplyForTutorOneActivity one = Robolectric.buildActivity(ApplyForTutorOneActivity.class).setup().get();
        type(one, R.id.tutor_name, "李莉");
        type(one, R.id.attribute_one, "品牌顾问");
        type(one, R.id.attribute_two, "讲师");
        type(one, R.id.alipay_account, "lili@alipay.example");
        type(one, R.id.phoneNumber, "13800000002");
        type(one, R.id.officeHolding, "莉莉工作室");
        // The picker is opened from the first city row and answered with the named city; the draft
        // checks below show the row then displays the name followed by a dash.
        Ui.pick(one, one.findViewById(R.id.choose_city_one), ChooseCityAboutMeActivity.class, 3, 0, "南京");
        type(one, R.id.choose_city_one_city_district, "鼓楼区");
        Ui.pick(one, one.findViewById(R.id.tutor_type), ChooseIndustryAboutMeActivity.class, 3, 1, "职业规划");
        return one;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void applicationIsSentForReviewAndTheStepsClose() throws Exception {
        ApplyForTutorOneActivity one = stepOneFilledIn();
        Ui.choosePhoto(one, "上传照片", Ui.photo());
        // The upload is asynchronous and imageUrl stays empty until it answers; Next is tapped
        // only after a url exists.
        AppTestSupport.waitFor(() -> !one.imageUrl.isEmpty());
        tap(one, "下一步");
        Intent twoIntent = started(one);
        ApplyForTutorTwoActivity two = Robolectric.buildActivity(ApplyForTutorTwoActivity.class, twoIntent).setup().get();
        type(two, R.id.tutor_intro, "十年品牌咨询经验。");
        type(two, R.id.invite_intro, "聊聊品牌定位。");
        type(two, R.id.tuition, "200");
        // The training price and intro fields are typed only after this tap, and the record below
        // shows the training price was sent.
        tap(two, "添加企业内训");
        type(two, R.id.InternalTraining_tuition, "1000");
        type(two, R.id.InternalTraining_intro, "品牌建设内训。");
        tap(two, "提交");
        Intent threeIntent = started(two);
        assertEquals(ApplyForTutorThreeActivity.class.getName(), threeIntent.getComponent().getClassName());

        Map<String, Object> user = server.user("u1002");
        Map<String, Object> teacher = (Map<String, Object>) user.get("TEACHER");
        // "0" is the same under-review status the Me tab tests use to block a second application.
        assertEquals("0", teacher.get("STATUS"));
        assertEquals("李莉", user.get("REALNAME"));
        // The two attribute fields are joined with an underscore into one labels string.
        assertEquals("品牌顾问_讲师", teacher.get("LABELS"));
        assertEquals("400002", teacher.get("INDUSTRY_ID"));
        assertEquals("[{CITY_ID=40, AREA=鼓楼区}]", teacher.get("REGIONS").toString());
        assertEquals(one.imageUrl, teacher.get("PICTURE"));
        // The training price typed as text is stored as a double.
        assertEquals(1000.0, ((Map<String, Object>) teacher.get("TRAINING")).get("PRICE"));

        ApplyForTutorThreeActivity three =
                Robolectric.buildActivity(ApplyForTutorThreeActivity.class, threeIntent).setup().get();
        tap(three, "返回我的");
        // Three's result goes to two and two's to one, unwinding the steps as the back stack
        // would; the asserts show each step finishes when it gets the result.
        shadowOf(two).receiveResult(threeIntent, shadowOf(three).getResultCode(), null);
        assertTrue(two.isFinishing());
        shadowOf(one).receiveResult(twoIntent, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());

        // Submitting again with the same step-two intent now meets an application already under
        // review, so the server refuses it with that message.
        ApplyForTutorTwoActivity again = Robolectric.buildActivity(ApplyForTutorTwoActivity.class, twoIntent).setup().get();
        tap(again, "提交");
        AppTestSupport.waitFor(() -> "您的申请正在审核中".equals(toast()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aDeletedSecondCityIsLeftOut_andItsRowTakesTheNextCity() throws Exception {
        ApplyForTutorOneActivity one = stepOneFilledIn();
        View add = one.findViewById(R.id.add_city);
        Ui.pick(one, add, ChooseCityAboutMeActivity.class, 4, 0, "杭州");
        type(one, R.id.choose_city_two_city_district, "西湖区");
        Ui.pick(one, add, ChooseCityAboutMeActivity.class, 2, 0, "广州");
        type(one, R.id.choose_city_three_city_district, "天河区");
        // Rows two and three are filled before row two is deleted; with a slot free, the add
        // button shows again.
        one.findViewById(R.id.delete_city_two).performClick();
        assertEquals(View.VISIBLE, add.getVisibility());

        Ui.choosePhoto(one, "上传照片", Ui.photo());
        AppTestSupport.waitFor(() -> !one.imageUrl.isEmpty());
        tap(one, "下一步");
        ApplyForTutorTwoActivity two = Robolectric.buildActivity(ApplyForTutorTwoActivity.class, started(one)).setup().get();
        type(two, R.id.tutor_intro, "十年品牌咨询经验。");
        type(two, R.id.invite_intro, "聊聊品牌定位。");
        type(two, R.id.tuition, "200");
        tap(two, "提交");
        started(two);
        Map<String, Object> teacher = (Map<String, Object>) server.user("u1002").get("TEACHER");
        // Only the kept rows are sent, in order: the first city, then the one entered in row
        // three.
        assertEquals("[{CITY_ID=40, AREA=鼓楼区}, {CITY_ID=30, AREA=天河区}]", teacher.get("REGIONS").toString());
        // Built with no intent, so it shows the kept draft, where the city from row three has
        // moved up into row two.
        ApplyForTutorOneActivity draft = Robolectric.buildActivity(ApplyForTutorOneActivity.class).setup().get();
        assertEquals("广州-", text(draft, R.id.choose_city_two_city));
        assertEquals("天河区", text(draft, R.id.choose_city_two_city_district));

        // On the live screen the deleted second row is the one the next pick fills, while the
        // third row keeps its city.
        Ui.pick(one, add, ChooseCityAboutMeActivity.class, 1, 0, "上海");
        assertEquals(View.VISIBLE, one.findViewById(R.id.choose_city_two).getVisibility());
        assertEquals("上海-", text(one, R.id.choose_city_two_city));
        assertEquals("广州-", text(one, R.id.choose_city_three_city));
    }

    @Test
    public void missingPhotoIsAskedFor_andAPassedStepOneIsKeptAsADraft() throws Exception {
        ApplyForTutorOneActivity one = stepOneFilledIn();
        tap(one, "下一步");
        // Without a photo, Next shows a dialog and starts nothing.
        assertEquals("上传一图片", dialogMessage());
        assertNull(shadowOf(one).getNextStartedActivity());

        Ui.choosePhoto(one, "上传照片", Ui.photo());
        AppTestSupport.waitFor(() -> !one.imageUrl.isEmpty());
        tap(one, "下一步");
        started(one);

        // Built with no intent, so everything it shows comes from the draft kept when step one
        // passed.
        ApplyForTutorOneActivity reopened = Robolectric.buildActivity(ApplyForTutorOneActivity.class).setup().get();
        assertEquals("李莉", text(reopened, R.id.tutor_name));
        assertEquals("南京-", text(reopened, R.id.choose_city_one_city));
        assertEquals("鼓楼区", text(reopened, R.id.choose_city_one_city_district));
        assertEquals("职业规划", text(reopened, R.id.tutor_type));
        AppTestSupport.waitFor(() -> !reopened.imageUrl.isEmpty());   // the kept photo is uploaded again
    }
}

/*
 * Drives the tutor's side of orders. It covers the accept forms for a meeting and a training with
 * their validation messages, and opening a paid course from the meetings list. It also covers
 * confirming that a meeting took place, and a paid meeting refunded from the student's side.
 * Orders are built with MeetTestSupport or posted directly. Screens get either the row intent or
 * the intent another screen started, and results from child screens are handed back with
 * receiveResult. Each test ends by reading the order, the earnings list or the refund flag from
 * the server kept in setUp.
 */
package telvevex.com.tutortrain.aboutme.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.dialogMessage;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.type;
import static telvevex.com.tutortrain.AppTestSupport.withText;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.FUTURE;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.STUDENT;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.intent;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.paid;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.TutorMeetActivity;
import telvevex.com.tutortrain.aboutme.meet.fragment.ToMeetFragment;
import telvevex.com.tutortrain.server.StubServer;

/** Accept a meeting, accept a training (or open a paid course), confirm the meeting happened or refund it. */
@RunWith(RobolectricTestRunner.class)
public class TutorMeetFlowTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The tutor is the current user; the refund test switches to the student.
        AppTestSupport.storeUser(TUTOR, "T");
    }

    @Test
    public void tutorAcceptsAMeetingOfferingTimeAndTwoPlaces() {
        String id = applied("DT");
        TutorMeetTwoActivity two = Robolectric.buildActivity(TutorMeetTwoActivity.class,
                intent(TutorMeetTwoActivity.class, id)).setup().get();
        AppTestSupport.waitFor(() -> text(two, R.id.problem).equals("新店如何引流？"));
        assertEquals("刚开网店的大学生", text(two, R.id.introduce));
        tap(two, "接受邀约");
        // Accepting opens ProvideTimeAddressActivity for a result, and its intent is replayed into
        // a real activity.
        Intent form = shadowOf(two).getNextStartedActivityForResult().intent;
        ProvideTimeAddressActivity provide = Robolectric.buildActivity(ProvideTimeAddressActivity.class, form).setup().get();

        // An empty duration is refused first, before any time is looked at.
        tap(provide, "确定");
        assertEquals("必须填写一个时长", dialogMessage());
        // The duration is typed in minutes: 90 × 60 × 1000 gives 5400000 ms on the server.
        type(provide, R.id.duration, "90");
        type(provide, R.id.address1, "静安寺咖啡馆");
        tap(provide, "添加地址");
        type(provide, R.id.address2, "西湖边茶馆");
        // The picker's negative button confirms the time it shows, which starts at now; after
        // idling, the form refuses that time.
        provide.findViewById(R.id.date1).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // "确定" on the time shown: now
        shadowOf(Looper.getMainLooper()).idle();
        tap(provide, "确定");
        assertEquals("不能预约现在之前的时间", dialogMessage());

        provide.findViewById(R.id.date1).performClick();
        Calendar later = Calendar.getInstance();
        later.setTimeInMillis(FUTURE);
        // The picker callback is invoked directly with FUTURE instead of through the dialog's
        // controls, which sets date1 to FUTURE.
        new DateTimePickCallback(provide).onDateTimeSet((AlertDialog) ShadowDialog.getLatestDialog(), later);
        tap(provide, "确定");
        AppTestSupport.waitFor(provide::isFinishing);

        Map<String, Object> order = server.order(id);
        assertEquals("A", order.get("ORDER_STATUS"));
        assertEquals("5400000", order.get("DAYS"));   // 90 minutes in ms
        assertEquals(String.valueOf(FUTURE), order.get("TIME1"));
        assertEquals("西湖边茶馆", order.get("ADDRESS2"));
        // Feeding the form's result back closes the accept screen too.
        shadowOf(two).receiveResult(form, shadowOf(provide).getResultCode(), null);
        assertTrue(two.isFinishing());
    }

    @Test
    public void trainingDaysMustLieWithinTheRequestedMaximum() {
        String id = applied("TR");
        Intent screen = intent(TutorTrainingTwoActivity.class, id);
        TutorTrainingTwoActivity two;
        synchronized (server) {   // the server answers nothing yet: taps before the details come do nothing
            two = Robolectric.buildActivity(TutorTrainingTwoActivity.class, screen).setup().get();
            // Picking time2 and tapping accept while the details are still pending leaves the
            // screen open.
            two.findViewById(R.id.time2).performClick();
            tap(two, "接受内训");
        }
        assertFalse(two.isFinishing());
        // The maximum of 3 comes from MAXIMUM_DAYS in the request made by applied.
        AppTestSupport.waitFor(() -> text(two, R.id.title_day).equals("选择内训天数(最长不能超过3天)"));
        assertEquals("上海市徐汇区公司会议室", text(two, R.id.address));
        // The checks run in order: the address first, then days above the maximum (4 > 3), then
        // zero days, each with its own dialog.
        type(two, R.id.address, "");
        tap(two, "接受内训");
        assertEquals("必须填写一个地址", dialogMessage());
        type(two, R.id.address, "上海市徐汇区公司会议室");
        type(two, R.id.day, "4");
        tap(two, "接受内训");
        assertEquals("时长不能大于申请提供的最大时长", dialogMessage());
        type(two, R.id.day, "0");
        tap(two, "接受内训");
        assertEquals("时长不能为零", dialogMessage());

        // 2 lies within 1..3, so the acceptance is sent and the screen finishes with RESULT_OK.
        type(two, R.id.day, "2");
        tap(two, "接受内训");
        AppTestSupport.waitFor(two::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        Map<String, Object> order = server.order(id);
        assertEquals("A", order.get("ORDER_STATUS"));
        assertEquals("2", order.get("DAYS"));
        // TIME equals the request's TIME1, FUTURE.
        assertEquals(String.valueOf(FUTURE), order.get("TIME"));
    }

    @Test
    public void paidCourseOpensWithTheCoursesTimeAndPlaceForBothParties() throws Exception {
        // Applying for course c3001 as the student creates the order, and confirmPayment then
        // marks it paid so it shows up for the tutor.
        String id = MeetTestSupport.post("/a/crs/apply.act", "USER_ID", STUDENT, "COURSE_ID", "c3001")
                .getJSONObject("DATA").getString("ORDER_ID");
        server.confirmPayment(id);
        TutorMeetActivity meetings = Robolectric.buildActivity(TutorMeetActivity.class).setup().get();
        // Tab 1 holds ToMeetFragment; waits for exactly one laid-out row, then taps it to open the
        // detail screen.
        MeetTestSupport.list(meetings, 1, ToMeetFragment.class, 1).getChildAt(0).performClick();
        TutorTrainingTwoActivity two = Robolectric.buildActivity(TutorTrainingTwoActivity.class,
                shadowOf(meetings).getNextStartedActivity()).setup().get();
        // The maximum of 2 days, the address and the start time all come from the course, not from
        // a request form.
        AppTestSupport.waitFor(() -> text(two, R.id.title_day).equals("选择内训天数(最长不能超过2天)"));
        assertEquals("上海市静安区南京西路100号", text(two, R.id.address));
        assertEquals("2030-07-01 09:00", text(two, R.id.time1));

        // The student's view reaches the same values through the time-and-place screen.
        TutorStudentMeetFourActivity four = Robolectric.buildActivity(TutorStudentMeetFourActivity.class,
                intent(TutorStudentMeetFourActivity.class, id).putExtra("identity", 's')).setup().get();
        tap(four, "时间和地点");
        TrainingTimeAndAddressActivity place = Robolectric.buildActivity(TrainingTimeAndAddressActivity.class,
                shadowOf(four).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> text(place, R.id.duration).equals("2天"));
        assertEquals("2030-07-01 09:00", text(place, R.id.startTime));
        assertEquals("上海市静安区南京西路100号", text(place, R.id.address));
    }

    @Test
    public void tutorConfirmsTheMeetingAndEarnsThePrice() {
        String id = paid("DT");
        // Earnings are counted first, so the new entry is found at index earned.
        int earned = server.earnings(TUTOR).size();
        TutorStudentMeetFourActivity four = Robolectric.buildActivity(TutorStudentMeetFourActivity.class,
                intent(TutorStudentMeetFourActivity.class, id).putExtra("identity", 't')).setup().get();
        assertEquals("学员电话", text(four, R.id.phone));
        assertEquals("小明同学", text(four, R.id.name));

        // Confirming sets status S and adds one earnings entry of 300.0, the amount the student
        // pays for a meeting order.
        tap(four, "确认已见面");
        AppTestSupport.waitFor(four::isFinishing);
        assertEquals("S", status(id));
        assertEquals(earned + 1, server.earnings(TUTOR).size());
        assertEquals(300.0, server.earnings(TUTOR).get(earned).get("AMOUNT"));
    }

    @Test
    public void studentCanReachTheTutorOrHaveThePaidMeetingRefunded() {
        // Replaces the tutor stored in setUp; identity s below opens the student's view.
        AppTestSupport.storeUser(STUDENT, "");
        String id = paid("DT");
        TutorStudentMeetFourActivity four = Robolectric.buildActivity(TutorStudentMeetFourActivity.class,
                intent(TutorStudentMeetFourActivity.class, id).putExtra("identity", 's')).setup().get();
        // The confirm-met button does not exist on the student's view.
        assertEquals(null, withText(four.getWindow().getDecorView(), "确认已见面"));
        tap(four, "导师电话");
        // The call goes to the tutor's username as a tel: URI, and chat targets the tutor's id.
        assertEquals("tel:" + StubServer.TUTOR_USERNAME, shadowOf(four).getNextStartedActivity().getDataString());
        tap(four, "聊天");
        assertEquals(TUTOR, shadowOf(four).getNextStartedActivity().getStringExtra("targetId"));

        // Cancelling a paid order sets status C and REFUNDED to 1 on the server.
        tap(four, "取消邀约");
        AppTestSupport.waitFor(four::isFinishing);
        assertEquals("C", status(id));
        assertEquals("1", server.order(id).get("REFUNDED"));
    }
}

/*
 * Walks the student's side of an order through its screens: cancelling a request that has no
 * answer yet, choosing among the tutor's offered times and places, paying for a meeting or a
 * training, and reviewing the tutor afterwards. Each test builds its order with MeetTestSupport
 * and opens the screen with the list row as extra. It taps by visible text, then checks both the
 * toast and the order stored on the server. Payment goes through PayTask; its next result is set
 * only in the success case, and in the other case it reports failure.
 */
package telvevex.com.tutortrain.aboutme.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.FUTURE;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.STUDENT;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.accepted;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.intent;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.met;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.post;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.status;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Cancel an unanswered request, pick time/place and pay (meeting and training), review the tutor. */
@RunWith(RobolectricTestRunner.class)
public class StudentMeetFlowTest {

    /**
     * Kept from setUp so tests can read stored orders and the request log.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The student is the current user in every test here.
        AppTestSupport.storeUser(STUDENT, "");
    }

    @Test
    public void unansweredTrainingRequestShowsItsDayPriceAndIsCancelled() {
        // An applied TR order, status I, still waiting for the tutor.
        String id = applied("TR");
        StudentMeetTwoActivity two = Robolectric.buildActivity(StudentMeetTwoActivity.class,
                intent(StudentMeetTwoActivity.class, id)).setup().get();
        assertEquals("订单编号:" + id, text(two, R.id.orderNO));
        assertEquals("2000.0元/天", text(two, R.id.tutor_price));

        tap(two, "取消内训");
        AppTestSupport.waitFor(two::isFinishing);
        assertEquals("已成功取消约见", toast());
        assertEquals("C", status(id));
    }

    @Test
    public void studentPicksTheSecondOfferedTimeAndPlaceThenPaymentIsNotMade() {
        // An accepted DT order offers TIME1, TIME2 (one day after TIME1), ADDRESS1 and ADDRESS2.
        String id = accepted("DT");
        StudentMeetThreeActivity three = Robolectric.buildActivity(StudentMeetThreeActivity.class,
                intent(StudentMeetThreeActivity.class, id)).setup().get();
        AppTestSupport.waitFor(() -> text(three, R.id.address2).equals("西湖边茶馆"));
        // Only two times were offered, so the third choice is hidden.
        assertEquals(View.GONE, three.findViewById(R.id.time3).getVisibility());
        assertEquals("需付款300.0元", text(three, R.id.payMoney));

        // Picks the second time and the second address; the server must record these even though
        // the payment then fails.
        three.findViewById(R.id.time2).performClick();
        three.findViewById(R.id.address2).performClick();
        tap(three, "付款");
        // A dialog is showing while the payment is under way.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.waitFor(() -> "支付失败".equals(toast()));   // the Alipay stand-in answers unpaid

        // The confirmation went through before payment. The status is AA, TIME is FUTURE +
        // 86400000 from time2, and the chosen address is stored as ADDRESS1.
        Map<String, Object> order = server.order(id);
        assertEquals("AA", order.get("ORDER_STATUS"));
        assertEquals(String.valueOf(FUTURE + 86400000L), order.get("TIME"));
        assertEquals("西湖边茶馆", order.get("ADDRESS1"));
        // The request log shows the app called the pay endpoint. After the failure the dialog is
        // gone and the screen stays open.
        assertTrue(server.requests().contains("POST " + three.getString(R.string.url_pay_alipay)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(three.isFinishing());
    }

    @Test
    public void paidTrainingClosesTheScreen() {
        String id = accepted("TR");
        StudentTrainingThreeActivity three = Robolectric.buildActivity(StudentTrainingThreeActivity.class,
                intent(StudentTrainingThreeActivity.class, id)).setup().get();
        AppTestSupport.waitFor(() -> text(three, R.id.payMoney).equals("需付款4000.0元"));   // 2 days at 2000
        // The screen shows the first offered address.
        assertEquals("静安寺咖啡馆", text(three, R.id.address));

        // Result status 9000 makes the next PayTask call report success.
        PayTask.setNextResultStatusForTest("9000");
        tap(three, "付款");
        AppTestSupport.waitFor(three::isFinishing);
        assertEquals("支付成功", toast());
        // On success the screen finishes with RESULT_OK. The status is AA, as in the
        // failed-payment test, so it does not depend on the payment result.
        assertEquals(Activity.RESULT_OK, shadowOf(three).getResultCode());
        assertEquals("AA", status(id));
        assertEquals("静安寺咖啡馆", server.order(id).get("ADDRESS"));
    }

    @Test
    public void confirmingAnOrderTheTutorWithdrewShowsTheServersReason() {
        String id = accepted("DT");
        StudentMeetThreeActivity three = Robolectric.buildActivity(StudentMeetThreeActivity.class,
                intent(StudentMeetThreeActivity.class, id)).setup().get();
        // Waits until the offers are shown, then the tutor withdraws while the screen still shows
        // the old state.
        AppTestSupport.waitFor(() -> !text(three, R.id.address1).isEmpty());
        post("/a/order/cancel.act", "ORDER_ID", id, "SELF_USER_ID", TUTOR);

        tap(three, "付款");
        // The server's refusal text appears as the toast, the pay endpoint is never called, and
        // the dialog is closed.
        AppTestSupport.waitFor(() -> "订单状态已变化，无法进行此操作".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.requests().contains("POST " + three.getString(R.string.url_pay_alipay)));
        assertEquals("C", status(id));
    }

    @Test
    public void studentReviewsTheTutorAfterTheMeeting() {
        // A met DT order, status S.
        String id = met("DT");
        // With identity t the screen shows the applicant's name; without the extra it shows the
        // tutor's.
        StudentMeetFiveActivity asTutor = Robolectric.buildActivity(StudentMeetFiveActivity.class,
                intent(StudentMeetFiveActivity.class, id).putExtra("identity", 't')).setup().get();
        assertEquals("小明同学", text(asTutor, R.id.name));   // the applicant, not the tutor
        StudentMeetFiveActivity five = Robolectric.buildActivity(StudentMeetFiveActivity.class,
                intent(StudentMeetFiveActivity.class, id)).setup().get();
        assertEquals("王建国", text(five, R.id.name));
        tap(five, "评价导师");
        // The review screen is started for a result, and its intent is replayed into a real
        // EvaluationOfTutorActivity.
        Intent review = shadowOf(five).getNextStartedActivityForResult().intent;
        EvaluationOfTutorActivity evaluation = Robolectric.buildActivity(EvaluationOfTutorActivity.class, review).setup().get();

        EditText remark = (EditText) evaluation.findViewById(R.id.remark);
        // A two-character remark is refused with the same message as an empty one. The long remark
        // passes the text check, and then the missing star rating is refused.
        remark.setText("很好");
        tap(evaluation, "提交");
        assertEquals("请填写评价内容", toast());
        remark.setText("王老师从选品到推广讲得非常细致，给出的引流方法当天就能用上，店铺思路清晰多了，非常感谢！");
        tap(evaluation, "提交");
        assertEquals("请点击星星打分", toast());

        // Tapping the third star stores STAR 8.0 on the server, along with status V and the remark
        // text as REVIEW.
        evaluation.findViewById(R.id.rating3).performClick();
        tap(evaluation, "提交");
        AppTestSupport.waitFor(evaluation::isFinishing);
        Map<String, Object> order = server.order(id);
        assertEquals("V", order.get("ORDER_STATUS"));
        assertEquals(8.0, order.get("STAR"));
        assertEquals(remark.getText().toString(), order.get("REVIEW"));

        // Handing the evaluation's result code back to five makes it finish too.
        shadowOf(five).receiveResult(review, shadowOf(evaluation).getResultCode(), null);
        assertTrue(five.isFinishing());
    }
}

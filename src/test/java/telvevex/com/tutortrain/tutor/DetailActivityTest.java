/*
 * Drives DetailActivity, the tutor card screen, and the forms it opens against the stub server.
 * The card's type extra picks the flow: 0 invites the tutor through InviteTutorActivity, and 1
 * requests training through TrainingActivity. A course card instead shows a pay panel and pays
 * through PayTask. Forms are started for a result, so next taps the card's next step and builds
 * the started screen from the exact intent it got. Each submit is checked through the last order
 * the stub server stored.
 */
package telvevex.com.tutortrain.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.dialogMessage;
import static telvevex.com.tutortrain.AppTestSupport.pickDate;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.texts;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.StudentMeetActivity;
import telvevex.com.tutortrain.common.util.DateTimeDialog;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.server.StubServer;

/** Invite a tutor to meet, request in-company training, enrol in and pay for a course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DetailActivityTest {

    /**
     * Both texts are long enough to pass the forms' minimum length checks, which the short texts
     * in the refusal test fail.
     */
    private static final String ISSUE = "我们的网店刚起步，想请教新品牌如何在电商平台上获得第一批稳定的客户。";
    private static final String INTRO = "我是一名刚开始做网店的创业者，主营手工饰品，团队三人，已经运营了半年。";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /**
     * A card for WANG. type selects the flow (0 invite, 1 training), and price and grade are
     * passed in for display.
     */
    private static Intent card(int type) {
        return new Intent().putExtra("type", type).putExtra("entity", TutorViews.WANG)
                .putExtra("price", "300.00").putExtra("grade", "9.0分");
    }

    /** Taps the card's next step and opens the screen it starts for a result. */
    private static <T extends Activity> T next(DetailActivity detail, Class<T> screen) {
        detail.findViewById(R.id.next_step).performClick();
        // Forms are started for a result, so the intent comes from the for-result queue. Building
        // the screen with that same intent gives it the card's extras.
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /**
     * The stub server appends orders, so the last entry is the one the latest submit created. This
     * throws if no order was stored.
     */
    private Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = server.orders();
        return orders.get(orders.size() - 1);
    }

    @Test
    public void studentInvitesTheTutorAndTheTutorGetsTheRequest() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                TutorViews.openCard(TutorViews.profile(TutorViews.WANG), "邀约导师")).setup().get();
        // The card shows its title, the price, the grade as 9.0 and the invite button.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("邀约导师", "300.00", "9.0", "立即邀约")));

        InviteTutorActivity form = next(detail, InviteTutorActivity.class);
        type(form, R.id.issue, ISSUE);
        type(form, R.id.intro, INTRO);
        tap(form, "提交");
        // Submitting is asynchronous, and the form finishes once the server has answered.
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals(StudentMeetActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> order = lastOrder();
        // The order has type DT and status I, runs from the student to the tutor, and carries the
        // question exactly as typed.
        assertEquals(List.of("DT", "I", StubServer.STUDENT_ID, StubServer.TUTOR_ID, ISSUE), List.of(order.get("ORDER_TYPE"),
                order.get("ORDER_STATUS"), order.get("APPLICANT_USER_ID"), order.get("TEACHER_USER_ID"), order.get("QUESTION")));

        // Handing the form's result back to the card makes the card close as well.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void invitingNeedsLoginAndIsRefusedForOnesOwnServiceAndForShortTexts() {
        AppTestSupport.storeUser(null, "S");   // a cached user without an id: not logged in
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, card(0)).setup().get();
        // With no id stored, the next step opens LoginActivity. The card is then resumed as if
        // login returned RESULT_OK, but as the tutor himself.
        next(detail, LoginActivity.class);
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        shadowOf(detail).receiveResult(new Intent(detail.getApplication(), LoginActivity.class), Activity.RESULT_OK, null);
        // Drops the login intent, so the check below sees only what the next tap starts.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.next_step).performClick();
        // Buying one's own service is refused with this toast and opens nothing.
        assertEquals("请不要够买自己的东西！", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        // Built directly with the tutor extra, so the length checks can be tested without going
        // through the card.
        InviteTutorActivity form = Robolectric.buildActivity(InviteTutorActivity.class,
                new Intent().putExtra("tutorEntity", TutorViews.WANG)).setup().get();
        // A short question is refused first, then a short intro, each with its own toast. The
        // final assert shows neither reached the server.
        type(form, R.id.issue, "怎么做网店？");
        type(form, R.id.intro, INTRO);
        tap(form, "提交");
        assertEquals("问题的字数不够！", toast());
        type(form, R.id.issue, ISSUE);
        type(form, R.id.intro, "开网店的");
        tap(form, "提交");
        assertEquals("自己简介字数不够！", toast());
        assertFalse(server.requests().contains("POST " + form.getString(R.string.url_tutor_apply)));
    }

    /**
     * Opens a training form from a type 1 card and fills every field except the time. days is
     * passed as text so callers can try zero and overflowing values.
     */
    private static TrainingActivity trainingForm(String days) {
        TrainingActivity form = next(Robolectric.buildActivity(DetailActivity.class, card(1)).setup().get(), TrainingActivity.class);
        type(form, R.id.address, "上海市静安区公司会议室");
        type(form, R.id.duration, days);
        type(form, R.id.issue, ISSUE);
        type(form, R.id.intro, INTRO);
        return form;
    }

    /**
     * The form reports refusals in a dialog, so this returns that dialog's message.
     */
    private static String submitTraining(TrainingActivity form) {
        tap(form, "提交");
        return dialogMessage();
    }

    @Test
    public void studentRequestsTrainingAtAChosenTimeAndTheTutorGetsTheOrder() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        TrainingActivity form = trainingForm("2");
        pickDate(form, R.id.date1, 1, 23, 59);   // tomorrow: later than now at any time of day
        // The field shows the pick as a date ending in 日23时59分.
        assertTrue(text(form, R.id.date1).endsWith("日23时59分"));
        tap(form, "提交");
        AppTestSupport.waitFor(form::isFinishing);

        assertEquals(StudentMeetActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> order = lastOrder();
        assertEquals(List.of("TR", StubServer.TUTOR_ID, "上海市静安区公司会议室", "2"), List.of(order.get("ORDER_TYPE"),
                order.get("TEACHER_USER_ID"), order.get("ADDRESS"), order.get("MAXIMUM_DAYS")));
        Calendar time1 = Calendar.getInstance();
        time1.setTimeInMillis(Long.parseLong((String) order.get("TIME1")));
        // TIME1 is sent as epoch milliseconds in a string. Only hour and minute are compared
        // (23*60+59 = 1439), because the date depends on the day the test runs.
        assertEquals(23 * 60 + 59, time1.get(Calendar.HOUR_OF_DAY) * 60 + time1.get(Calendar.MINUTE));
    }

    @Test
    public void trainingNeedsAFutureTimeAndSomeDays() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        TrainingActivity form = trainingForm("0");
        // The refusals arrive in the order of the form's checks: no time, a past time, zero days,
        // then an oversized day count.
        assertEquals("必须填写一个时间！", submitTraining(form));
        // Day offset 0 at 00:00 is today's midnight, already in the past.
        pickDate(form, R.id.date1, 0, 0, 0);
        assertEquals("不能预约现在之前的时间", submitTraining(form));
        pickDate(form, R.id.date1, 1, 23, 59);
        assertEquals("天数不能为零！", submitTraining(form));
        // 99999999999 is larger than the int maximum of 2147483647, and it gets the same zero-days
        // message.
        type(form, R.id.duration, "99999999999");
        assertEquals("天数不能为零！", submitTraining(form));
        // None of the refused submits stored an order, so the count is still 3.
        assertEquals(3, server.orders().size());
    }

    /** Reopens the first time's dialog, turns its nearby-day wheel by steps (if any) and taps 确定. */
    private static void turnDayWheel(TrainingActivity form, int steps) {
        form.findViewById(R.id.date1).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker days = d.findViewById(R.id.np_date);
        // Fires the wheel's listener as a scroll from 3 to 3+steps would. The picker's own value
        // is never set, so the dialog must act on the value the listener reports.
        if (steps != 0) shadowOf(days).getOnValueChangeListener().onValueChange(days, 3, 3 + steps);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the dialog's result reaches the form's text before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTimeDialogOpensAtTheGivenTimeAndTakesTheNearbyDayWheel() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        TrainingActivity form = trainingForm("2");
        pickDate(form, R.id.date1, 1, 23, 59);
        String picked = text(form, R.id.date1);
        turnDayWheel(form, 0);
        // Reopening and confirming without a turn keeps the picked time, so the dialog opens at
        // the field's current value.
        assertEquals(picked, text(form, R.id.date1));
        // One step on the nearby-day wheel moves tomorrow to the day after, and the time stays
        // 23:59.
        turnDayWheel(form, 1);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 2);
        assertEquals(String.format(Locale.CHINA, "%d年%d月%d日23时59分", later.get(Calendar.YEAR),
                later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH)), text(form, R.id.date1));

        // GregorianCalendar counts months from 0, so month 5 is June. The year wheel must open at
        // 2017.
        DateTimeDialog dialog = new DateTimeDialog(form, new GregorianCalendar(2017, 5, 10).getTimeInMillis());
        dialog.show();
        assertEquals(2017, ((NumberPicker) dialog.findViewById(R.id.np_year)).getValue());
    }

    /**
     * Opens the course card from WANG's profile as the student.
     */
    private DetailActivity course() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        return Robolectric.buildActivity(DetailActivity.class,
                TutorViews.openCard(TutorViews.profile(TutorViews.WANG), "电商运营实战营")).setup().get();
    }

    @Test
    public void enrollingCreatesAnOrderAndAnUnpaidPaymentIsShownAsFailed() {
        DetailActivity detail = course();
        assertEquals("2030年07月01日~2030年07月02日", text(detail, R.id.course_date));
        // The first tap only opens the pay panel with the amount. Back closes the panel and
        // restores the button's enrol text.
        detail.findViewById(R.id.next_step).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_pay).getVisibility());
        assertEquals("需付款1200.0元", text(detail, R.id.payMoney));
        detail.onBackPressed();
        assertEquals(View.GONE, detail.findViewById(R.id.layout_pay).getVisibility());
        assertEquals("立即报名", text(detail, R.id.next_step));

        // The first tap opens the panel and the second pays. With no preset PayTask status, the
        // answer is not a success. The order is still stored with status A, the screen stays open
        // and the loading dialog is hidden.
        detail.findViewById(R.id.next_step).performClick();
        detail.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(() -> "支付失败".equals(toast()));
        assertFalse(detail.isFinishing());
        assertFalse(detail.loadingDialog.isShowing());
        Map<String, Object> order = lastOrder();
        assertEquals(List.of("CR", "c3001", StubServer.STUDENT_ID, "A"), List.of(order.get("ORDER_TYPE"),
                order.get("COURSE_ID"), order.get("APPLICANT_USER_ID"), order.get("ORDER_STATUS")));
    }

    @Test
    public void aPaidAnswerClosesTheScreenAndAPaidCourseCannotBeEnrolledAgain() {
        // Presets the status the next PayTask call returns. With it the screen finishes with
        // RESULT_OK and a success toast.
        PayTask.setNextResultStatusForTest("9000");
        DetailActivity detail = course();
        detail.findViewById(R.id.next_step).performClick();
        detail.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Marks the order paid on the server. A new card for the same course must then refuse a
        // second enrolment and hide its loading dialog.
        server.confirmPayment((String) lastOrder().get("ORDER_ID"));
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        again.findViewById(R.id.next_step).performClick();
        again.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(() -> "您已报名该课程".equals(toast()));
        assertFalse(again.loadingDialog.isShowing());
    }
}

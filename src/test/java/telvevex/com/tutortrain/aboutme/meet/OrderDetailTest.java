/*
 * Checks the read-only order detail screens against orders built with MeetTestSupport or already
 * held by the server. Screens are opened in two ways: byId passes only an orderID extra, so the
 * screen must fetch the details, while MeetTestSupport.intent passes the whole list row. Texts
 * that arrive with a later reply are awaited with AppTestSupport.waitFor; texts taken from the
 * intent are asserted at once. Every test runs against the server set up in setUp, with the tutor
 * stored as the current user.
 */
package telvevex.com.tutortrain.aboutme.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.FUTURE;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.accepted;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.intent;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.paid;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.status;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;

/** The order detail screens, each filled from url_applying_info or the order the list handed over. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Stores the tutor as the current user for every test in this class.
        AppTestSupport.storeUser(TUTOR, "T");
    }

    /**
     * Unlike MeetTestSupport.intent, this gives the screen only the id under orderID, so the
     * screen must load the order itself.
     */
    private static Intent byId(Class<?> screen, String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderID", orderId);
    }

    /**
     * Formats ms in the JVM's default time zone, so expected texts follow whatever zone the test
     * runs in.
     */
    private static String at(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE).format(ms);
    }

    @Test
    public void problemTimeAndPlaceOfMeetingAndTraining() {
        // A paid DT order: its problem and introduction come from applied, and its place and
        // length come from accepted.
        String meeting = paid("DT");
        ProblemAndIntroActivity problem = Robolectric.buildActivity(ProblemAndIntroActivity.class,
                byId(ProblemAndIntroActivity.class, meeting).putExtra("tutor", 't')).setup().get();
        assertEquals("学员问题", text(problem, R.id.title_problem));
        // The problem text is loaded after setup, so it is awaited; once it shows, the
        // introduction from the same reply can be asserted directly.
        AppTestSupport.waitFor(() -> text(problem, R.id.problem).equals("新店如何引流？"));
        assertEquals("刚开网店的大学生", text(problem, R.id.introduce));

        MeetTimeAndAddressActivity time = Robolectric.buildActivity(MeetTimeAndAddressActivity.class,
                byId(MeetTimeAndAddressActivity.class, meeting)).setup().get();
        // Shows the first offered address.
        AppTestSupport.waitFor(() -> text(time, R.id.address).equals("静安寺咖啡馆"));
        // The range runs from the start to the start plus DAYS: FUTURE plus 3600000 ms, so the end
        // is one hour after the start, in ~HH:mm form.
        assertEquals(at("yyyy-MM-dd HH:mm", FUTURE) + at("~HH:mm", FUTURE + 3600000), text(time, R.id.time));

        String trainingId = MeetTestSupport.met("TR");   // its days are a count, shown by the training page
        TutorStudentMeetSixActivity six = Robolectric.buildActivity(TutorStudentMeetSixActivity.class,
                intent(TutorStudentMeetSixActivity.class, trainingId)).setup().get();
        // For a TR order, the time-and-place entry opens the training variant from both the
        // tutor's finished screen and the student's review screen.
        tap(six, "时间和地点");
        assertEquals(TrainingTimeAndAddressActivity.class.getName(),
                shadowOf(six).getNextStartedActivity().getComponent().getClassName());
        StudentMeetFiveActivity five = Robolectric.buildActivity(StudentMeetFiveActivity.class,
                intent(StudentMeetFiveActivity.class, trainingId)).setup().get();
        tap(five, "时间和地点");
        Intent place = shadowOf(five).getNextStartedActivity();
        assertEquals(TrainingTimeAndAddressActivity.class.getName(), place.getComponent().getClassName());
        // The intent started by the student screen is passed on unchanged, so the training screen
        // gets exactly what five hands over.
        TrainingTimeAndAddressActivity training = Robolectric.buildActivity(TrainingTimeAndAddressActivity.class,
                place).setup().get();
        // The DAYS value of 2 from accepted shows as a count of days. The address is the one from
        // the request, not the ADDRESS1 the tutor offered.
        AppTestSupport.waitFor(() -> text(training, R.id.duration).equals("2天"));
        assertEquals("上海市徐汇区公司会议室", text(training, R.id.address));
        assertEquals(at("yyyy-MM-dd HH:mm", FUTURE), text(training, R.id.startTime));
    }

    @Test
    public void finishedOrderShowsTheReviewToBothPartiesOrThatThereIsNone() {
        // o4001 is not created here, so it must already exist on the server with a review;
        // identity s opens the student's view.
        TutorStudentMeetSixActivity own = Robolectric.buildActivity(TutorStudentMeetSixActivity.class,
                intent(TutorStudentMeetSixActivity.class, "o4001").putExtra("identity", 's')).setup().get();
        assertEquals("您已评价导师", text(own, R.id.remarkTitle));
        AppTestSupport.waitFor(() -> text(own, R.id.remark).equals("讲得很透彻，受益匪浅！"));

        TutorStudentMeetSixActivity reviewed = Robolectric.buildActivity(TutorStudentMeetSixActivity.class,
                intent(TutorStudentMeetSixActivity.class, "o4001").putExtra("identity", 't')).setup().get();
        assertEquals("学员已评价", text(reviewed, R.id.remarkTitle));
        assertEquals("小明同学", text(reviewed, R.id.name));   // the applicant, not the tutor
        AppTestSupport.waitFor(() -> text(reviewed, R.id.remark).equals("讲得很透彻，受益匪浅！"));
        ImageView avatar = (ImageView) reviewed.findViewById(R.id.avatar);   // the student's, not the default
        // Each poll lets the main looper run for 100 ms so batched image replies get delivered.
        // The drawable must then no longer be the one created from avatar_default.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // Volley batches image replies
            return shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.avatar_default;
        });

        // A fresh met DT order has no review yet, and remarked false tells the screen so.
        String met = MeetTestSupport.met("DT");
        TutorStudentMeetSixActivity waiting = Robolectric.buildActivity(TutorStudentMeetSixActivity.class,
                intent(TutorStudentMeetSixActivity.class, met).putExtra("identity", 't').putExtra("remarked", false))
                .setup().get();
        // With no review, the placeholder is shown and the review text is removed from the layout.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.noRemark).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.remark).getVisibility());
    }

    @Test
    public void tutorWithdrawsAnAcceptedTrainingNotYetPaid() {
        // Accepted but not paid: status A.
        String id = accepted("TR");
        TutorMeetThreeActivity three = Robolectric.buildActivity(TutorMeetThreeActivity.class,
                intent(TutorMeetThreeActivity.class, id)).setup().get();
        assertEquals("申请内训", text(three, R.id.title_type));
        // A training's price is per day.
        assertEquals("2000.0元/天", text(three, R.id.tutor_price));
        tap(three, "取消内训");
        // Cancelling closes the screen; the server state is checked only after that.
        AppTestSupport.waitFor(three::isFinishing);
        assertEquals("C", status(id));

        // The cancelled order opens on the cancel screen with the tutor's name and the order
        // number.
        StudentCancelActivity closed = Robolectric.buildActivity(StudentCancelActivity.class,
                intent(StudentCancelActivity.class, id)).setup().get();
        assertEquals("王建国", text(closed, R.id.name));
        assertEquals("订单编号:" + id, text(closed, R.id.orderNO));
    }
}

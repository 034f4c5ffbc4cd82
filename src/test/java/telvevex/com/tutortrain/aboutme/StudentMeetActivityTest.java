/*
 * Opens the student's meetings screen against orders created in the StubServer by the
 * MeetTestSupport helpers, which return the new order ids. The list helper switches to a tab and
 * returns that fragment's RecyclerView once it holds the given number of rows, and rowText reads a
 * view inside one row. What a click does is checked through the next started intent and through
 * the order status the stub keeps. loadMore scrolls to the end and waits for a further page
 * request, so a test can check that paging does not repeat rows.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.accepted;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.met;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.paid;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.post;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.STUDENT;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.cancelFirstRowAndScrollAway;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.list;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.rowText;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.status;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity.DATAEntity.ITEMSEntity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentTrainingThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetFourActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetSixActivity;
import telvevex.com.tutortrain.aboutme.meet.fragment.EstimateFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.GoingOnFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.StudentCompleteFragment;
import telvevex.com.tutortrain.server.StubServer;

/** The student's meetings in three tabs; a row's status picks the screen; row cancel and refund. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")   // room for every row
public class StudentMeetActivityTest {

    private StudentMeetActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Stored as the MeetTestSupport student, so the screen asks for that student's orders.
        AppTestSupport.storeUser(STUDENT, "");
    }

    private void open() {
        activity = Robolectric.buildActivity(StudentMeetActivity.class).setup().get();
    }

    @Test
    public void tabsListTheStudentsOrdersByStage() {
        // The returned order id is used to check which order the row passes on.
        String waiting = applied("DT");
        met("DT");
        open();

        // Tab 0 lists ongoing orders; the last argument is the number of rows waited for.
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 1);
        assertEquals("王建国", rowText(going, 0, R.id.tutor_name));
        assertEquals("300.0元/次", rowText(going, 0, R.id.tutor_price));
        assertEquals("等待导师确认", rowText(going, 0, R.id.order_type));
        going.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentMeetTwoActivity.class.getName(), next.getComponent().getClassName());
        // The row's whole item travels as a serializable extra, so the next screen gets the order
        // id without a new request.
        assertEquals(waiting, ((ITEMSEntity) next.getSerializableExtra("ITEMSEntity")).ORDER_ID);

        assertEquals("等待评价", rowText(list(activity, 1, EstimateFragment.class, 1), 0, R.id.order_type));
        RecyclerView done = list(activity, 2, StudentCompleteFragment.class, 2);   // the two seed orders, reviewed
        assertEquals("已结束", rowText(done, 0, R.id.order_type));
        done.getChildAt(0).performClick();
        assertEquals(TutorStudentMeetSixActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusAndTypeDecideTheScreenARowOpens() {
        applied("DT");
        accepted("TR");
        accepted("DT");
        paid("DT");
        open();
        // Rows run newest first, so the expected screens follow the setup in reverse: paid
        // meeting, accepted meeting, accepted training, open request.
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 4);   // newest first
        Class<?>[] screens = {TutorStudentMeetFourActivity.class, StudentMeetThreeActivity.class,
                StudentTrainingThreeActivity.class, StudentMeetTwoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            going.getChildAt(i).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the screen opened for the paid meeting is checked for the 's' identity extra.
            if (i == 0) assertEquals('s', next.getCharExtra("identity", '?'));
        }
    }

    @Test
    public void rowCancelsAnOpenRequestAndRefundsAPaidOne() {
        String open = applied("DT");
        String paidOrder = paid("TR");
        open();
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 2);
        // Newest first puts the paid training at row 0, whose button offers to cancel the
        // training. Cancelling it sets status C, marks it refunded in the stub and drops its row.
        assertEquals("取消内训", rowText(going, 0, R.id.cancel));
        going.getChildAt(0).findViewById(R.id.cancel).performClick();
        AppTestSupport.waitFor(() -> going.getAdapter().getItemCount() == 1);
        assertEquals("C", status(paidOrder));
        assertEquals("1", StubServer.shared().order(paidOrder).get("REFUNDED"));

        // The open request is now row 0; cancelling it sets C, and the asserts here check no
        // refund.
        going.getChildAt(0).findViewById(R.id.cancel).performClick();
        AppTestSupport.waitFor(() -> going.getAdapter().getItemCount() == 0);
        assertEquals("C", status(open));
    }

    @Test
    public void aReloadedRowShowsItsOwnOrdersPriceAndMeetingTime() {
        paid("TR");
        ActivityController<StudentMeetActivity> screen = Robolectric.buildActivity(StudentMeetActivity.class).setup();
        activity = screen.get();
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 1);
        // A paid training not yet met keeps the space of its meeting time but hides it, which is
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, going.getChildAt(0).findViewById(R.id.meet_time).getVisibility());   // awaiting the meeting

        // Posted straight to the stub while the screen is open, so only the resume below reloads
        // the list.
        post("/a/crs/apply.act", "USER_ID", STUDENT, "COURSE_ID", "c3001");   // a course awaiting payment comes first
        screen.pause().resume();
        // Both the adapter count and the laid-out children are awaited, because rowText reads
        // child views.
        AppTestSupport.waitFor(() -> going.getAdapter().getItemCount() == 2 && going.getChildCount() == 2);
        // Row 0 is now bound to the new course, so its price, title and meeting time must come
        // from that order and not from the paid training that sat there before the reload.
        assertEquals("1200.0元/次", rowText(going, 0, R.id.tutor_price));
        assertEquals("邀约导师", rowText(going, 0, R.id.title_type));
        assertEquals(View.VISIBLE, going.getChildAt(0).findViewById(R.id.meet_time).getVisibility());
    }

    @Test
    @Config(qualifiers = "h400dp")   // room for two rows
    public void aRowCancelledAndScrolledOutOfSightIsTheOneRemoved() {
        String newest = null;
        // Five open requests; the id kept is the last one, which is the newest.
        for (int i = 0; i < 5; i++) newest = applied("DT");
        open();
        // With only two rows fitting on screen, scrolling recycles row views; the order cancelled
        // must still be the one at row 0 when its button was tapped.
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 5, 2);
        cancelFirstRowAndScrollAway(going);
        assertEquals("C", status(newest));
    }

    @Test
    public void pullingUpAShortListDoesNotRepeatItsRows() {
        applied("DT");
        met("DT");
        open();
        RecyclerView going = list(activity, 0, GoingOnFragment.class, 1);
        // The whole ongoing list fits on one page, so a pull-up must not add its rows again.
        loadMore(going, R.string.url_student_meet_doing);
        assertEquals(1, going.getAdapter().getItemCount());
        RecyclerView estimate = list(activity, 1, EstimateFragment.class, 1);
        loadMore(estimate, R.string.url_student_estimate);
        assertEquals(1, estimate.getAdapter().getItemCount());
    }

    /** A scroll that settles at the end of the list asks for the next page; waits for it to arrive. */
    private void loadMore(RecyclerView rv, int url) {
        // The stub logs each request as method and path, so counting matching entries shows
        // whether another page was asked for.
        String request = "POST " + activity.getString(url);
        long before = StubServer.shared().requests().stream().filter(request::equals).count();
        // The scroll runs as an animation; idling the main looper lets it finish and settle at the
        // end, which is what triggers the page request.
        rv.smoothScrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> StubServer.shared().requests().stream().filter(request::equals).count() > before);
        // After the request is seen, a fixed half second gives the answer time to arrive and be
        // appended before the row count is checked.
        long until = System.currentTimeMillis() + 500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
    }
}

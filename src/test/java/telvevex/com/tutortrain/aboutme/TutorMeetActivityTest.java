/*
 * Checks the tutor's request list, which has three tabs, each a fragment holding a RecyclerView.
 * The lists are filled from orders created through the MeetTestSupport helpers before the activity
 * is built. A click's effect is read as the next Intent the activity started, so the screen chosen
 * by a row's status and type can be asserted without opening it. The h1600dp height keeps every
 * row laid out at once; one test shrinks it so that rows scroll and get recycled. The last test
 * pulls past a page end twice and checks that the next page is appended only once.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.STUDENT;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.accepted;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.paid;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.post;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.cancelFirstRowAndScrollAway;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.list;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.rowText;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.status;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetFourActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetSixActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorTrainingTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.fragment.ApplyingForFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.ToMeetFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.TutorCompleteFragment;

/** The tutor's requests in three tabs; a row's status and type pick the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")   // room for every row
public class TutorMeetActivityTest {

    /**
     * Assigned by each test after its orders exist; clickRow reads started Intents from it, so it
     * must be set before clickRow is used.
     */
    private TutorMeetActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // The tutor is stored before any activity is built, so every tab is fetched as that tutor.
        AppTestSupport.storeUser(TUTOR, "T");
    }

    private Intent clickRow(RecyclerView rv, int row) {
        // getChildAt counts laid-out children, not adapter positions, so it matches the row
        // position only while no row has scrolled off; the tall qualifier keeps that true.
        rv.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsListRequestsAndEachRowOpensItsStage() {
        // Four orders are made in turn. The paid DT order lands in the second tab, and the other
        // three fill the first tab newest first, which puts the TR application at row 2.
        applied("TR");
        accepted("DT");
        applied("DT");
        paid("DT");
        activity = Robolectric.buildActivity(TutorMeetActivity.class).setup().get();

        RecyclerView applying = list(activity, 0, ApplyingForFragment.class, 3);   // newest first
        assertEquals("小明同学", rowText(applying, 0, R.id.tutor_name));
        assertEquals("申请邀约", rowText(applying, 0, R.id.title_type));
        assertEquals("等待学生付款", rowText(applying, 1, R.id.order_type));
        assertEquals("2000.0元/天", rowText(applying, 2, R.id.tutor_price));
        // The expected screens follow the rows: the newest DT application, then the accepted DT
        // order awaiting payment, then the TR application.
        Class<?>[] screens = {TutorMeetTwoActivity.class, TutorMeetThreeActivity.class, TutorTrainingTwoActivity.class};
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), clickRow(applying, i).getComponent().getClassName());

        RecyclerView toMeet = list(activity, 1, ToMeetFragment.class, 1);
        assertEquals("等待见面", rowText(toMeet, 0, R.id.order_type));
        Intent four = clickRow(toMeet, 0);
        assertEquals(TutorStudentMeetFourActivity.class.getName(), four.getComponent().getClassName());
        // The started Intent must carry the identity extra 't'; the '?' default makes a missing
        // extra fail the assertion.
        assertEquals('t', four.getCharExtra("identity", '?'));

        // Both completed rows come from the server's seed orders, not from this test.
        RecyclerView done = list(activity, 2, TutorCompleteFragment.class, 2);   // the seed orders of two students
        assertEquals(TutorStudentMeetSixActivity.class.getName(), clickRow(done, 1).getComponent().getClassName());
    }

    @Test
    public void aReloadedRowShowsItsOwnOrdersPrice() {
        // One application exists when the screen first loads. A c3001 course application is added
        // afterwards, and resuming reloads the list with it on top.
        applied("TR");
        ActivityController<TutorMeetActivity> screen = Robolectric.buildActivity(TutorMeetActivity.class).setup();
        activity = screen.get();
        RecyclerView applying = list(activity, 0, ApplyingForFragment.class, 1);
        post("/a/crs/apply.act", "USER_ID", STUDENT, "COURSE_ID", "c3001");   // a course awaiting payment comes first
        // Pausing and resuming triggers the reload. The wait needs both the adapter count and the
        // child count at 2, so the new row is laid out before it is read.
        screen.pause().resume();
        AppTestSupport.waitFor(() -> applying.getAdapter().getItemCount() == 2 && applying.getChildCount() == 2);
        // Row 0 must show the course order's own per-session price, not a price left over from the
        // order previously bound at that position.
        assertEquals("1200.0元/次", rowText(applying, 0, R.id.tutor_price));
        assertEquals("申请邀约", rowText(applying, 0, R.id.title_type));
    }

    @Test
    @Config(qualifiers = "h400dp")   // room for two rows
    public void aRowCancelledAndScrolledOutOfSightIsTheOneRemoved() {
        String newest = null;
        // newest ends up holding the id of the last of five DT applications, which lists as row 0.
        for (int i = 0; i < 5; i++) newest = applied("DT");
        activity = Robolectric.buildActivity(TutorMeetActivity.class).setup().get();
        // At h400dp only two of the five rows fit, so scrolling after the cancel recycles the
        // cancelled row's view.
        RecyclerView applying = list(activity, 0, ApplyingForFragment.class, 5, 2);
        cancelFirstRowAndScrollAway(applying);
        // Status C on the newest order shows the cancel reached the row that was tapped, not
        // whatever order later took over its view.
        assertEquals("C", status(newest));
    }

    @Test
    public void pullingUpAgainBeforeTheNextPageComesDoesNotRepeatIt() {
        // Six paid orders fill the second tab. Four applications cancelled by the tutor join the
        // two seed orders in the third tab, so each tab has six rows, one more than a page.
        for (int i = 0; i < 6; i++) paid("DT");
        for (int i = 0; i < 4; i++) post("/a/order/cancel.act", "ORDER_ID", applied("DT"), "SELF_USER_ID", TUTOR);
        activity = Robolectric.buildActivity(TutorMeetActivity.class).setup().get();

        // Only the first five rows arrive with the first page.
        RecyclerView toMeet = list(activity, 1, ToMeetFragment.class, 5);   // a page holds five
        pullTwice(toMeet);
        // Six means the next page came once; a count above six would mean the second pull fetched
        // the same page again.
        assertEquals(6, settledCount(toMeet));
        RecyclerView done = list(activity, 2, TutorCompleteFragment.class, 5);   // four closed and the two seed orders
        pullTwice(done);
        assertEquals(6, settledCount(done));
    }

    /** The list settles at its end twice in a row, the second time before the next page has come. */
    private static void pullTwice(RecyclerView rv) {
        // Each pass scrolls 200 pixels and stops at once, so the list settles at its end twice
        // before the first page request can be answered.
        for (int i = 0; i < 2; i++) {
            rv.smoothScrollBy(0, 200);
            rv.stopScroll();
        }
    }

    /** The list's row count once the next page has come and any other reply has had time to. */
    private static int settledCount(RecyclerView rv) {
        // First waits for the next page to arrive, then lets 500 ms pass so any duplicate reply
        // would already be counted when the count is read.
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 5);
        long until = System.currentTimeMillis() + 500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        return rv.getAdapter().getItemCount();
    }
}

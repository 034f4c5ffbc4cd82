package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.accepted;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.applied;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.paid;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.list;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.rowText;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

/** J21 the tutor's requests in three tabs; a row's status and type pick the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")   // room for every row
public class TutorMeetActivityTest {

    private TutorMeetActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.storeUser(TUTOR, "T");
    }

    private Intent clickRow(RecyclerView rv, int row) {
        rv.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsListRequestsAndEachRowOpensItsStage() {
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
        Class<?>[] screens = {TutorMeetTwoActivity.class, TutorMeetThreeActivity.class, TutorTrainingTwoActivity.class};
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), clickRow(applying, i).getComponent().getClassName());

        RecyclerView toMeet = list(activity, 1, ToMeetFragment.class, 1);
        assertEquals("等待见面", rowText(toMeet, 0, R.id.order_type));
        Intent four = clickRow(toMeet, 0);
        assertEquals(TutorStudentMeetFourActivity.class.getName(), four.getComponent().getClassName());
        assertEquals('t', four.getCharExtra("identity", '?'));

        RecyclerView done = list(activity, 2, TutorCompleteFragment.class, 2);   // the seed orders of two students
        assertEquals(TutorStudentMeetSixActivity.class.getName(), clickRow(done, 1).getComponent().getClassName());
    }
}

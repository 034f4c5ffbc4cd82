/*
 * Tests a tutor's offerings list and its three editors against the stub server. The list shows the
 * invitation and the training as rows 0 and 1, with courses from row 2 on. Tapping a row starts
 * the matching editor, which openRow asserts before building it. Every check reads both the screen
 * and the server's stored records: courses by index in server.courses(), and offerings under the
 * user's TEACHER map. The validation test enters one bad value at a time, reads each toast and
 * confirms that nothing reached the server.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static telvevex.com.tutortrain.AppTestSupport.confirmDialog;
import static telvevex.com.tutortrain.AppTestSupport.pickDate;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.Ui;
import telvevex.com.tutortrain.server.StubServer;

/** A tutor's offerings list, adding and editing courses, the invitation and the training. */
@RunWith(RobolectricTestRunner.class)
public class CourseManagementTest {

    /**
     * Thirty copies of a six-character phrase give 180 characters, enough to pass the
     * introduction's over-100 minimum.
     */
    private static final String INTRO = new String(new char[30]).replace("\0", "课程简介内容");
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // TUTOR_ID owns the seeded course; tests that need another tutor store that tutor after
        // this line.
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
    }

    /** Opens the offerings list and taps a row; returns the started editor. */
    private <T extends Activity> T openRow(int position, Class<T> editor) {
        // A new list is built on every call, so a reopened editor gets data reloaded after earlier
        // changes.
        CourseManagementActivity list = Robolectric.buildActivity(CourseManagementActivity.class).setup().get();
        Ui.row(list, R.id.recyclerView, position).performClick();
        Intent intent = started(list);
        // Fails early if the row opens a different editor than the test expects.
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> offer(String userId, String which) {
        // Offerings sit under the user's TEACHER map, keyed DATING for the invitation and TRAINING
        // for the training.
        return (Map<String, Object>) ((Map<String, Object>) server.user(userId).get("TEACHER")).get(which);
    }

    @Test
    public void listShowsOfferingsThenCourses_andAnAddedCourseAppearsOnReturn() {
        ActivityController<CourseManagementActivity> c = Robolectric.buildActivity(CourseManagementActivity.class).setup();
        CourseManagementActivity list = c.get();
        assertEquals("邀约导师", Ui.rowText(list, R.id.recyclerView, 0, R.id.title));
        assertEquals("企业内训", Ui.rowText(list, R.id.recyclerView, 1, R.id.title));
        // Courses start at row 2, after the two fixed offering rows.
        assertEquals("电商运营实战营", Ui.rowText(list, R.id.recyclerView, 2, R.id.title));
        assertEquals("1200.00元/次", Ui.rowText(list, R.id.recyclerView, 2, R.id.money));

        tap(list, "添加课程");
        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class, started(list)).setup().get();
        type(add, R.id.course_name, "品牌营销工作坊");
        type(add, R.id.course_price, "680");
        type(add, R.id.course_address, "上海市徐汇区");
        type(add, R.id.course_intro, INTRO);
        // The start date uses the smaller pickDate offset, so the start-after-end check passes.
        pickDate(add, R.id.course_startTime, 3);
        pickDate(add, R.id.course_endTime, 4);
        tap(add, "确定");
        AppTestSupport.waitFor(add::isFinishing);

        // The new course is the third in the server's list, after the two that exist before any
        // test adds one.
        assertEquals("品牌营销工作坊", server.courses().get(2).get("NAME"));
        assertEquals(680.0, server.courses().get(2).get("PRICE"));
        // Pausing and resuming reloads the list, which brings the new course in at row 3.
        c.pause().resume();
        assertEquals("品牌营销工作坊", Ui.rowText(list, R.id.recyclerView, 3, R.id.title));
    }

    @Test
    public void addCourseStopsAtTheFirstBadField() {
        // Built without an Intent, the add screen is checked on its own.
        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class).setup().get();
        type(add, R.id.course_name, "短课");
        type(add, R.id.course_price, "10");
        type(add, R.id.course_address, "南京");
        // Only the introduction is bad at first. Each later step fixes the field just reported and
        // leaves the next check to fail, showing the order: introduction length, unset or past
        // dates, start after end, then price.
        type(add, R.id.course_intro, "太短");
        tap(add, "确定");
        assertEquals("课程简介大于100必填！", toast());
        type(add, R.id.course_intro, INTRO);
        tap(add, "确定");
        assertEquals("课程开始结束时间不能在今天之前！", toast());
        pickDate(add, R.id.course_startTime, 5);
        pickDate(add, R.id.course_endTime, 2);
        tap(add, "确定");
        assertEquals("课程开始时间在课程束时间之后了！", toast());
        pickDate(add, R.id.course_endTime, 6);
        // A lone "." as the price fails the minimum-price check.
        type(add, R.id.course_price, ".");
        tap(add, "确定");
        assertEquals("课程价格最少0.01元", toast());

        assertFalse(add.isFinishing());
        // Still two courses, so none of the rejected submissions created one.
        assertEquals(2, server.courses().size());
    }

    @Test
    public void courseIsPausedResumedEditedAndDeleted() {
        EditCourseActivity edit = openRow(2, EditCourseActivity.class);
        // Kept so the same editor can be rebuilt after this one finishes.
        Intent intent = edit.getIntent();
        tap(edit, "暂时停课");
        // Pausing asks for confirmation first, and the change is sent only once the dialog is
        // confirmed.
        confirmDialog();
        AppTestSupport.waitFor(() -> "停课中".equals(text(edit, R.id.status)));
        // Index 0 in the server's course list is the course shown at list row 2.
        assertEquals("OF", server.courses().get(0).get("STATUS"));
        // Resuming the course is not followed by a confirmation, unlike pausing.
        tap(edit, "开 课");
        AppTestSupport.waitFor(() -> "ON".equals(server.courses().get(0).get("STATUS")));

        type(edit, R.id.course_name, "电商运营进阶营");
        type(edit, R.id.introduce, INTRO);
        // The edit screen rejects a lone "." with its own minimum-price message before anything is
        // saved.
        type(edit, R.id.price, ".");
        tap(edit, "保存");
        assertEquals("课程价格最小0.01元", toast());
        type(edit, R.id.price, "1200");
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("电商运营进阶营", server.courses().get(0).get("NAME"));
        assertEquals(INTRO, server.courses().get(0).get("INTRODUCTION"));

        EditCourseActivity again = Robolectric.buildActivity(EditCourseActivity.class, intent).setup().get();
        tap(again, "删除课程");
        confirmDialog();
        AppTestSupport.waitFor(again::isFinishing);
        // Deleting sets DEL to "1" instead of removing the course, which stays at index 0.
        assertEquals("1", server.courses().get(0).get("DEL"));
    }

    @Test
    public void anotherTutorsCourseIsRefusedWithTheServersMessage() {
        EditCourseActivity edit = openRow(2, EditCourseActivity.class);
        // Switching the stored user after the editor has opened makes the request come from t2002,
        // and the server refuses it for this course.
        AppTestSupport.storeUser("t2002", "T");
        tap(edit, "暂时停课");
        confirmDialog();
        AppTestSupport.waitFor(() -> "无权操作该课程".equals(toast()));
        // After the refusal the screen keeps its open status and the server's status is unchanged.
        assertEquals("开课中", text(edit, R.id.status));
        assertEquals("ON", server.courses().get(0).get("STATUS"));
    }

    @Test
    public void invitationIsPausedResumedAndEdited() {
        EditInvitationActivity edit = openRow(0, EditInvitationActivity.class);
        // The invitation editor opens with its stored price shown to two decimals.
        assertEquals("300.00", text(edit, R.id.price));
        tap(edit, "暂停邀约");
        confirmDialog();
        AppTestSupport.waitFor(() -> "已暂停".equals(text(edit, R.id.status)));
        // ENABLE is stored as the string "0" or "1" on the offering.
        assertEquals("0", offer(StubServer.TUTOR_ID, "DATING").get("ENABLE"));
        tap(edit, "开启邀约");
        AppTestSupport.waitFor(() -> "开启中".equals(text(edit, R.id.status)));
        assertEquals("1", offer(StubServer.TUTOR_ID, "DATING").get("ENABLE"));

        type(edit, R.id.price, "350");
        type(edit, R.id.introduce, INTRO);
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);
        // Comparing toString checks the whole offering map, key order included, so any extra or
        // missing field fails.
        assertEquals("{ENABLE=1, PRICE=350.0, INTRODUCTION=" + INTRO + ", DEL=0}", offer(StubServer.TUTOR_ID, "DATING").toString());
    }

    @Test
    public void tutorWithoutTrainingAddsOneOnTheSameScreen() {
        // t2003 is expected to have no training, so the editor opens titled for offering one, with
        // R.id.button hidden.
        AppTestSupport.storeUser("t2003", "T");
        EditTrainingActivity edit = openRow(1, EditTrainingActivity.class);
        assertEquals("提供内训", text(edit, R.id.title));
        assertEquals(View.GONE, edit.findViewById(R.id.button).getVisibility());
        type(edit, R.id.price, "1800");
        type(edit, R.id.introduce, INTRO);
        tap(edit, "保存");
        AppTestSupport.waitFor(edit::isFinishing);

        // Saving creates a TRAINING map that is enabled and not deleted, with the typed price and
        // introduction.
        assertEquals("{ENABLE=1, PRICE=1800.0, INTRODUCTION=" + INTRO + ", DEL=0}", offer("t2003", "TRAINING").toString());
    }

    @Test
    public void pausedTrainingReopensAsClosedAndIsResumedThenDeleted() {
        EditTrainingActivity edit = openRow(1, EditTrainingActivity.class);
        tap(edit, "暂停内训");
        confirmDialog();
        AppTestSupport.waitFor(() -> "已暂停".equals(text(edit, R.id.status)));
        assertEquals("0", offer(StubServer.TUTOR_ID, "TRAINING").get("ENABLE"));

        // A fresh list and editor read the paused state back from the server, and the editor is
        // expected to show it as closed.
        EditTrainingActivity reopened = openRow(1, EditTrainingActivity.class);
        assertEquals("已关闭", text(reopened, R.id.status));
        tap(reopened, "开启内训");
        AppTestSupport.waitFor(() -> "开启中".equals(text(reopened, R.id.status)));
        assertEquals("1", offer(StubServer.TUTOR_ID, "TRAINING").get("ENABLE"));
        // After resuming, the stop button's label goes back to its pause text.
        assertEquals("暂停内训", text(reopened, R.id.stop));
        tap(reopened, "删除内训");
        confirmDialog();
        AppTestSupport.waitFor(reopened::isFinishing);
        // As with courses, deleting the training sets DEL to "1".
        assertEquals("1", offer(StubServer.TUTOR_ID, "TRAINING").get("DEL"));
    }
}

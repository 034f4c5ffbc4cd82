/*
 * Fills ReleaseProjectActivity's form as STUDENT_ID and checks what reaches the stub server. fill
 * types the name, target, minimum, people count and share. edit sends each long text through
 * ReleaseProjectEditActivity and hands the editor's result back to the form by hand. The release
 * button then either finishes with a stored project or shows a validation toast without sending
 * anything.
 */
package telvevex.com.tutortrain.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Publish a project: the form, the long texts edited on their own screen, the checks before sending. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseProjectActivityTest {

    private StubServer server;
    private ReleaseProjectActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        activity = Robolectric.buildActivity(ReleaseProjectActivity.class).setup().get();
    }

    /**
     * Every call types all five fields, so each case in the loop below starts from the same form
     * with only the three numbers changed.
     */
    private void fill(String target, String minimum, String people) {
        type(activity, R.id.project_name, "校园二手书平台");
        type(activity, R.id.project_target, target);
        type(activity, R.id.project_minimum, minimum);
        type(activity, R.id.project_number_of_people, people);
        type(activity, R.id.project_share, "");   // the share filter refuses replacing two digits at once
        type(activity, R.id.project_share, "12");
    }

    /** Opens the text editor from the given row, types there and saves back. */
    private void edit(int row, String title, String text) {
        // The row click starts the editor for a result. The editor is built from that intent, so
        // its title comes from what the row put in it.
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ReleaseProjectEditActivity editor = Robolectric.buildActivity(ReleaseProjectEditActivity.class, started.intent).setup().get();
        assertEquals(title, text(editor, R.id.title));
        editor.contentEdit.setText(text);
        // Once text is set, the editor's hint view is gone.
        assertEquals(View.GONE, editor.hintView.getVisibility());
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the editor's
        // result code and intent are handed to the form here.
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void publishesTheProject() {
        fill("50", "5", "10");
        edit(R.id.layout_about, "项目介绍", "  买卖校园二手教材。 ");
        edit(R.id.layout_advantage, "团队优势", "三位在校创业者。");
        // The about row shows the typed text trimmed of its leading and trailing spaces.
        assertEquals("买卖校园二手教材。", text(activity, R.id.about));

        activity.findViewById(R.id.release).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("发布项目成功！", toast());
        Map<String, Object> p = server.projects().get(server.projects().size() - 1);
        assertEquals("校园二手书平台", p.get("NAME"));
        assertEquals(StubServer.STUDENT_ID, p.get("USER_ID"));
        // The amounts and the share are stored as doubles and the people count as an integer: 50
        // becomes 50.0 and 12 becomes 12.0, while 10 stays 10.
        assertEquals(50.0, p.get("GOAL_AMOUNT"));
        assertEquals(5.0, p.get("MINIMUM_AMOUNT"));
        assertEquals(10, p.get("GOAL_PEOPLE_NUM"));
        assertEquals(12.0, p.get("TRANSFER_STOCK"));
        assertEquals("三位在校创业者。", p.get("TEAM_ADVANTAGE"));
    }

    @Test
    public void aPointFollowsAFullIntegerPart() {
        EditText target = activity.findViewById(R.id.project_target);
        // After five integer digits, the target field still accepts an appended point and one
        // decimal digit, giving 12345.5.
        type(activity, R.id.project_target, "12345");
        target.append(".");
        target.append("5");
        assertEquals("12345.5", target.getText().toString());
    }

    @Test
    public void invalidInputIsRefusedBeforeSending() {
        ((TextView) activity.findViewById(R.id.about)).setText("介绍");   // as the text editor hands them back
        ((TextView) activity.findViewById(R.id.advantage)).setText("优势");
        // Each row is target, minimum, people and the expected toast. The minimum case uses 60
        // against a target of 50.
        String[][] cases = {
                {"", "5", "10", "融资目标必填！！"},
                {"50", "60", "10", "最低投资额不能大于融资目标！"},
                {"50", "5", "", "目标人数必填"},
                {"50", "5", "0", "目标人数不能为零"},
                {"0", "0", "10", "融资目标不能为0"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            activity.findViewById(R.id.release).performClick();
            assertEquals(c[3], toast());
        }
        // None of the five presses finished the activity or sent a release request.
        assertFalse(activity.isFinishing());
        assertFalse(server.requests().contains("POST /a/rs/release.act"));
    }
}

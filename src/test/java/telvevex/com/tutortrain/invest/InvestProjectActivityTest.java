/*
 * Opens InvestProjectActivity for project p5001 against the stub server. It checks the detail
 * texts, the investor rows added to investorLayout, and the support and invest buttons. open waits
 * for both the project name and at least one investor row, because replies fill them. The tests
 * then compare the screen with p5001's SUPPORTERS and INVESTORS lists on the server and with its
 * request log.
 */
package telvevex.com.tutortrain.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.customView.RoundImageViewShader;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.server.StubServer;

/** Project details and investors, support once, invest (the detail reloads its investors). */
@RunWith(RobolectricTestRunner.class)
public class InvestProjectActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /**
     * The intent carries project_id, nickname and a support count of 0. Waiting on both conditions
     * means the detail reply and the investor reply have both been applied.
     */
    private InvestProjectActivity open(String projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestProjectActivity.class)
                .putExtra("project_id", projectId).putExtra("nickname", "小明同学").putExtra("support", 0);
        InvestProjectActivity activity = Robolectric.buildActivity(InvestProjectActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> text(activity, R.id.project_name).length() > 0 && activity.investorLayout.getChildCount() > 0);
        return activity;
    }

    /**
     * Always looks up p5001 and fails if the server holds no such project.
     */
    @SuppressWarnings("unchecked")
    private List<Object> projectList(String key) {
        for (Map<String, Object> p : server.projects()) if ("p5001".equals(p.get("THEME_ID"))) return (List<Object>) p.get(key);
        throw new AssertionError();
    }

    @Test
    public void showsTheProjectAndItsInvestors() {
        InvestProjectActivity activity = open("p5001");
        assertEquals("小明同学", text(activity, R.id.name));
        assertEquals("智能家居控制平台", text(activity, R.id.project_name));
        assertEquals("明日科技有限公司 产品经理", text(activity, R.id.job));
        // The target amount shows with two decimals and a 万元 unit, and the people target with a 人
        // suffix.
        assertEquals("50.00万元", text(activity, R.id.target));
        assertEquals("20人", text(activity, R.id.target_number));
        assertEquals("核心团队来自一线互联网公司。", text(activity, R.id.advantage));
        // p5001 starts with one investor, t2003. Its row shows the nickname from the server's user
        // record.
        assertEquals(1, activity.investorLayout.getChildCount());
        assertEquals(server.user("t2003").get("NICKNAME"), text(activity.investorLayout.getChildAt(0), R.id.name));

        // A plain color has no intrinsic size; the round avatar still draws it.
        RoundImageViewShader avatar = activity.investorLayout.getChildAt(0).findViewById(R.id.avatar);
        avatar.setImageDrawable(new ColorDrawable(Color.GRAY));
        // Drawing into a bitmap of the view's own size must finish without throwing; nothing else
        // is asserted.
        avatar.draw(new Canvas(Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void supportNeedsLoginAndIsSentOnce() {
        InvestProjectActivity activity = open("p5001");
        // With no stored user, the button starts LoginActivity.
        activity.findViewById(R.id.button_support).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After STUDENT_ID is stored, the same activity sends the support without being reopened.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        activity.findViewById(R.id.button_support).performClick();
        AppTestSupport.waitFor(() -> "您已成功支持！".equals(toast()));
        assertTrue(projectList("SUPPORTERS").contains(StubServer.STUDENT_ID));

        // The repeat is refused at once with a toast, so the log still holds one support POST.
        activity.findViewById(R.id.button_support).performClick();
        assertEquals("您已经支持过此项目", toast());
        assertEquals(1, Collections.frequency(server.requests(), "POST /a/rs/support.act"));
    }

    @Test
    public void supportTheServerRefusesShowsItsMessage() {
        // u1002 is already among p5001's supporters, so the server refuses the request. Its
        // message differs slightly from the client-side text in the test above, which tells the
        // two paths apart. SUPPORTERS keeps one entry.
        AppTestSupport.storeUser("u1002", "S");
        open("p5001").findViewById(R.id.button_support).performClick();
        AppTestSupport.waitFor(() -> "您已经支持过该项目".equals(toast()));
        assertEquals(1, projectList("SUPPORTERS").size());
    }

    @Test
    public void investAsksForASelectionAndReloadsTheInvestors() {
        AppTestSupport.storeUser("u1002", "S");
        InvestProjectActivity activity = open("p5001");
        LinearLayout investors = activity.investorLayout;
        // After the invest reply the detail reloads its investors. The layout goes from one row to
        // two, with u1002's row first.
        activity.findViewById(R.id.button_invest).performClick();
        AppTestSupport.waitFor(() -> investors.getChildCount() == 2);
        assertEquals(server.user("u1002").get("NICKNAME"), text(investors.getChildAt(0), R.id.name));
        Dialog selection = ShadowDialog.getLatestDialog();
        assertTrue(selection.isShowing());
        // Confirm closes the selection dialog.
        selection.findViewById(R.id.confirm).performClick();
        assertFalse(selection.isShowing());

        // A second invest is refused with a server message. Neither the rows nor the stored
        // INVESTORS change.
        activity.findViewById(R.id.button_invest).performClick();
        AppTestSupport.waitFor(() -> "您已经投资过该项目".equals(toast()));
        assertEquals(2, investors.getChildCount());
        assertEquals(2, projectList("INVESTORS").size());
    }
}

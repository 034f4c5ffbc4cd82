/*
 * Runs FinancingFragment inside MainActivity against the stub server. openTab builds a fresh
 * MainActivity, clicks the project tab and waits until the fragment's projects list holds an
 * expected count. row forces the RecyclerView to lay out so that a view holder exists at a
 * position. The tests click rows, popup menu items and buttons, then compare the screen with the
 * server's stored projects and its request log. After a user is stored with
 * AppTestSupport.storeUser, the tests call openTab again before the logged-in actions. Tests that
 * stop the server start it again in a finally block.
 */
package telvevex.com.tutortrain.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.server.StubServer;

/** Browse projects (title menu, paging), support and invest from the list. */
@RunWith(RobolectricTestRunner.class)
public class FinancingFragmentTest {

    /**
     * Set in setUp for each test. Assertions read its projects() and requests().
     */
    private StubServer server;
    /**
     * The activity from the latest openTab call. shadowOf(main) reads the intents its clicks
     * start.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /**
     * Returns the first attached FinancingFragment after the tab click, or throws AssertionError
     * if none is attached. rows is the count the first load must reach: 2 for the seeded data, or
     * 10 after eleven releases, because the first page stops at ten.
     */
    private FinancingFragment openTab(int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_project).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinancingFragment) {
                FinancingFragment found = (FinancingFragment) f;
                // found is a separate final local so the lambda can capture it. A load that yields
                // any other count does not satisfy the wait.
                AppTestSupport.waitFor(() -> found.projects.size() == rows);
                return found;
            }
        }
        throw new AssertionError("no FinancingFragment");
    }

    /**
     * Without a measure and layout pass a RecyclerView binds no holders, and
     * findViewHolderForAdapterPosition returns null. 480 by 4000 pixels is tall enough to bind the
     * rows these tests read.
     */
    private View row(FinancingFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the project name at each adapter position, in adapter order, by laying out and
     * reading each row in turn.
     */
    private List<String> names(FinancingFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) names.add(text(row(fragment, i), R.id.project_name));
        return names;
    }

    /**
     * Returns the list stored under key, such as SUPPORTERS or INVESTORS, for the project whose
     * THEME_ID matches. It fails the test when no project has that id.
     */
    @SuppressWarnings("unchecked")
    private List<Object> projectList(String themeId, String key) {
        for (Map<String, Object> p : server.projects()) if (themeId.equals(p.get("THEME_ID"))) return (List<Object>) p.get(key);
        throw new AssertionError(themeId);
    }

    @Test
    public void listsProjectsNewestFirstAndOpensTheDetail() {
        FinancingFragment fragment = openTab(2);
        View first = row(fragment, 0);
        // The first row is p5001, the newer seeded project. Its support and invest counts both
        // start at 1.
        assertEquals("智能家居控制平台", text(first, R.id.project_name));
        assertEquals("创始人:小明同学", text(first, R.id.publisher));
        assertEquals("支持(1)", text(first, R.id.support_text));
        assertEquals("投资(1)", text(first, R.id.invest_text));
        assertEquals("社区生鲜配送", text(row(fragment, 1), R.id.project_name));

        // A row click starts InvestProjectActivity and passes the row's project id in the
        // project_id extra.
        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestProjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p5001", next.getStringExtra("project_id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAfterLastRow() throws Exception {
        // Eleven releases plus the two seeded projects make 13. The first page holds ten, newest
        // first, so the last release, 项目11, is on top.
        for (int i = 1; i <= 11; i++) release("项目" + i);
        FinancingFragment fragment = openTab(10);
        assertEquals("项目11", fragment.projects.get(0).PJT_NME);

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Position 9 is the last row of the first page. Idling the main looper for a second lets
        // the smooth scroll reach it, which makes the fragment ask for the next page.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next page adds the remaining three: 项目1 at index 10, then the two seeded projects,
        // with the older one at index 12.
        AppTestSupport.waitFor(() -> fragment.projects.size() == 13);
        List<String> all = names(fragment);
        assertEquals("项目1", all.get(10));
        assertEquals("社区生鲜配送", all.get(12));
        // Thirteen distinct names show that the second page repeated no row of the first.
        assertEquals(13, new java.util.HashSet<>(all).size());
    }

    @Test
    public void titleMenuNeedsLoginThenSwitchesToMyFinancingAndMyInvestments() {
        FinancingFragment fragment = openTab(2);
        // With no stored user, the title menu starts LoginActivity for a result instead of opening
        // the popup.
        fragment.getView().findViewById(R.id.tab_menu).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With user t2003 of type T stored and the tab reopened, the same click shows the popup
        // menu.
        AppTestSupport.storeUser("t2003", "T");
        fragment = openTab(2);
        fragment.getView().findViewById(R.id.tab_menu).performClick();
        assertTrue(fragment.popupWindow.isShowing());
        View menu = fragment.popupWindow.getContentView();
        // item2 filters the list down to one project, and its label changes to 全部 so that the menu
        // offers the way back.
        menu.findViewById(R.id.item2).performClick();
        // fragment was reassigned above, so the lambdas need this final alias.
        FinancingFragment shown = fragment;
        AppTestSupport.waitFor(() -> shown.projects.size() == 1);
        assertEquals("社区生鲜配送", names(fragment).get(0));
        assertEquals("全部", text(menu, R.id.item2));

        menu.findViewById(R.id.item3).performClick();
        // The wait checks the first project id rather than the count, because both filtered lists
        // hold one project for t2003. A wait on size 1 would pass before the switch.
        AppTestSupport.waitFor(() -> "p5001".equals(shown.projects.get(0).PJT_ID));
        // Picking item3 puts item2 back to its own label and moves the 全部 label to item3.
        assertEquals("我的融资", text(menu, R.id.item2));
        assertEquals("全部", text(menu, R.id.item3));

        // item1 applies no filter; it starts ReleaseProjectActivity.
        menu.findViewById(R.id.item1).performClick();
        assertEquals(ReleaseProjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportFromTheListIsSentOnce() {
        FinancingFragment fragment = openTab(2);
        // Without a stored user, the row's support button starts LoginActivity.
        row(fragment, 0).findViewById(R.id.support).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // STUDENT_ID has not supported p5001 yet. The first tap raises the row count from 1 to 2
        // and adds the id to SUPPORTERS.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        fragment = openTab(2);
        View first = row(fragment, 0);
        first.findViewById(R.id.support).performClick();
        AppTestSupport.waitFor(() -> "支持(2)".equals(text(first, R.id.support_text)));
        assertTrue(projectList("p5001", "SUPPORTERS").contains(StubServer.STUDENT_ID));

        // The second tap's toast is read without waiting, and the log still holds exactly one
        // support POST. The refusal therefore comes before any request.
        first.findViewById(R.id.support).performClick();
        assertEquals("您已经支持过此项目", toast());
        assertEquals(1, Collections.frequency(server.requests(), "POST /a/rs/support.act"));
    }

    @Test
    public void investFromTheListCountsAndAsksForASelection() {
        // For STUDENT_ID, investing in the first row is refused with the own-project toast, which
        // the test waits for rather than reading at once.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        row(openTab(2), 0).findViewById(R.id.invest).performClick();
        AppTestSupport.waitFor(() -> "不能投资自己发布的项目".equals(toast()));

        // u1002 may invest. The count goes from 1 to 2, the stored INVESTORS list grows to two
        // entries, and a selection dialog opens.
        AppTestSupport.storeUser("u1002", "S");
        View first = row(openTab(2), 0);
        first.findViewById(R.id.invest).performClick();
        AppTestSupport.waitFor(() -> "投资(2)".equals(text(first, R.id.invest_text)));
        assertEquals(2, projectList("p5001", "INVESTORS").size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheScreenDropsItsPendingListRequest() {
        FinancingFragment fragment = openTab(2);
        server.stop();   // the list request fails, and its toast would need the activity left behind
        try {
            // loadData(true) starts a refresh against the stopped server. The fragment is removed
            // with commitNow straight away, so the request is still pending at that moment.
            fragment.loadData(true);
            main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // waitFor serves as a one-second sleep here, since its condition only becomes true
            // once the deadline passes. The two rows loaded earlier must still be there
            // afterwards.
            long until = System.currentTimeMillis() + 1000;
            AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(2, fragment.projects.size());
        } finally {
            server.start();
        }
    }

    @Test
    public void aFailedLaterPageKeepsTheProjectsShown() {
        // t2003 is stored so that the TYPE_MY_INVEST load below has one project to return.
        AppTestSupport.storeUser("t2003", "T");
        FinancingFragment fragment = openTab(2);
        try {
            server.stop();
            // Clearing toasts first keeps toast() null until this failure's toast appears.
            ShadowToast.reset();
            // loadData(false) asks for a later page. Its failure shows a toast but leaves the two
            // loaded projects in place.
            fragment.loadData(false);
            AppTestSupport.waitFor(() -> toast() != null);
            assertEquals(2, fragment.projects.size());

            fragment.projectType = FinancingFragment.ProjectType.TYPE_MY_INVEST;   // replies through the other callback
            server.start();
            // With the server back, a refresh replaces the list with t2003's single investment.
            // The later-page failure is then checked again through that reply path.
            fragment.loadData(true);
            AppTestSupport.waitFor(() -> fragment.projects.size() == 1);
            server.stop();
            ShadowToast.reset();
            fragment.loadData(false);
            AppTestSupport.waitFor(() -> toast() != null);
            assertEquals(1, fragment.projects.size());
        } finally {
            server.start();
        }
    }

    @Test
    public void aReusedRowDropsThePreviousProjectsAvatar() {
        FinancingFragment fragment = openTab(2);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Two holders are created directly from the adapter. reused is bound to row 0, whose
        // avatar URL is not loaded yet, and then to row 1, which has no avatar, like a row
        // recycled while scrolling.
        RecyclerView.ViewHolder reused = fragment.adapter.createViewHolder(list, 0);
        RecyclerView.ViewHolder other = fragment.adapter.createViewHolder(list, 0);
        fragment.projects.get(0).AVA_THUMB = "/imagesrv/seed/u1002-avatar.png";   // not loaded yet
        fragment.projects.get(1).AVA_THUMB = null;
        fragment.adapter.bindViewHolder(reused, 0);
        fragment.adapter.bindViewHolder(reused, 1);   // scrolled on before the avatar came
        // other also binds row 0, so its portrait leaving the default image shows that the avatar
        // reply has arrived.
        fragment.adapter.bindViewHolder(other, 0);
        ImageView shown = other.itemView.findViewById(R.id.portrait);
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // Volley batches image replies
            return shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.avatar_default;
        });
        ImageView portrait = reused.itemView.findViewById(R.id.portrait);
        // reused now shows row 1, so the late avatar for row 0 must not have replaced its default
        // image.
        assertEquals(R.mipmap.avatar_default, shadowOf(portrait.getDrawable()).getCreatedFromResId());
    }

    /** Adds a project the way the publish screen does (publishing is tested in ReleaseProjectActivityTest). */
    private void release(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE_URL + "/a/rs/release.act").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"USER_ID\":\"u1002\",\"NAME\":\"" + name + "\",\"GOAL_AMOUNT\":10,\"MINIMUM_AMOUNT\":1,"
                + "\"INTRODUCTION\":\"介绍\",\"TEAM_ADVANTAGE\":\"优势\",\"GOAL_PEOPLE_NUM\":5,\"TRANSFER_STOCK\":5}";
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Requires a 200 reply, then closes the response stream.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}

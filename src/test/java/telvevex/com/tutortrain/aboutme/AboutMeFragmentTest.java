/*
 * Drives the real MainActivity under Robolectric, switches to its Me tab and checks that
 * AboutMeFragment's header and menu follow the user stored in the application, with the StubServer
 * answering every request. Each test stores a user, or none, through AppTestSupport and then calls
 * openMe. openMe builds a fresh activity and saves the fragment's root view in the me field, which
 * the visibility and text helpers read. Later changes reach the open screen only through the
 * lifecycle: a pause and resume of the controller, or a result handed back to the main activity,
 * makes the fragment refresh its header. Screens the fragment opens are checked by reading the
 * next started intent from the activity's shadow.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.server.StubServer;

/** The Me tab's header and role menu, calling customer service, logging out from settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeFragmentTest {

    /**
     * Kept so tests can pause and resume the same activity; every call to openMe replaces it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of the Me fragment, found by openMe; if no AboutMeFragment were attached it would
     * stay null, and the helpers below would throw.
     */
    private View me;
    private StubServer server;

    @Before
    public void setUp() {
        // Held so tests can compare what the screen shows with the user records the stub keeps.
        server = AppTestSupport.server();
    }

    /** Opens the main screen on its Me tab. */
    private void openMe() {
        // setup runs create, start and resume and makes the window visible, so the tab click below
        // lands on a laid-out view.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_aboutme).performClick();
        // The fragment is found by its type rather than by a tag; if more than one matched, the
        // last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutMeFragment) me = f.getView();
        }
    }

    private int visibility(int id) {
        return me.findViewById(id).getVisibility();
    }

    /**
     * Returns the class name of the next activity the main screen started, or null when none is
     * pending; each call takes one intent off the shadow's queue.
     */
    private String nextStarted() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void headerAndMenuFollowTheRole() {
        // storeUser returns the stored entity, so its nickname is set in place before the screen
        // opens and reads it.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S").NICKNAME = "小明同学";
        openMe();
        assertEquals(View.VISIBLE, visibility(R.id.head_logined_layout));
        assertEquals(View.GONE, visibility(R.id.head_not_login_layout));
        assertEquals("小明同学", text(me, R.id.name));
        assertEquals(View.VISIBLE, visibility(R.id.tutorApplyFor));
        assertEquals(View.GONE, visibility(R.id.tutor_meet));

        // Storing a tutor and reopening builds a fresh activity, so the tutor-only entries are
        // checked without relying on the first screen refreshing.
        AppTestSupport.storeUser(StubServer.TUTOR_ID, "T");
        openMe();
        for (int id : new int[]{R.id.tutor_meet, R.id.tutor_earning, R.id.tutor_edit, R.id.tutor_manage}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        assertEquals(View.GONE, visibility(R.id.tutorApplyFor));
    }

    @Test
    public void loggedOutHeaderAndEntriesLeadToLogin() {
        openMe();
        assertEquals(View.VISIBLE, visibility(R.id.head_not_login_layout));
        assertEquals(View.GONE, visibility(R.id.head_logined_layout));
        // While no one is logged in, the settings entry leads to login.
        me.findViewById(R.id.student_setup).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // logging in from the header turns it into the user's own
        me.findViewById(R.id.login).performClick();
        // The intent fired by the header's login button is replayed into a real LoginActivity, so
        // the login goes through the stub server.
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(activity, R.id.username, StubServer.STUDENT_USERNAME);
        type(activity, R.id.password, StubServer.STUDENT_PASSWORD);
        activity.findViewById(R.id.login).performClick();
        // Login answers asynchronously; waiting for it to finish makes sure the user is stored
        // before the Me screen is resumed.
        AppTestSupport.waitFor(activity::isFinishing);
        // Pausing and resuming is what makes the fragment read the stored user again; nothing else
        // tells it about the login here.
        controller.pause().resume();
        assertEquals(View.VISIBLE, visibility(R.id.head_logined_layout));
        assertEquals(View.GONE, visibility(R.id.head_not_login_layout));
        assertEquals(server.user(StubServer.STUDENT_ID).get("NICKNAME"), text(me, R.id.name));
    }

    @Test
    public void headerFollowsAUserStoredWhileAway_andARecreatedViewKeepsOneReceiver() {
        openMe();
        // The user is stored after the screen is already open, so only the resume below can bring
        // up the logged-in header.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        controller.pause().resume();
        assertEquals(View.VISIBLE, visibility(R.id.head_logined_layout));
        assertEquals(View.GONE, visibility(R.id.head_not_login_layout));

        // Each round trip through another tab destroys and recreates the fragment's view; a
        // receiver left registered by an earlier view would push the count below above 1.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.tab_tutor).performClick();
            main.findViewById(R.id.tab_aboutme).performClick();
        }
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof AboutMePushReceiver).count();
        assertEquals(1, receivers);
    }

    @Test
    public void applicationUnderReviewOnlyToasts() {
        UserInfoEntity user = AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        // A status of "0" means the application is under review. Because the screen reads this
        // same stored entity, changing it in place alters what the next tap does without reopening
        // the screen.
        user.TEACHER_STATUS = "0";
        openMe();
        me.findViewById(R.id.tutorApplyFor).performClick();
        assertEquals("您的导师信息正在审核中！", toast());
        assertNull(nextStarted());

        user.TEACHER_STATUS = "";
        me.findViewById(R.id.tutorApplyFor).performClick();
        assertEquals(ApplyForTutorOneActivity.class.getName(), nextStarted());
    }

    @Test
    public void customerServiceOpensTheDialler() {
        openMe();
        me.findViewById(R.id.layout_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialler with the number filled in; nothing is called.
        assertEquals("tel:02500000000", dial.getDataString());
    }

    @Test
    public void logoutFromSettingsShowsTheLoggedOutHeader() {
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        openMe();
        me.findViewById(R.id.student_setup).performClick();
        ShadowActivity.IntentForResult setup = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetupActivity.class.getName(), setup.intent.getComponent().getClassName());
        // The request is started from a support fragment, which puts its own index in the upper 16
        // bits of the request code, so only the lower 16 bits are compared.
        assertEquals(444, setup.requestCode & 0xffff);

        SetupActivity settings = Robolectric.buildActivity(SetupActivity.class, setup.intent).setup().get();
        // Logging out finishes the settings screen and leaves the stored user id empty.
        tap(settings, "退出登录");
        assertTrue(settings.isFinishing());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("", app.getUserInfo().USER_ID);

        // Robolectric does not route the result back by itself. Handing it over here runs the main
        // activity's result handling, which is what switches the Me header to its logged-out form.
        shadowOf(main).receiveResult(setup.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(View.VISIBLE, visibility(R.id.head_not_login_layout));
        assertEquals(View.GONE, visibility(R.id.head_logined_layout));
    }
}

/*
 * Checks LoginActivity against the stub server. Each test starts from a logged-out RongIMClient
 * and a fresh activity, types a username and password, and clicks login. It then reads the stored
 * user from MyApplication, the default shared preferences and the IM connection status. A register
 * result received by the activity sets off the same login with the returned credentials.
 */
package telvevex.com.tutortrain.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.server.StubServer;

/** Log in: the server checks the password; a login stores the user; a register result logs in at once. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private MyApplication app;
    private LoginActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Logging out first ensures that the CONNECTED status asserted after a login comes from
        // that login.
        RongIMClient.getInstance().logout();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String username, String password) {
        type(activity, R.id.username, username);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void studentLogsInAndIsStored() {
        logIn(StubServer.STUDENT_USERNAME, StubServer.STUDENT_PASSWORD);
        // A successful login finishes with RESULT_OK. By then the user id, type S, the saved
        // username and the IM connection are all in place.
        AppTestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(StubServer.STUDENT_ID, app.getUserInfo().USER_ID);
        assertEquals("S", app.getUserInfo().TYPE);
        assertEquals(StubServer.STUDENT_USERNAME,
                PreferenceManager.getDefaultSharedPreferences(app).getString("username", null));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        logIn(StubServer.STUDENT_USERNAME, "654321");
        AppTestSupport.waitFor(() -> "用户名或密码错误".equals(toast()));

        assertFalse(activity.isFinishing());
        // The refused login leaves USER_ID at the empty string.
        assertEquals("", app.getUserInfo().USER_ID);
    }

    @Test
    public void malformedInputIsRefusedBeforeAnyRequest() {
        // A ten-digit number fails the phone check and a five-digit password fails the password
        // check. Both toasts are read at once, and no dialog has been shown, which the test takes
        // as no request having started.
        logIn("1380000000", StubServer.STUDENT_PASSWORD);
        assertEquals("请输入正确的手机号！", toast());
        logIn(StubServer.STUDENT_USERNAME, "12345");
        assertEquals("请输入正确的密码！", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerResultLogsInAtOnce() {
        // The register button starts RegisterActivityTwo for a result.
        activity.findViewById(R.id.register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivityTwo.class.getName(), register.getComponent().getClassName());

        Intent result = new Intent().putExtra("username", StubServer.TUTOR_USERNAME)
                .putExtra("password", StubServer.TUTOR_PASSWORD);
        // RESULT_OK with username and password extras starts a login with the tutor's credentials.
        // The activity stays open until the reply stores TUTOR_ID with type T, then finishes with
        // RESULT_OK.
        shadowOf(activity).receiveResult(register, Activity.RESULT_OK, result);
        assertFalse(activity.isFinishing());   // open until the login reply
        AppTestSupport.waitFor(() -> StubServer.TUTOR_ID.equals(app.getUserInfo().USER_ID));
        assertEquals("T", app.getUserInfo().TYPE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Opens the change-password screen for a stored student and submits the three password fields
 * through the change helper. setUp waits until the phone number, loaded from the stub server,
 * shows the student's username, so every test starts after that load has finished. The mismatch
 * and length checks answer at once with a toast. The old-password check needs a server round trip,
 * which the tests wait for.
 */
package telvevex.com.tutortrain.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Change password: the screen shows the account's number; the server checks the old password. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateActivityTest {

    private StubServer server;
    private AccountStateActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "S");
        activity = Robolectric.buildActivity(AccountStateActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.phoneNumber);
        // The number arrives asynchronously; typing before it shows would race the load.
        AppTestSupport.waitFor(() -> StubServer.STUDENT_USERNAME.equals(phone.getText().toString()));
    }

    private void change(String oldPassword, String newPassword, String again) {
        type(activity, R.id.oldPassword, oldPassword);
        type(activity, R.id.newPassword, newPassword);
        type(activity, R.id.newPasswordTwo, again);
        // All three fields are typed before the confirm button is tapped, since the screen reads
        // them together on submit.
        tap(activity, "确定");
    }

    @Test
    public void changesThePassword() {
        change(StubServer.STUDENT_PASSWORD, "abcdefg", "abcdefg");
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("您已成功修改密码!", toast());
        // The stub stores the password exactly as sent, so the new value is compared directly.
        assertEquals("abcdefg", server.user(StubServer.STUDENT_ID).get("PASSWORD"));
    }

    @Test
    public void wrongOldPasswordIsRefusedWithTheServersMessage() {
        change("654321", "abcdefg", "abcdefg");
        // The refusal text comes back from the server, so the toast is polled for rather than read
        // at once.
        AppTestSupport.waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertEquals(StubServer.STUDENT_PASSWORD, server.user(StubServer.STUDENT_ID).get("PASSWORD"));
    }

    @Test
    public void mismatchedOrShortPasswordsAreRefusedOnTheScreen() {
        // The mismatch case is checked first. The second call matches but has 5 characters, one
        // short of the 6 minimum. Neither call reaches the server, so each toast is read without
        // waiting.
        change(StubServer.STUDENT_PASSWORD, "abcdefg", "abcdefh");
        assertEquals("两次填写的密码不一至！", toast());
        change(StubServer.STUDENT_PASSWORD, "abcde", "abcde");
        assertEquals("密码必须6位及以上！", toast());
        assertFalse(activity.isFinishing());
    }
}

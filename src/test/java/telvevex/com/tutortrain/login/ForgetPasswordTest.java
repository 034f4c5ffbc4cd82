/*
 * Walks through the password reset against the stub server. Step one takes a phone number and the
 * new password and, for a registered number, starts step two for a result. Step two requests an
 * SMS code at once, and submitting that code changes the stored password and finishes. The tests
 * read the code from the server and hand step two's result back to step one themselves.
 */
package telvevex.com.tutortrain.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.toast;
import static telvevex.com.tutortrain.AppTestSupport.type;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Reset password: a registered number gets an SMS code, and the code sets the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private ForgetPasswordOne stepOne(String phone) {
        ForgetPasswordOne one = Robolectric.buildActivity(ForgetPasswordOne.class).setup().get();
        type(one, R.id.phoneNumber, phone);
        type(one, R.id.password, "654321");
        // The next button must be enabled once both fields are filled. The click sends the number
        // check, whose reply decides whether step two opens.
        assertTrue(one.findViewById(R.id.next_step).isEnabled());
        one.findViewById(R.id.next_step).performClick();
        return one;
    }

    /** Opens step two as step one asks for it; step two sends the SMS code at once. */
    private ForgetPasswordTwo stepTwo(Intent intent) {
        ForgetPasswordTwo two = Robolectric.buildActivity(ForgetPasswordTwo.class, intent).setup().get();
        // Waits on the stored code for STUDENT_USERNAME, so this helper only suits that number.
        AppTestSupport.waitFor(() -> server.smsCode(StubServer.STUDENT_USERNAME) != null);
        return two;
    }

    @Test
    public void registeredNumberResetsItsPassword() {
        ForgetPasswordOne one = stepOne(StubServer.STUDENT_USERNAME);
        // A one-element array lets the lambda keep the started intent it found while waiting.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(one).getNextStartedActivityForResult()) != null);
        assertEquals(ForgetPasswordTwo.class.getName(), next[0].intent.getComponent().getClassName());

        ForgetPasswordTwo two = stepTwo(next[0].intent);
        type(two, R.id.verify_code, server.smsCode(StubServer.STUDENT_USERNAME));
        two.findViewById(R.id.changePassword).performClick();
        AppTestSupport.waitFor(two::isFinishing);

        assertEquals("密码重置成功，请重新登录", toast());
        // 654321 is the password typed in step one and carried to step two in the intent.
        assertEquals("654321", server.user(StubServer.STUDENT_ID).get("PASSWORD"));
        // Step two's result code, delivered by hand, makes step one finish as well.
        shadowOf(one).receiveResult(next[0].intent, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());
    }

    @Test
    public void unknownNumberStopsAtStepOne() {
        // 13700000009 is not registered on the stub server. Step one shows a toast and starts
        // nothing.
        ForgetPasswordOne one = stepOne("13700000009");
        AppTestSupport.waitFor(() -> "此号码尚未注册！".equals(toast()));
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() {
        Intent intent = new Intent().putExtra("phoneNumber", StubServer.STUDENT_USERNAME).putExtra("password", "654321");
        ForgetPasswordTwo two = stepTwo(intent);
        String code = server.smsCode(StubServer.STUDENT_USERNAME);
        // Chooses a six-digit code that always differs from the real one.
        type(two, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        two.findViewById(R.id.changePassword).performClick();

        AppTestSupport.waitFor(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(two.isFinishing());
        // The stored password is still STUDENT_PASSWORD.
        assertEquals(StubServer.STUDENT_PASSWORD, server.user(StubServer.STUDENT_ID).get("PASSWORD"));
    }
}

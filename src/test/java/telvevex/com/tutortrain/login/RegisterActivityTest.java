/*
 * Drives registration against the stub server. RegisterActivityTwo takes a phone number and
 * password and, for a new number, asks for an SMS code and starts RegisterActivityThree for a
 * result. Step three submits the code and finishes once the user exists on the server. Results are
 * passed back to step two by hand, and step two then hands the username and password to its own
 * caller. Step three can also request a fresh code after its countdown.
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
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.server.StubServer;

/** Register: number and password, SMS code, then the code registers the number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Not registered on the stub server. The password reset test uses the same number as its
     * unknown case.
     */
    private static final String PHONE = "13700000009";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private RegisterActivityTwo stepTwo(String phone) {
        RegisterActivityTwo two = Robolectric.buildActivity(RegisterActivityTwo.class).setup().get();
        type(two, R.id.phoneNumber, phone);
        type(two, R.id.password, "abcdef");
        // The code button must be enabled once both fields are filled.
        assertTrue(two.findViewById(R.id.get_verification_code).isEnabled());
        two.findViewById(R.id.get_verification_code).performClick();
        return two;
    }

    private RegisterActivityThree stepThree(Intent intent, String code) {
        RegisterActivityThree three = Robolectric.buildActivity(RegisterActivityThree.class, intent).setup().get();
        type(three, R.id.verify_code, code);
        three.findViewById(R.id.register).performClick();
        return three;
    }

    @Test
    public void newNumberRegistersWithTheSmsCode() {
        RegisterActivityTwo two = stepTwo(PHONE);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(two).getNextStartedActivityForResult()) != null);
        assertEquals(RegisterActivityThree.class.getName(), next[0].intent.getComponent().getClassName());

        RegisterActivityThree three = stepThree(next[0].intent, server.smsCode(PHONE));
        AppTestSupport.waitFor(three::isFinishing);

        // The new user is stored with the typed password and type S.
        Map<String, Object> user = server.user(server.userIdOf(PHONE));
        assertEquals("abcdef", user.get("PASSWORD"));
        assertEquals("S", user.get("TYPE"));
        // the result goes back through step two to the login screen, which logs in with it
        shadowOf(two).receiveResult(next[0].intent, shadowOf(three).getResultCode(), shadowOf(three).getResultIntent());
        // Step two finishes with RESULT_OK and passes the phone as username together with the
        // password, which the login screen uses.
        assertTrue(two.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(PHONE, shadowOf(two).getResultIntent().getStringExtra("username"));
        assertEquals("abcdef", shadowOf(two).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void registeredNumberIsRefusedWithoutSms() {
        // For a registered number the refusal toast appears, no SMS code is stored, and nothing is
        // started.
        RegisterActivityTwo two = stepTwo(StubServer.STUDENT_USERNAME);
        AppTestSupport.waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(server.smsCode(StubServer.STUDENT_USERNAME));
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void resentCodeRegistersAndAWrongOneIsRefused() {
        // The random extra holds an old token that no code issued here matches.
        Intent intent = new Intent().putExtra("phoneNumber", PHONE).putExtra("password", "abcdef")
                .putExtra("random", "stale");
        RegisterActivityThree three = Robolectric.buildActivity(RegisterActivityThree.class, intent).setup().get();
        TextView resend = three.findViewById(R.id.obtain_verify_code);
        // The resend link starts disabled. After 61 idled seconds it shows the resend label and
        // accepts the click.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获得验证码", resend.getText().toString());
        resend.performClick();
        AppTestSupport.waitFor(() -> server.smsCode(PHONE) != null);
        String code = server.smsCode(PHONE);

        // A wrong code is refused with a toast. The activity stays open and no user exists for the
        // number.
        type(three, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        three.findViewById(R.id.register).performClick();
        AppTestSupport.waitFor(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(three.isFinishing());
        assertNull(server.userIdOf(PHONE));

        // the resend replaced the token of the previous step, so the new code matches
        type(three, R.id.verify_code, code);
        three.findViewById(R.id.register).performClick();
        AppTestSupport.waitFor(three::isFinishing);
        // With the right code, step three finishes with RESULT_OK and the user is stored with the
        // typed password.
        assertEquals(Activity.RESULT_OK, shadowOf(three).getResultCode());
        assertEquals("abcdef", server.user(server.userIdOf(PHONE)).get("PASSWORD"));
    }
}

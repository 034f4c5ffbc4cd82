package telvevex.com.tutortrain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.server.StubServer;

/** Shared by the tests: the stand-in server in its seed state, a stored user, and waiting on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the shared stand-in server (once) and restores its seed state. */
    public static StubServer server() {
        StubServer server = StubServer.shared().start();
        server.reset();
        return server;
    }

    /** Stores a logged-in user as login does, and marks the first-run guide as seen. */
    public static UserInfoEntity storeUser(String userId, String type) {
        UserInfoEntity user = new UserInfoEntity();
        user.USER_ID = userId;
        user.TYPE = type;
        user.RONGYUN_TOKEN = "token:" + userId;
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirst", false).commit();
        return user;
    }

    /** Runs the main looper (Volley, timers posting to it) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

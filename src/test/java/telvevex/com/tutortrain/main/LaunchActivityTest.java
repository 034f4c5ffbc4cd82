/*
 * Checks where LaunchActivity leads and how it restores a stored session against the stub server.
 * A first launch opens the guide, and later launches open MainActivity. A stored user is refreshed
 * from the server and the IM client is connected. A user the server has no record of is cleared
 * and the IM client is left disconnected. setUp starts the stub server and keeps the application,
 * whose user info the tests poll.
 */
package telvevex.com.tutortrain.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telvevex.com.tutortrain.AppTestSupport.started;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.server.StubServer;

/** Restore the session on launch, and where the launch screen leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private StubServer server;
    private MyApplication app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchOpensTheGuideOnceThenMain() {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(FirstGuideActivity.class.getName(), started(first).getComponent().getClassName());

        // This second launch in the same test goes straight to MainActivity, so whatever the first
        // launch stored persists across activity instances.
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(second).getComponent().getClassName());
    }

    @Test
    public void storedUserIsRefreshedFromTheServer() {
        // Stores the student with an empty type. The wait below then compares NICKNAME against the
        // server's own record for that id, which only the refresh can supply.
        AppTestSupport.storeUser(StubServer.STUDENT_ID, "");
        String nickname = (String) server.user(StubServer.STUDENT_ID).get("NICKNAME");

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The refresh is asynchronous, so the test polls until the nickname matches instead of
        // asserting right after setup.
        AppTestSupport.waitFor(() -> nickname.equals(app.getUserInfo().NICKNAME));

        assertEquals(StubServer.STUDENT_ID, app.getUserInfo().USER_ID);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void userTheServerNoLongerKnowsIsCleared() {
        // An id the stub server doesn't know, stored with type T, so clearing must reset both
        // USER_ID and TYPE.
        AppTestSupport.storeUser("gone", "T");

        Robolectric.buildActivity(LaunchActivity.class).setup();
        AppTestSupport.waitFor(() -> app.getUserInfo().USER_ID.isEmpty());

        assertEquals("", app.getUserInfo().TYPE);
        // Confirms the user-info request was actually sent, so the clearing follows the server's
        // answer and doesn't happen before any request.
        assertTrue(server.requests().contains("POST " + app.getString(telvevex.com.tutortrain.R.string.url_user_info)));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }
}

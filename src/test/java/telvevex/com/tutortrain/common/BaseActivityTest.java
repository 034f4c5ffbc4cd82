/*
 * Drives LoginActivity through setup, pause and stop under Robolectric. It then checks that the
 * stub server's recorded pages are exactly the activity's simple class name, once.
 */
package telvevex.com.tutortrain.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.server.StubServer;

/** Page-visit recording: a screen that stops reports its page name to the server. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void leavingAScreenRecordsItsPageName() {
        StubServer server = AppTestSupport.server();
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop();
        // The page report arrives after stop returns, so the assertion first waits for the
        // recorded list to stop being empty.
        AppTestSupport.waitFor(() -> !server.recordedPages().isEmpty());
        assertEquals(Collections.singletonList("LoginActivity"), server.recordedPages());
    }
}

/*
 * Sends push broadcasts through the application and checks what the receivers do with them. An XG
 * push carrying TEACHER_AUDIT stores the status in the default SharedPreferences. Only status 2
 * switches the user type to T and redraws MainActivity's me tab. A Rong IM push is logged by the
 * push notification manager with its conversation type and target. A VoIP call push starts the
 * accept screen only when its appId is this package. Every test starts with a stored student
 * u1001, and both helpers idle the main looper so the receivers have run before the asserts.
 */
package telvevex.com.tutortrain.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;

/** The tutor-approval push updates the role; IM pushes go to Rong's notification manager. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private MyApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AppTestSupport.storeUser("u1001", "S");
    }

    /**
     * The payload travels as a JSON string in the content extra. The tests also send malformed and
     * unrelated payloads to show they change nothing.
     */
    private void xgPush(String content) {
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("content", content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sender, group id, text and time are fixed. channelType picks the conversation kind: the
     * tests show 1 logged as PRIVATE and 3 as GROUP. objectName picks the message kind, and appId
     * names the app the push is for.
     */
    private void imPush(String channelType, String objectName, String appId) {
        app.sendBroadcast(new Intent("io.rong.push.message").putExtra("channelType", channelType)
                .putExtra("channelId", "g1").putExtra("fromUserId", "t2001").putExtra("fromUserName", "王老师")
                .putExtra("content", "您好").putExtra("objectName", objectName).putExtra("appId", appId)
                .putExtra("receivedTime", "1717200000000"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest message logged under the PushNotificationManager tag, or null when
     * nothing was logged. Each pass of the loop overwrites last, so the final item wins.
     */
    private String lastPushLogged() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushNotificationManager")) last = item.msg;
        return last;
    }

    @Test
    public void approvalPushTurnsTheMeTabIntoATutorsOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the me tab first, so the tutor-apply entry is showing for the student. The push
        // must then hide it and show the tutor entries on the live screen.
        main.findViewById(R.id.tab_aboutme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tutorApplyFor).getVisibility());

        xgPush("{\"TEACHER_AUDIT\": 2}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tutor_meet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tutor_earning).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tutorApplyFor).getVisibility());
        assertEquals("T", app.getUserInfo().TYPE);
        assertEquals("2", app.getUserInfo().TEACHER_STATUS);
        assertEquals("T", prefs.getString("TYPE", ""));
    }

    @Test
    public void manifestReceiverStoresTheStatusAndOnlyApprovalChangesTheType() {
        // Status 1 is stored, but the type stays S.
        xgPush("{\"TEACHER_AUDIT\": 1}");
        assertEquals("1", prefs.getString("TEACHER_STATUS", ""));
        assertEquals("S", prefs.getString("TYPE", ""));

        // Neither the non-JSON payload nor one without TEACHER_AUDIT may overwrite the stored
        // status of 1.
        xgPush("not json");
        xgPush("{\"OTHER\": 2}");
        assertEquals("1", prefs.getString("TEACHER_STATUS", ""));

        xgPush("{\"TEACHER_AUDIT\": 2}");
        assertEquals("2", prefs.getString("TEACHER_STATUS", ""));
        assertEquals("T", prefs.getString("TYPE", ""));
    }

    @Test
    public void imPushReachesTheNotificationManagerWithItsTarget() {
        imPush("1", "RC:TxtMsg", app.getPackageName());
        String logged = lastPushLogged();
        // Channel type 1 targets the sender id, shown with the sender's name. Passing the log line
        // as the assertion message shows it if the check fails.
        assertTrue(logged, logged.contains("type=PRIVATE, target=t2001 (王老师)") && logged.contains("content=您好"));
        // A plain text push only notifies and opens no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        imPush("3", "RC:TxtMsg", app.getPackageName());
        assertTrue(lastPushLogged().contains("type=GROUP, target=g1"));
    }

    @Test
    public void voipPushOpensTheAcceptScreenOnlyForThisApp() {
        // A VoIP push addressed to another app id must start nothing.
        imPush("1", "RC:VoipCallMsg", "another-app");
        assertNull(shadowOf(app).getNextStartedActivity());

        imPush("1", "RC:VoipCallMsg", app.getPackageName());
        Intent accept = shadowOf(app).getNextStartedActivity();
        assertEquals("io.rong.voipkit.calledSideActivity.action", accept.getAction());
        assertEquals("rong://" + app.getPackageName() + "/calledsideactivity/VoIPAccept", accept.getDataString());
        assertEquals(app.getPackageName(), accept.getStringExtra("appId"));
    }
}

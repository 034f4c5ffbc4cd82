/*
 * Exercises the version check MainActivity runs at start and UpdateAPKService, which downloads the
 * announced package. prompt makes the stub server announce a version, starts MainActivity and
 * waits for the update dialog. startedService reads the next started service and checks it was
 * given the stub server's APK address. The tests show how the announced version decides the
 * outcome. 2.0.0 forces the download at once, 1.1.0 waits for confirm, 1.0.1 can be declined, and
 * the server's default version shows nothing.
 */
package telvevex.com.tutortrain.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.dialogMessage;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.main.service.UpdateAPKService;
import telvevex.com.tutortrain.server.StubServer;

/** The version check on MainActivity and the APK self-update service. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * The download address the stub server announces. startedService checks every started download
     * against it.
     */
    private static final String APK_URL = StubServer.BASE_URL + "/download/tutortrain.apk";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity with the server announcing this version; returns the update dialog. */
    private Dialog prompt(String version, String remark) {
        server.setLatestVersion(version, remark);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array lets the lambda hand the dialog it found back out, since a lambda
        // can't assign a local variable.
        Dialog[] shown = new Dialog[1];
        // Only a dialog that has the issue view counts, so any other dialog shown first is passed
        // over.
        AppTestSupport.waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null
                && shown[0].findViewById(R.id.issue) != null);
        assertEquals("新版本:" + version, ((TextView) shown[0].findViewById(R.id.title)).getText().toString());
        return shown[0];
    }

    private String startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        // Returns null when nothing was started, so callers can assert that no download began.
        if (started == null) return null;
        assertEquals(APK_URL, started.getStringExtra("apkDownloadAddress"));
        return started.getComponent().getClassName();
    }

    @Test
    public void newerMajorVersionForcesTheDownload() {
        Dialog dialog = prompt("2.0.0", "修复若干问题");
        // The server's remark becomes the dialog message.
        assertEquals("修复若干问题", dialogMessage());
        // The dialog can't be cancelled, and the download has already started without any tap.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(UpdateAPKService.class.getName(), startedService());
    }

    @Test
    public void newerMinorVersionDownloadsOnConfirm() {
        Dialog dialog = prompt("1.1.0", "");
        // With an empty remark, the dialog falls back to its default message.
        assertEquals("您有一个新版本需要更新", dialogMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(startedService());
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming closes the dialog, and the download service starts only after that tap.
        assertFalse(dialog.isShowing());
        assertEquals(UpdateAPKService.class.getName(), startedService());
    }

    @Test
    public void otherVersionOffersAChoiceThatCanBeDeclined() {
        Dialog dialog = prompt("1.0.1", "小修复");
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(startedService());
    }

    @Test
    public void sameVersionPromptsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> server.requests().contains("GET /a/sys/version.act"));
        // Waits until the version request was served, then 500ms more, so a dialog that would
        // follow the reply has time to appear.
        long until = System.currentTimeMillis() + 500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > until);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes if there is no dialog at all, or only one without the issue view, which is not
        // the update dialog.
        assertTrue(latest == null || latest.findViewById(R.id.issue) == null);
        assertNull(startedService());
    }

    @Test
    public void downloadSavesThePackageAndInstallsNoForeignArchive() throws Exception {
        // A second server on an ephemeral loopback port serves the same bytes without a length.
        // The service must still save the whole package when the length is unknown.
        HttpServer unsized = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        unsized.createContext("/", ex -> {
            // In the JDK server, a length of 0 sends the body chunked, with no Content-Length
            // header.
            ex.sendResponseHeaders(200, 0);   // no Content-Length
            try (OutputStream os = ex.getResponseBody()) {
                os.write(StubServer.DOWNLOAD_APK);
            }
        });
        unsized.start();
        try {
            // The same checks run against the stub server's address and against the unsized
            // server.
            for (String url : new String[] {APK_URL, "http://127.0.0.1:" + unsized.getAddress().getPort() + "/"}) {
                Intent intent = new Intent(app, UpdateAPKService.class).putExtra("apkDownloadAddress", url);
                UpdateAPKService service = Robolectric.buildService(UpdateAPKService.class, intent).create().get();
                // after a kill the system restarts it with this intent, never with none
                assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
                // The service stops itself once the download is done, and every notification must
                // be gone before the file is read.
                AppTestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
                AppTestSupport.waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 0);

                // Both downloads write the same file in external storage, so the second overwrites
                // the first. Comparing every byte shows each download was saved whole.
                File apk = new File(Environment.getExternalStorageDirectory(), "tutortrain.apk");
                assertArrayEquals(StubServer.DOWNLOAD_APK, Files.readAllBytes(apk.toPath()));
            }
        } finally {
            // Stops the local server even when an assertion fails, so its port is released.
            unsized.stop(0);
        }
        // The saved bytes are the stub server's test payload, and after both downloads no activity
        // may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

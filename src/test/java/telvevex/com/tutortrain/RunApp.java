/*
 * One Robolectric test used as a walkthrough that prints texts rather than asserting. run() starts
 * the shared StubServer and builds LaunchActivity; follow() then settles the looper, prints the
 * screen and builds whatever activity was started next. Between the two launches storeUser()
 * changes what LaunchActivity finds stored, and printTabs() walks the pager of MainActivity.
 * settle() and step() advance the looper clock and real time together, because server replies
 * arrive from other threads.
 */
package telvevex.com.tutortrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.main.LaunchActivity;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.server.StubServer;

/**
 * The start command (mvn -B test -Dtest=RunApp; plain mvn test does not pick this class up): starts the stand-in
 * server, launches the manifest's launcher activity under Robolectric, lets its timer run, follows the activities it
 * opens and prints each screen's class and visible texts. A first launch shows the guide; a second launch with the
 * seed student stored shows MainActivity and its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    private static final long SETTLE_MS = 1500;      // real time for timers and server replies per screen
    private static final long NEXT_WAIT_MS = 2500;   // how long to wait for a screen to open the next one

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.shared().start();
        // reset() restores the seed data, so the output doesn't depend on tests that ran earlier
        // in the same JVM.
        server.reset();
        try {
            System.out.println("##### First launch (nothing stored)");
            follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());

            System.out.println("##### Second launch (seed student " + StubServer.STUDENT_ID + " stored)");
            storeUser(server.user(StubServer.STUDENT_ID));
            Activity last = follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());
            if (last instanceof MainActivity) {
                printTabs((MainActivity) last);
            }
        } finally {
            // Stopped in finally, so the server is released even when a screen throws.
            server.stop();
        }
    }

    /** Shows a screen and each screen it opens in turn; returns the last one. */
    private Activity follow(Activity activity) throws InterruptedException {
        // After 8 printed screens the loop ends and returns the last activity built, which has not
        // been printed.
        for (int step = 0; step < 8; step++) {
            settle(SETTLE_MS);
            // For MainActivity the pager is passed as skip, so its pages are not printed here;
            // printTabs prints them one tab at a time.
            ViewPager pager = activity instanceof MainActivity
                    ? (ViewPager) activity.findViewById(R.id.viewPager) : null;
            System.out.println("=== Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), pager, "  ");
            Intent next = awaitNext(activity);
            if (next == null) {
                return activity;
            }
            Class<? extends Activity> type;
            try {
                // The class is resolved by name from the Intent's component and built with that
                // Intent, so its extras reach the new activity.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("opened activity not found: " + next, e);
            }
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        return activity;
    }

    private Intent awaitNext(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + NEXT_WAIT_MS;
        while (true) {
            // The activity is checked first and then the application, because starts made through
            // the application context are recorded there.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Returns null once NEXT_WAIT_MS has passed with nothing started, and that ends
            // follow().
            if (next != null || System.currentTimeMillis() > deadline) {
                return next;
            }
            step();
        }
    }

    private void printTabs(MainActivity main) throws InterruptedException {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle(SETTLE_MS);
            // The fragment comes from the adapter's getItem, and it may not be the instance the
            // pager shows, so getView can be null and the tab is then listed without texts.
            Fragment fragment = adapter.getItem(i);
            System.out.println("--- Tab " + i + ": " + fragment.getClass().getName());
            if (fragment.getView() != null) {
                print(fragment.getView(), null, "  ");
            }
        }
    }

    /** Texts of the visible TextViews under view (not descending into skip). */
    private static void print(View view, View skip, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and newlines flattened, so "Hello\nWorld " prints as "Hello
            // World" on one line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        // A skip view that is a TextView still prints its own text, but its children are not
        // visited.
        if (view instanceof ViewGroup && view != skip) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), skip, indent);
            }
        }
    }

    /** Stores a user the way LoginCallback does (MyApplication.setUserInfo writes the default preferences). */
    private static void storeUser(Map<String, Object> user) {
        UserInfoEntity info = new UserInfoEntity();
        // Fields are copied by key from the server's user map, and AVA comes from the AVATAR key;
        // a missing key leaves the field null.
        info.USER_ID = (String) user.get("USER_ID");
        info.TYPE = (String) user.get("TYPE");
        info.STATUS = (String) user.get("STATUS");
        info.AVA = (String) user.get("AVATAR");
        info.AVATAR_THUMBNAIL = (String) user.get("AVATAR_THUMBNAIL");
        info.NICKNAME = (String) user.get("NICKNAME");
        info.RONGYUN_TOKEN = (String) user.get("RONGYUN_TOKEN");
        info.ALIPAY = (String) user.get("ALIPAY");
        info.LAST_LOGIN_TIME = (String) user.get("LAST_LOGIN_TIME");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUserInfo(info);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirst", false).commit();
    }

    /** Waits real time while running the main looper (Volley and the app's handlers deliver there). */
    private static void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // Runs in 50 ms steps, so settle lasts at least millis and can run over by up to one step.
        while (System.currentTimeMillis() < deadline) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        // idleFor moves the looper clock 50 ms ahead and runs the tasks that are due, so delayed
        // posts such as a launch timer fire; the real sleep gives network threads time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}

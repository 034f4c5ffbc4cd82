/*
 * Helpers that open a tutor profile and drive it as a user would. profile() starts the screen and
 * waits for its asynchronous load. openCard() finds a row by its title through clickRow() and
 * returns the Intent that the tap started. drag() builds a slow touch gesture out of raw
 * MotionEvents. All row lookups see only the list's attached child views.
 */
package telvevex.com.tutortrain.tutor;

import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.texts;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

/** What the tutor screens show and the taps and drags on them. */
final class TutorViews {

    /** Seed tutor t2001 as a list row hands it on. */
    static final TutorEntity WANG = new TutorEntity("电商运营_品牌营销", "t2001", "王建国", "/imagesrv/seed/t2001.png");

    /** Clicks the list row whose view with this id shows the text. */
    static void clickRow(RecyclerView list, int id, String text) {
        // Only attached children are searched, so a row scrolled off screen is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                // The click goes to the whole row rather than the matched TextView, because that
                // row is the view that gets performClick.
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** A finger drag on v from y0 to y1 that comes to rest before lifting (no fling). */
    static void drag(View v, float y0, float y1) {
        // All events share one down time. The ten moves split the distance evenly, 50 ms apart: a
        // drag from 1000 to 200 moves 80 px every 50 ms. The finger then rests at y1 for 1500 ms
        // before UP, so the release speed is near zero and no fling follows.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 10, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    /** Opens the tutor's profile and waits for its cards. */
    static TutorDetailActivity profile(TutorEntity tutor) {
        // setup() takes the activity through create, start and resume, which starts the profile
        // request.
        TutorDetailActivity profile = Robolectric.buildActivity(TutorDetailActivity.class,
                new Intent().putExtra("tutorEntity", tutor)).setup().get();
        // Waits until the list has more than two rows, which these tests take as the sign that the
        // cards have loaded.
        AppTestSupport.waitFor(() -> profile.recyclerView.getChildCount() > 2);
        return profile;
    }

    /** Taps the profile card with this title and returns the screen it starts. */
    static Intent openCard(TutorDetailActivity profile, String title) {
        clickRow(profile.recyclerView, R.id.title, title);
        // Returns null when the tap started no activity.
        return shadowOf(profile).getNextStartedActivity();
    }
}

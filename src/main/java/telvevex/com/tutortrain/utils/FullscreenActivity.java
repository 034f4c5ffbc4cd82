/*
 * Full-screen activity that hides its support action bar shortly after creation by posting tasks
 * on one Handler. onPostCreate schedules HideFullscreenTask, which calls hideActionBar; that hides
 * the bar, clears controlsVisible, cancels any pending ShowActionBarTask and posts
 * FullscreenEmptyTask 300 ms later. scheduleHide cancels a pending hide before reposting, so
 * repeated calls, such as from FullscreenTouchListener, push the hide back instead of stacking
 * several.
 */
package telvevex.com.tutortrain.utils;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import telvevex.com.tutortrain.R;

public class FullscreenActivity extends AppCompatActivity {

    private final Handler handler = new Handler();
    private final Runnable placeholderTask = new FullscreenEmptyTask(this);
    private final Runnable showActionBarTask = new ShowActionBarTask(this);
    private final Runnable hideTask = new HideFullscreenTask(this);
    /**
     * True while the action bar is meant to be shown; set in onCreate and cleared by
     * hideActionBar.
     */
    private boolean controlsVisible;

    final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        controlsVisible = false;

        // Cancelling the show task keeps a show that is still pending from undoing this hide.
        handler.removeCallbacks(showActionBarTask);
        handler.postDelayed(placeholderTask, 300);
    }

    private final View.OnTouchListener touchListener = new FullscreenTouchListener(this);

    /**
     * Removing first means only the latest call's delay counts: a call with 100 followed by one
     * with 3000 leaves a single hide, 3000 ms after the second call.
     */
    final void scheduleHide(int delay) {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, delay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        controlsVisible = true;

        final ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager_main);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Hide the action bar shortly after the activity has been created.
        scheduleHide(100);
    }
}

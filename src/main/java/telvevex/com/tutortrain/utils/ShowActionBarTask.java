/*
 * Runnable that shows the activity's support action bar when run, doing nothing if there is none.
 */
package telvevex.com.tutortrain.utils;

import android.support.v7.app.ActionBar;

class ShowActionBarTask implements Runnable {
    final FullscreenActivity activity;

    ShowActionBarTask(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
            actionBar.show();
    }
}

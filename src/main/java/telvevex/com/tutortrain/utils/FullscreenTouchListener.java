/*
 * Touch listener that moves the activity's action-bar hide to 3000 ms after each touch.
 */
package telvevex.com.tutortrain.utils;

import android.view.MotionEvent;
import android.view.View;

class FullscreenTouchListener implements View.OnTouchListener {
    final FullscreenActivity activity;

    FullscreenTouchListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scheduleHide(3000);
        // False leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}

/*
 * Runnable that keeps a FullscreenActivity reference and does nothing when run; hideActionBar
 * posts it 300 ms after hiding.
 */
package telvevex.com.tutortrain.utils;

import android.annotation.SuppressLint;

class FullscreenEmptyTask implements Runnable {
    final FullscreenActivity activity;

    FullscreenEmptyTask(FullscreenActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
    }
}

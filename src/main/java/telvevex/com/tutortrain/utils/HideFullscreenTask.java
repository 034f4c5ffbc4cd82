/*
 * Runnable that scheduleHide posts on the activity's Handler; running it calls hideActionBar.
 */
package telvevex.com.tutortrain.utils;

class HideFullscreenTask implements Runnable {
    final FullscreenActivity activity;

    HideFullscreenTask(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideActionBar();
    }
}

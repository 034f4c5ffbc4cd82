/*
 * Timer task fired 800 ms after launch. It opens the guide on first launch and MainActivity
 * otherwise; both targets finish LaunchActivity.
 */
package telvevex.com.tutortrain.main;

import java.util.TimerTask;

class LaunchTimerTask extends TimerTask {

    LaunchTimerTask(LaunchActivity launchActivity, boolean isFirstLaunch) {
        this.launchActivity = launchActivity;
        this.isFirstLaunch = isFirstLaunch;
    }

    final LaunchActivity launchActivity;

    @Override
    public void run() {
        if (this.isFirstLaunch) {
            this.launchActivity.openGuide();
        } else {
            this.launchActivity.openMain();
        }
    }

    final boolean isFirstLaunch;
}

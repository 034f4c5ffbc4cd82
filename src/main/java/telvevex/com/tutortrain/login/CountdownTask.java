/*
 * Runs one tick of a countdown on a Handler. While seconds remain, each run reposts itself for one
 * second later, decrements the static LoginViewHelper.countdownSeconds and shows the new count. At
 * zero or below it calls the callback instead of reposting.
 */
package telvevex.com.tutortrain.login;

import android.os.Handler;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时
 */
final class CountdownTask implements Runnable {
    private final LoginViewHelper.CountdownCallback callback;
    private final Handler handler;
    private final TextView textView;

    CountdownTask(LoginViewHelper.CountdownCallback callback, Handler handler, TextView textView) {
        this.callback = callback;
        this.handler = handler;
        this.textView = textView;
    }

    @Override
    public void run() {
        if (LoginViewHelper.countdownSeconds <= 0) {
            callback.onFinish();
        } else {
            // Reposting before the decrement keeps the ticks one second apart whatever the UI
            // update costs.
            handler.postDelayed(this, 1000);

            LoginViewHelper.countdownSeconds--;

            textView.setText(String.format(Locale.CHINA, "等待%d秒", LoginViewHelper.countdownSeconds));
        }
    }
}

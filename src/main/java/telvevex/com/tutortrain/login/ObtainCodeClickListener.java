/*
 * Handles the resend-code button on RegisterActivityThree. It disables the button and starts a
 * countdown that ObtainCodeResetCallback ends by re-enabling it. It then asks the activity to send
 * a new code.
 */
package telvevex.com.tutortrain.login;

import android.os.Handler;
import android.view.View;

class ObtainCodeClickListener implements View.OnClickListener {
	final RegisterActivityThree activity;
	private Handler handler;

	ObtainCodeClickListener(RegisterActivityThree activity) {
		this.activity = activity;
		this.handler = new Handler();
	}

	@Override
	public void onClick(View v) {
		activity.obtainCodeButton.setEnabled(false);
		LoginViewHelper.startCountdown(handler, activity.obtainCodeButton,
				new ObtainCodeResetCallback(this));
		activity.requestSmsCode(activity.phoneNumber);
	}
}

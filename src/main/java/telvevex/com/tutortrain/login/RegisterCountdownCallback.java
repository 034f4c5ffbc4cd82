/*
 * Ends the first countdown on RegisterActivityThree's resend button, the one started in
 * loadIntentExtras, by setting the resend label and enabling the button.
 */
package telvevex.com.tutortrain.login;

class RegisterCountdownCallback implements LoginViewHelper.CountdownCallback {
	final RegisterActivityThree activity;

	RegisterCountdownCallback(RegisterActivityThree activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.obtainCodeButton.setText("重新获得验证码");
		activity.obtainCodeButton.setEnabled(true);
	}
}

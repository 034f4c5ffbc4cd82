/*
 * Restores RegisterActivityThree's resend button when a countdown started by
 * ObtainCodeClickListener ends, by setting its resend label and enabling it.
 */
package telvevex.com.tutortrain.login;

class ObtainCodeResetCallback implements LoginViewHelper.CountdownCallback {
	final ObtainCodeClickListener obtainCodeListener;

	ObtainCodeResetCallback(ObtainCodeClickListener listener) {
		this.obtainCodeListener = listener;
	}

	@Override
	public void onFinish() {
		obtainCodeListener.activity.obtainCodeButton.setText("重新获得验证码");
		obtainCodeListener.activity.obtainCodeButton.setEnabled(true);
	}
}

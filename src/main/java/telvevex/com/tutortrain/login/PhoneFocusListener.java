/*
 * Checks the registration phone field on each focus change. Exactly 11 characters marks it valid,
 * runs a username check that requests no code, and refreshes the button. Any other length marks it
 * invalid.
 */
package telvevex.com.tutortrain.login;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final RegisterActivityTwo activity;

	PhoneFocusListener(RegisterActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.phoneNumberInput.getText().length() != 11) {
			activity.phoneValid = false;
		} else {
			activity.phoneValid = true;
			String phone = activity.phoneNumberInput.getText().toString()
					.trim();
			activity.checkUsername(phone, false, null);
			activity.updateNextStepEnabled();
		}

	}
}

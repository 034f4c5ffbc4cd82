/*
 * Watches the verification code field of ForgetPasswordTwo and sets the enabled state of its
 * changePasswordButton; only onTextChanged acts.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the change-password button only while the trimmed code has exactly 6 characters.
 */
class ForgetPasswordCodeWatcher implements TextWatcher {
	ForgetPasswordCodeWatcher(ForgetPasswordTwo activity) {
		this.forgetPasswordTwo = activity;
	}

	final ForgetPasswordTwo forgetPasswordTwo;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Spaces don't count because of the trim: " 123456 " enables the button and "12345 "
		// disables it.
		forgetPasswordTwo.changePasswordButton.setEnabled(s.toString().trim()
				.length() == 6);
	}
}

/*
 * Links the verification code field of RegisterActivityThree to setRegisterEnabled, recomputed on
 * every change.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the register button only while the trimmed code has exactly 6 characters.
 */
class RegisterVerifyCodeWatcher implements TextWatcher {
	final RegisterActivityThree activity;

	RegisterVerifyCodeWatcher(RegisterActivityThree activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Sets the state both ways: a 7th trimmed character or deleting down to 5 passes false.
		activity.setRegisterEnabled(s.toString().trim().length() == 6);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

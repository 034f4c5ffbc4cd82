/*
 * Links the invitation code field of RegisterActivityOne to its next-step control through
 * setNextStepEnabled, recomputed on every change.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next step only while the trimmed invitation code has exactly 4 characters.
 */
class RegisterInvitationCodeWatcher implements TextWatcher {
	private final RegisterActivityOne activity;

	RegisterInvitationCodeWatcher(RegisterActivityOne activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Sets the state both ways: 3 or 5 trimmed characters pass false and disable the control
		// again.
		activity.setNextStepEnabled(s.toString().trim().length() == 4);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

/*
 * Feeds the phone field's length into the phoneValid flag of ForgetPasswordOne, then asks the
 * screen to check its next-step button again on every change.
 */
package telvevex.com.tutortrain.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the phone number valid at exactly 11 characters; the next step is enabled once the
 * password is valid too.
 */
class ForgetPasswordPhoneWatcher implements TextWatcher {
	ForgetPasswordPhoneWatcher(ForgetPasswordOne activity) {
		this.forgetPasswordOne = activity;
	}

	final ForgetPasswordOne forgetPasswordOne;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the untrimmed length decides, so 10 or 12 characters make phoneValid false.
		forgetPasswordOne.phoneValid = s.length() == 11;
		forgetPasswordOne.enableNextStepIfValid();
	}
}

/*
 * Watches the password field on ForgetPasswordOne. It enables the show-password button in dark
 * text while any text is present, and disables it in grey when the field is empty. It also marks
 * the password valid once its length falls within bounds.
 */
package telvevex.com.tutortrain.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class ForgetPasswordPasswordWatcher implements TextWatcher {
	ForgetPasswordPasswordWatcher(ForgetPasswordOne activity) {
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
		if (s.length() > 0) {
			forgetPasswordOne.lookupPasswordButton.setEnabled(true);
			forgetPasswordOne.lookupPasswordButton.setTextColor(Color
					.parseColor("#333333"));
		} else {
			forgetPasswordOne.lookupPasswordButton.setTextColor(Color
					.parseColor("#cccccc"));
			forgetPasswordOne.lookupPasswordButton.setEnabled(false);
		}
		// Lengths 6 through 32 set passwordValid and try to enable the next step. A length outside
		// that range leaves the flag as it was instead of clearing it.
		if (s.length() >= 6 && s.length() <= 32) {
			forgetPasswordOne.passwordValid = true;
			forgetPasswordOne.enableNextStepIfValid();
		}
	}
}

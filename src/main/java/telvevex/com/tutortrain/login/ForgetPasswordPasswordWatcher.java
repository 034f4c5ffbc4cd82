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
		// start + count is the end of the edited range. It equals the text length only when typing
		// at the end.
		if (start + count > 0) {
			forgetPasswordOne.lookupPasswordButton.setEnabled(true);
			forgetPasswordOne.lookupPasswordButton.setTextColor(Color
					.parseColor("#333333"));
		} else {
			forgetPasswordOne.lookupPasswordButton.setTextColor(Color
					.parseColor("#cccccc"));
			forgetPasswordOne.lookupPasswordButton.setEnabled(false);
		}
		// passwordValid becomes true for 6 to 32 characters but is never reset to false here.
		if (start + count >= 6 && start + count <= 32) {
			forgetPasswordOne.passwordValid = true;
			forgetPasswordOne.enableNextStepIfValid();
		}
	}
}

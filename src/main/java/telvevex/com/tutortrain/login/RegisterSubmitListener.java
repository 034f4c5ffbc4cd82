/*
 * Validates the registration on RegisterActivityThree when its button is tapped, then posts it,
 * with RegisterSubmitCallback handling the reply.
 */
package telvevex.com.tutortrain.login;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivityThree activity;

	RegisterSubmitListener(RegisterActivityThree activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String verifyCodeInput = activity.verifyCodeInput.getEditableText()
				.toString().trim();

		// The trimmed code must be exactly 6 characters; for example, 12345 or 1234567 stops here
		// with a toast.
		if (verifyCodeInput.length() != 6) {
			Toast.makeText(activity.getApplication(), "请输入正确的验证码！",
					Toast.LENGTH_LONG).show();
			return;
		}

		if (activity.password.length() < 6) {
			Toast.makeText(activity.getApplication(), "请输入6位以上的密码！",
					Toast.LENGTH_LONG).show();
			return;
		}

		JSONObject postData = new JSONObject();
		try {
			postData.put("USERNAME", activity.phoneNumber);
			postData.put("PASSWORD", activity.password);
			postData.put("VERIFY_CODE", verifyCodeInput);
			// Posts whichever token was set last, either by the starting Intent or by the latest
			// resend.
			postData.put("RANDOM", activity.randomToken);
			// INVITE_CODE is left out entirely when no invitation code was given.
			if (activity.invitationCode != null) {
				postData.put("INVITE_CODE", activity.invitationCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RegisterSubmitCallback callback = new RegisterSubmitCallback(this);

		// apiClient and pageName are reached through the activity, so the request is tied to that
		// activity's page.
		activity.apiClient.requestJson(
				activity.getString(R.string.url_register), postData, callback,
				activity.pageName);
	}
}

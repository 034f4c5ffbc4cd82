/*
 * Runs the second forgot-password screen. On creation it reads the phone and new password passed
 * by ForgetPasswordOne, starts the resend countdown and at once requests an SMS code.
 * requestSmsCode creates a fresh random token each time and stores it in randomToken.
 * submitPasswordReset later posts that same token with the phone, the password and the entered
 * code. The reset therefore carries the token of the most recent SMS request.
 */
package telvevex.com.tutortrain.login;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.RandomTokenUtil;

public class ForgetPasswordTwo extends BaseActivity {

	EditText verifyCodeInput;

	Button obtainCodeButton;
	Button changePasswordButton;
	/**
	 * Created with the activity on the main thread and used to time the countdown on the resend
	 * button.
	 */
	Handler handler = new Handler();

	String phoneNumber;
	private String newPassword;
	private String randomToken;

	/**
	 * The parameter shadows the verifyCodeInput field and holds the code text, not the EditText.
	 */
	final void submitPasswordReset(String verifyCodeInput) {
		JSONObject postData = new JSONObject();
		try {
			postData.put("USERNAME", phoneNumber);
			postData.put("PASSWORD", newPassword);
			postData.put("VERIFY_CODE", verifyCodeInput);
			postData.put("RANDOM", randomToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ResetPasswordCallback callback = new ResetPasswordCallback(this);
		apiClient.requestJson("/a/entry/forget.act", postData, callback, pageName);
	}

	final void requestSmsCode(String userName) {
		JSONObject json = new JSONObject();
		// Replacing the token here means that after a resend, the reset posts the new token.
		randomToken = RandomTokenUtil.createToken(this.getApplication());
		try {
			json.put("RANDOM", randomToken);
			json.put("MSISDN", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the whole request body, phone number included.
		Log.i("---------", json.toString());
		SendCodeCallback callback = new SendCodeCallback(this);
		apiClient.requestJson(getString(R.string.url_sendSMS), json, callback, pageName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_two);

		verifyCodeInput = (EditText) findViewById(R.id.verify_code);
		obtainCodeButton = (Button) findViewById(R.id.obtain_verify_code);
		changePasswordButton = (Button) findViewById(R.id.changePassword);

		verifyCodeInput.addTextChangedListener(new ForgetPasswordCodeWatcher(
				this));

		phoneNumber = getIntent().getStringExtra("phoneNumber");
		newPassword = getIntent().getStringExtra("password");

		// Disabled before the countdown starts, so a second code cannot be requested until the
		// countdown ends.
		obtainCodeButton.setEnabled(false);
		LoginViewHelper.startCountdown(handler, obtainCodeButton,
				new ForgetPasswordCountdownCallback(this));

		// The first code is sent without waiting for a tap.
		requestSmsCode(phoneNumber);

		changePasswordButton
				.setOnClickListener(new ForgetPasswordVerifyClickListener(this));
		obtainCodeButton
				.setOnClickListener(new ForgetPasswordSendCodeListener(this));
	}

	public void back(View v) {
		finish();
	}

}

/*
 * Runs the final registration screen. It takes the phone, password, invitation code and random
 * token from the starting Intent, holds the resend button under a countdown and collects the SMS
 * code. RegisterSubmitListener reads these package fields to post the registration.
 * ObtainCodeClickListener calls requestSmsCode to resend. Each resend replaces randomToken, so a
 * submission carries the token of the latest request.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.RandomTokenUtil;

public class RegisterActivityThree extends BaseActivity {
	EditText verifyCodeInput;
	Button obtainCodeButton;
	private Button registerButton;

	String phoneNumber;
	String password;
	String invitationCode;
	String randomToken = null;

	private void loadIntentExtras() {
		Intent intent = getIntent();

		phoneNumber = intent.getStringExtra("phoneNumber");
		password = intent.getStringExtra("password");
		// If no resend happens, a submission posts this token supplied by the starting screen.
		randomToken = intent.getStringExtra("random");
		invitationCode = intent.getStringExtra("invitationCode");

		// Starts disabled; RegisterCountdownCallback re-enables it when the countdown ends.
		obtainCodeButton.setEnabled(false);
		LoginViewHelper.startCountdown(new Handler(), obtainCodeButton,
				new RegisterCountdownCallback(this));
	}

	void requestSmsCode(String userName) {
		JSONObject json = new JSONObject();
		randomToken = RandomTokenUtil.createToken(this.getApplication());
		try {
			json.put("RANDOM", randomToken);
			json.put("MSISDN", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RegisterSmsCallback callback = new RegisterSmsCallback(this);

		apiClient.requestJson(getString(R.string.url_sendSMS), json, callback, pageName);
	}

	void setRegisterEnabled(boolean enabled) {
		if (enabled) {
			registerButton.setEnabled(true);
		} else {
			registerButton.setEnabled(false);
		}
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_three);

		verifyCodeInput = (EditText) findViewById(R.id.verify_code);
		obtainCodeButton = (Button) findViewById(R.id.obtain_verify_code);
		registerButton = (Button) findViewById(R.id.register);

		// Must come after the findViewById calls, because loadIntentExtras uses obtainCodeButton.
		loadIntentExtras();

		verifyCodeInput
				.addTextChangedListener(new RegisterVerifyCodeWatcher(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		obtainCodeButton.setOnClickListener(new ObtainCodeClickListener(this));
	}
}

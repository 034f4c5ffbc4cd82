/*
 * Runs the second registration screen, where the user enters a phone number and a password.
 * Watchers and PhoneFocusListener set phoneValid and passwordValid, then call
 * updateNextStepEnabled. checkUsername passes sendCodeAfterCheck, the phone and the password to
 * RegisterUsernameCheckCallback. sendSmsCode passes the phone and password to SmsSendCallback. A
 * RESULT_OK from the next screen is forwarded with its data, and this screen finishes.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.RandomTokenUtil;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.utils.ProtocolDialog;

public class RegisterActivityTwo extends BaseActivity {
	EditText phoneNumberInput;
	EditText passwordInput;
	Button lookupPasswordButton;
	private Button verificationCodeButton;

	ToastUtil messageHelper;

	boolean phoneValid = false;
	boolean passwordValid = false;
	boolean passwordShown = false;
	String randomToken = null;
	boolean usernameTaken = false;
	boolean usernameChecked = false;

	private void initSession() {
		// sendSmsCode creates a new token each time, so the value sent with a code request
		// replaces this first one.
		randomToken = RandomTokenUtil.createToken(getApplicationContext());

		messageHelper = new ToastUtil();
	}

	/**
	 * phoneNumber is posted as MSISDN. Both arguments are passed on to SmsSendCallback
	 * unchanged.
	 */
	final void sendSmsCode(final String phoneNumber,
			final String password) {
		JSONObject json = new JSONObject();
		randomToken = RandomTokenUtil.createToken(this.getApplication());
		try {
			json.put("RANDOM", randomToken);
			json.put("MSISDN", phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the page name before the request is sent.
		Log.i("-------------", pageName);
		SmsSendCallback callback = new SmsSendCallback(this, phoneNumber,
				password);
		apiClient.requestJson(getString(R.string.url_sendSMS), json, callback, pageName);
	}

	/**
	 * Sets usernameChecked before posting and does not clear it here. sendCodeAfterCheck and
	 * the password go only to RegisterUsernameCheckCallback.
	 */
	final void checkUsername(final String phoneNumber,
			boolean sendCodeAfterCheck, final String password) {
		usernameChecked = true;
		JSONObject json = new JSONObject();
		try {
			json.put("USERNAME", phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RegisterUsernameCheckCallback callback = new RegisterUsernameCheckCallback(this, sendCodeAfterCheck,
				phoneNumber, password);
		apiClient.requestJson(getString(R.string.url_check_username), json, callback,
				pageName);
	}

	/**
	 * If either flag is false, the button is left in whatever state it already has.
	 */
	final void updateNextStepEnabled() {
		if (phoneValid && passwordValid) {
			verificationCodeButton.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);

		phoneNumberInput = (EditText) findViewById(R.id.phoneNumber);
		passwordInput = (EditText) findViewById(R.id.password);
		lookupPasswordButton = (Button) findViewById(R.id.lookup_password);
		verificationCodeButton = (Button) findViewById(R.id.get_verification_code);

		initSession();
		// The username check runs on focus changes rather than on text changes, so it is not
		// posted on every keystroke.
		phoneNumberInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		verificationCodeButton
				.setOnClickListener(new RegisterSendCodeListener(this));
		phoneNumberInput
				.addTextChangedListener(new RegisterPhoneNumberWatcher(this));
		passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
		lookupPasswordButton
				.setOnClickListener(new RegisterPasswordToggleListener(this));
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The forwarded data carries the username and password extras set by
			// RegisterSubmitCallback, so this screen's caller receives them.
			setResult(RESULT_OK, data);
			finish();
		}
	}

	public void protocol(View v) {
		new ProtocolDialog(this).show();
	}
}

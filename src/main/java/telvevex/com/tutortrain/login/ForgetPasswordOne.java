/*
 * Runs the first forgot-password screen, where the user enters a phone number and a new password.
 * Watchers on both fields set the validity flags that gate the next-step button, and a tap checks
 * the lengths before posting the phone to the check-username URL. ForgetPasswordCheckCallback is
 * built with this activity, the phone and the password. jumpForgetPasswordTwo(String, String)
 * opens ForgetPasswordTwo with both values. When that screen returns RESULT_OK, this one finishes
 * as well.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class ForgetPasswordOne extends BaseActivity {
	private EditText phoneNumberInput;
	private Button nextStepButton;

	EditText passwordInput;
	Button lookupPasswordButton;

	private String savedPhone = null;
	boolean passwordShown = false;
	boolean phoneValid = false;
	boolean passwordValid = false;

	/**
	 * Only ever turns the button on, and only once both the password and phone flags are set.
	 */
	final void enableNextStepIfValid() {
		if (passwordValid && phoneValid) {
			nextStepButton.setEnabled(true);
		}
	}

	/**
	 * Only the phone is posted, as USERNAME. The password is not sent here; it is handed to the
	 * callback for the next step.
	 */
	private void checkUsername(final String phone, String password) {
		JSONObject json = new JSONObject();
		try {
			json.put("USERNAME", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ForgetPasswordCheckCallback callback = new ForgetPasswordCheckCallback(
				this, phone, password);
		apiClient.requestJson(getString(R.string.url_check_username), json, callback,
				pageName);
	}

	final void jumpForgetPasswordTwo(String phone, String password) {
		Intent intent = new Intent(getApplicationContext(),
				ForgetPasswordTwo.class);
		// These extra keys are the ones ForgetPasswordTwo.onCreate reads.
		intent.putExtra("phoneNumber", phone);
		intent.putExtra("password", password);
		// Started for a result so that onActivityResult can close this screen when the second
		// screen reports RESULT_OK.
		ForgetPasswordOne.this.startActivityForResult(intent, 101);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_one);

		phoneNumberInput = (EditText) findViewById(R.id.phoneNumber);
		passwordInput = (EditText) findViewById(R.id.password);
		nextStepButton = (Button) findViewById(R.id.next_step);
		lookupPasswordButton = (Button) findViewById(R.id.lookup_password);

		passwordInput.addTextChangedListener(new ForgetPasswordPasswordWatcher(
				this));
		lookupPasswordButton
				.setOnClickListener(new ForgetPasswordToggleListener(this));
		phoneNumberInput.addTextChangedListener(new ForgetPasswordPhoneWatcher(
				this));
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Checks the trimmed lengths before any request is made. A 10-digit phone stops at the first
	 * toast, and an 11-digit phone with a 5-character password stops at the second. The test is
	 * only a minimum, so a 12-digit phone passes.
	 */
	public void jumpForgetPasswordTwo(View v) {
		String phoneStr = phoneNumberInput.getText().toString().trim();
		String passwordStr = passwordInput.getText().toString().trim();
		if (phoneStr.length() < 11) {
			new ToastUtil().showToast(ForgetPasswordOne.this, 0,
					"电话号码不正确!");
			return;
		}
		if (passwordStr.length() < 6) {
			new ToastUtil().showToast(ForgetPasswordOne.this, 0,
					"密码位数不够!");
			return;
		}
		checkUsername(phoneStr, passwordStr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; any RESULT_OK reply finishes this screen too.
		if (RESULT_OK == resultCode) {
			finish();
		}

	}

}

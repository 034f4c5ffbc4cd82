/*
 * Drives the phone-and-password login screen and its links to registration and password recovery.
 * LoginSubmitListener and the two field watchers lead to login(). login() checks the lengths,
 * shows the loading dialog and posts the credentials, with LoginCallback handling the reply.
 * connectRongIm opens the RongIM connection for a given token through RongConnectCallback. A
 * registration that ends in RESULT_OK returns through onActivityResult with the new username and
 * password, which are logged in straight away.
 */
package telvevex.com.tutortrain.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

public class LoginActivity extends BaseActivity {
	AppCompatEditText usernameInput;
	AppCompatEditText passwordInput;
	private Button loginButton;
	ToastUtil messageHelper;
	Dialog progressDialog;

	boolean phoneValid = false;
	boolean submitting = false;

	String logTag = "--------LoginActivity";

	final void enableLoginButton() {
		loginButton.setEnabled(true);
	}

	final void connectRongIm(String rongToken) {
		try {
			Log.i(logTag, "----connect token--");
			// An exception from the connect call is caught and only printed, so the screen carries
			// on without the IM connection.
			RongIMClient.connect(rongToken, new RongConnectCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void login(String username, String plainTextPassword) {
		// Requires exactly 11 characters, unlike ForgetPasswordOne, which only sets a minimum. A
		// 12-digit entry is rejected here.
		if (username.length() != 11) {
			new ToastUtil().showToast(LoginActivity.this, 0,
					"请输入正确的手机号！");
			return;
		}
		if (plainTextPassword.length() < 6) {
			new ToastUtil().showToast(LoginActivity.this, 0,
					"请输入正确的密码！");
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("PASSWORD", plainTextPassword);
			json.put("USERNAME", username);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Guarded because createLoadingDialog's result is not assumed to be non-null; onDestroy
		// makes the same check.
		if (progressDialog != null) {
			progressDialog.show();
		}

		// LoginCallback is built with this activity and the username being logged in.
		LoginCallback callback = new LoginCallback(this, username);
		apiClient.requestJson(getString(R.string.url_login), json, callback, pageName);
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Expects the "username" and "password" extras set by RegisterSubmitCallback. The screen
		// stays open until the login reply: LoginCallback closes it with RESULT_OK on success.
		if (resultCode == RESULT_OK) {
			// Values from registration go through the same length checks as a typed login.
			login(data.getStringExtra("username"),
					data.getStringExtra("password"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		LoginViewHelper.applyStatusBarPadding(this);

		usernameInput = (AppCompatEditText) findViewById(R.id.username);
		passwordInput = (AppCompatEditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		TextView registerLink = (TextView) findViewById(R.id.register);
		TextView forgetPasswordLink = (TextView) findViewById(R.id.forgetPassword);

		messageHelper = new ToastUtil();

		// Both links are optional in the layout, and a missing view just leaves that action
		// unbound. loginButton is used without a check.
		if (forgetPasswordLink != null) {
			forgetPasswordLink.setOnClickListener(new LoginForgetPasswordClickListener(
					this));
		}

		loginButton.setOnClickListener(new LoginSubmitListener(this));

		if (registerLink != null) {
			registerLink.setOnClickListener(new LoginRegisterClickListener(this));
		}

		// Created once here and reused for every login attempt.
		progressDialog = ApiClient.createLoadingDialog(this);
		usernameInput.addTextChangedListener(new LoginUsernameWatcher(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	@Override
	protected void onDestroy() {
		// Dismissing a showing dialog before the activity is destroyed keeps its window from
		// leaking.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}

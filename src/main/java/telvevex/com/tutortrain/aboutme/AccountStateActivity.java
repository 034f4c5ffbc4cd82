/*
 * Lets the logged-in user change the password. On creation it binds the input fields, takes the
 * current user from MyApplication and requests that user's record by USER_ID through the inherited
 * apiClient. confirm checks the three inputs in order and, only if all pass, sends the user id
 * with the old and new password as JSON, with ChangePasswordCallback taking the reply.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 修改密码界面
 */
public class AccountStateActivity extends BaseActivity {
	TextView phoneNumberView;
	private EditText oldPasswordView, newPasswordView, newPasswordTwoView;
	private UserInfoEntity userInfo;


	private void initViews() {
		phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
		oldPasswordView = (EditText) findViewById(R.id.oldPassword);
		newPasswordView = (EditText) findViewById(R.id.newPassword);
		newPasswordTwoView = (EditText) findViewById(R.id.newPasswordTwo);

		// Must be set before loadUserInfo runs, because that method reads USER_ID from it.
		userInfo = ((MyApplication) this.getApplication()).getUserInfo();

		loadUserInfo();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		Map<String, String> params = new HashMap<>();
		params.put("USER_ID", userInfo.USER_ID);

		AccountStateUsernameCallback callback =
				new AccountStateUsernameCallback(this);
		// The request goes through apiClient tagged with pageName, and its result goes to
		// AccountStateUsernameCallback.
		apiClient.request(
				getString(R.string.url_user_info),
				params,
				callback,
				pageName);
	}

	/**
	 * Public with a single View parameter, the signature a layout's android:onClick handler needs;
	 * it only closes the screen.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * 确定按钮，提交新密码
	 */
	public void confirm(View v) {
		String newPassword, oldPassword, newPasswordTwo;
		// trim drops surrounding spaces, so "  ab12cd " counts as the six characters "ab12cd".
		oldPassword = oldPasswordView.getText().toString().trim();
		newPassword = newPasswordView.getText().toString().trim();
		newPasswordTwo = newPasswordTwoView.getText().toString().trim();

		// The checks run in this order and stop at the first failure with a toast, so one tap
		// shows at most one message.
		if (oldPassword.isEmpty()) {
			new ToastUtil().showToast(this, 0, "原密码必须填写！");
			return;
		}

		if (newPassword.isEmpty() || newPasswordTwo.isEmpty()) {
			new ToastUtil().showToast(this, 0, "新密码必须填写！");
			return;
		}

		if (!newPassword.equals(newPasswordTwo)) {
			new ToastUtil().showToast(this, 0, "两次填写的密码不一至！");
			return;
		}
		// Example: old "abc123" with both new fields "12345" passes the empty and match checks but
		// fails here, since 5 < 6. newPasswordTwo needs no length check of its own because it
		// already equals newPassword.
		if (oldPassword.length() < 6 || newPassword.length() < 6) {
			new ToastUtil().showToast(this, 0, "密码必须6位及以上！");
			return;
		}

		JSONObject params = new JSONObject();
		try {
			params.put("USER_ID", userInfo.USER_ID);
			params.put("OLD_PASSWORD", oldPassword);
			// Holds the same text as newPassword, since the equality check above passed.
			params.put("NEW_PASSWORD", newPasswordTwo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ChangePasswordCallback callback = new ChangePasswordCallback(this);
		// Sent as a JSON body through requestJson, unlike loadUserInfo's map of params, and tagged
		// with pageName like that request.
		apiClient.requestJson(getString(R.string.url_user_password),
				params, callback, pageName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_state);

		initViews();
	}
}

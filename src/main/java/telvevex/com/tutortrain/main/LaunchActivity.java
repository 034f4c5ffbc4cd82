/*
 * Splash screen that decides where to go next and refreshes the session of a stored user. onCreate
 * reads and at once clears the isFirst preference. When the cached user has an ID, it connects to
 * RongIM and requests fresh user info. It then schedules LaunchTimerTask 800 ms later to open
 * either the guide or MainActivity. UserInfoCallback writes its results into userInfo and app,
 * which are package-visible for that reason.
 */
package telvevex.com.tutortrain.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

public class LaunchActivity extends BaseActivity {

	MyApplication app;
	UserInfoEntity userInfo;

	final void openGuide() {
		startActivity(new Intent(this.getApplication(), FirstGuideActivity.class));
		finish();
	}

	/**
	 * Exceptions thrown by connect are printed and swallowed so the launch still proceeds;
	 * connection results arrive in RongConnectCallback.
	 */
	private void connectRongIm(String rongCloudToken) {
		try {
			RongIMClient.connect(rongCloudToken, new RongConnectCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openMain() {
		startActivity(new Intent(this.getApplication(), MainActivity.class));
		finish();
	}

	/**
	 * Sends the cached USER_ID to the user-info URL; the response is handled asynchronously by
	 * UserInfoCallback.
	 */
	private void loadUserInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("USER_ID", userInfo.USER_ID);
		ApiClient.ResponseCallback callback = new UserInfoCallback(this);
		apiClient.request(getString(R.string.url_user_info), params, callback,
				pageName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Defaults to true, so only the very first start reads true; false is written right below,
		// before the timer fires.
		boolean isFirstLaunch = sp.getBoolean("isFirst", true);
		Timer t = new Timer();
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirst", false);
		editor.apply();
		app = (MyApplication) getApplication();
		userInfo = app.getUserInfo();
		// A null or empty USER_ID means no logged-in user, so neither the RongIM connection nor
		// the user-info request is made.
		if (userInfo.USER_ID != null && !userInfo.USER_ID.isEmpty()) {
			connectRongIm(userInfo.RONGYUN_TOKEN);
			loadUserInfo();
		}
		t.schedule(new LaunchTimerTask(this, isFirstLaunch), 800);
	}
}

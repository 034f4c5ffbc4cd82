/*
 * Handles the registration reply for RegisterSubmitListener. A failure is shown as a toast. On
 * success it shows a confirmation and puts the phone and password on the activity's own Intent as
 * username and password extras. It then returns that Intent with RESULT_OK and finishes.
 * RegisterActivityTwo forwards the result, and LoginActivity reads these extras to log in.
 */
package telvevex.com.tutortrain.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class RegisterSubmitCallback implements ApiClient.ResponseCallback {
	final RegisterSubmitListener submitListener;

	RegisterSubmitCallback(RegisterSubmitListener listener) {
		this.submitListener = listener;
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		Toast.makeText(submitListener.activity.getApplicationContext(), msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String responseJson) {
		Toast.makeText(submitListener.activity.getApplicationContext(),
				"您已注册成功！", Toast.LENGTH_LONG).show();

		// Reuses the starting Intent, so the returned data also keeps the extras it was started
		// with.
		Intent intentExtras = submitListener.activity.getIntent();
		intentExtras.putExtra("username", submitListener.activity.phoneNumber);
		intentExtras.putExtra("password", submitListener.activity.password);
		submitListener.activity.setResult(Activity.RESULT_OK, intentExtras);
		submitListener.activity.finish();
	}
}

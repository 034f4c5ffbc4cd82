/*
 * Reports the result of RegisterActivityThree's SMS code request as a short toast: the failure
 * message on error, and otherwise the reply's MSG field.
 */
package telvevex.com.tutortrain.login;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

class RegisterSmsCallback implements ApiClient.ResponseCallback {
	final RegisterActivityThree activity;

	RegisterSmsCallback(RegisterActivityThree activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		Toast.makeText(activity.getApplicationContext(), msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String responseJson) {

		// A reply that is not JSON, lacks MSG, or has an empty MSG falls back to the fixed success
		// text. For example, {} makes getString throw, so msg stays null and the default message
		// is shown.
		String msg = null;
		try {
			JSONObject json = new JSONObject(responseJson);
			msg = json.getString("MSG");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (msg == null || "".equals(msg)) {
			msg = "成功发送短信请查看！";
		}
		Toast.makeText(activity.getApplication(), msg, Toast.LENGTH_SHORT)
				.show();
	}
}

/*
 * Handles the password-reset reply. A failure toasts the server message and leaves
 * ForgetPasswordTwo open. A success toasts the reply's MSG field, or a fixed default when MSG is
 * missing or empty, then returns RESULT_OK and finishes.
 */
package telvevex.com.tutortrain.login;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

class ResetPasswordCallback implements ApiClient.ResponseCallback {
    private final ForgetPasswordTwo activity;

    ResetPasswordCallback(ForgetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        Toast.makeText(activity.getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        String successMsg = null;
        try {
            // A reply that is not JSON or lacks MSG throws, leaving successMsg null so the default
            // below is used.
            successMsg = new JSONObject(message).getString("MSG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (successMsg == null || "".equals(successMsg)) {
            successMsg = "已经成功修改密码！";
        }
        Toast.makeText(activity.getApplication(), successMsg,
                Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

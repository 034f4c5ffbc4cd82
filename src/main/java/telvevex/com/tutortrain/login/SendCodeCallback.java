/*
 * Handles the reply to ForgetPasswordTwo's SMS-code request. A failure toasts the server message.
 * A success toasts the reply's MSG field, or a fixed default when that field is missing, empty or
 * unparseable. The screen stays open either way, and the running countdown is not touched.
 */
package telvevex.com.tutortrain.login;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

/**
 * 验证码发送请求的返回处理
 */
class SendCodeCallback implements ApiClient.ResponseCallback {
    private final ForgetPasswordTwo activity;

    SendCodeCallback(ForgetPasswordTwo activity) {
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
            // A parse failure is only logged and leaves successMsg null.
            successMsg = new JSONObject(message).getString("MSG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (successMsg == null || "".equals(successMsg)) {
            successMsg = "成功发送短信请查看！";
        }
        Toast.makeText(activity.getApplication(), successMsg,
                Toast.LENGTH_SHORT).show();
    }
}

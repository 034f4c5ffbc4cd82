/*
 * Handles the reply to RegisterActivityTwo's SMS-code request. A failure only shows the server
 * message. A success shows MSG or a default, then starts RegisterActivityThree for a result. That
 * intent carries the phone number, the password and the activity's randomToken, plus the
 * invitation code when the incoming intent had one.
 */
package telvevex.com.tutortrain.login;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

/**
 * 短信验证码发送的返回处理
 */
class SmsSendCallback implements ApiClient.ResponseCallback {
    private final RegisterActivityTwo activity;
    private final String phoneNumber;
    private final String password;

    SmsSendCallback(RegisterActivityTwo activity, String phoneNumber, String password) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.messageHelper.showToast(activity, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onSuccess(String message) {
        String successMsg = null;
        try {
            successMsg = new JSONObject(message).getString("MSG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (successMsg == null || "".equals(successMsg)) {
            successMsg = "成功发送短信请查看！";
        }
        activity.messageHelper.showToast(activity, Toast.LENGTH_LONG, successMsg);
        // The invitation code comes from the intent that started RegisterActivityTwo. It is absent
        // when LoginRegisterClickListener opened this screen, because that intent adds no extras.
        Intent intent = activity.getIntent();
        String invitationCode = intent.getStringExtra("invitationCode");
        Intent intent2 = new Intent(activity.getApplicationContext(), RegisterActivityThree.class);
        intent2.putExtra("phoneNumber", phoneNumber);
        intent2.putExtra("password", password);
        intent2.putExtra("random", activity.randomToken);
        if (invitationCode != null) {
            intent2.putExtra("invitationCode", invitationCode);
        }
        // Reuses the 5002 request code that LoginRegisterClickListener used to open
        // RegisterActivityTwo.
        activity.startActivityForResult(intent2, 5002);
    }
}

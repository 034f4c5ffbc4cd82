/*
 * Handles the login reply, dismissing the progress dialog on both paths; a failure just shows the
 * server message. On success it maps the reply's DATA object to a UserInfoEntity and saves the
 * username to default shared preferences. It then connects the IM client with the returned token,
 * stores the user info and user ID on the application, and registers push under the user ID.
 * Finally it returns RESULT_OK and finishes. A reply that is not JSON, or whose DATA is missing or
 * cannot be mapped, shows a toast and leaves the login screen open.
 */
package telvevex.com.tutortrain.login;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

class LoginCallback implements ApiClient.ResponseCallback {
    private final LoginActivity activity;
    private final String username;

    LoginCallback(LoginActivity act, String username) {
        this.activity = act;
        this.username = username;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.progressDialog.dismiss();
        activity.messageHelper.showToast(activity, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onSuccess(String message) {
        activity.progressDialog.dismiss();
        try {
            final JSONObject json = new JSONObject(message);
            // A missing or non-object DATA throws JSONException, which the second catch handles
            // before any state is saved.
            final UserInfoEntity userInfo = new Gson().fromJson(json.getJSONObject("DATA").toString(),
                    UserInfoEntity.class);

            final MyApplication application = (MyApplication) activity.getApplication();
            // apply writes the preference asynchronously, so the call does not block the UI
            // thread.
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putString("username", username).apply();

            // 接入融云系统并用IM
            activity.connectRongIm(userInfo.RONGYUN_TOKEN);
            application.setUserInfo(userInfo);
            application.putValue("userID", userInfo.USER_ID);

            // 开启信鸽推送
            XGPushConfig.enableDebug(activity.getApplicationContext(), true);
            XGPushManager.registerPush(activity.getApplicationContext(), userInfo.USER_ID,
                    new PushRegisterCallback(this));

            // Runs only after every earlier step succeeded; either parse failure skips it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.messageHelper.showToast(activity, Toast.LENGTH_SHORT, "返回数据无法处理！");
        } catch (JSONException e) {
            activity.messageHelper.showToast(activity, Toast.LENGTH_SHORT,
                    "返回数据无法处理！");
            e.printStackTrace();
        }
    }
}

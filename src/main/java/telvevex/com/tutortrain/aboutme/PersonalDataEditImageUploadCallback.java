/*
 * Handles the avatar upload on the edit screen. Success stores the returned DATA.IMG_URI in
 * avatarUrl; failure logs the server message and shows it as a toast. A malformed response is only
 * logged, and avatarUrl keeps its previous value.
 */
package telvevex.com.tutortrain.aboutme;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

class PersonalDataEditImageUploadCallback implements ApiClient.ResponseCallback {

    final PersonalDataEditActivity activity;

    PersonalDataEditImageUploadCallback(PersonalDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Log.e("-------", errorMsg);
        // The toast uses the application context rather than the activity itself.
        Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject jsonObject = object.getJSONObject("DATA");
            activity.avatarUrl = jsonObject.getString("IMG_URI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

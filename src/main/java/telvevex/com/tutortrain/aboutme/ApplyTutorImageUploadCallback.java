/*
 * Handles the result of a tutor-application image upload. Success stores the returned DATA.IMG_URI
 * in the activity's imageUrl; failure resends the same image path through uploadImage. Each path,
 * including a malformed response, clears the activity's uploading flag.
 */
package telvevex.com.tutortrain.aboutme;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

class ApplyTutorImageUploadCallback implements ApiClient.ResponseCallback {

    final ApplyForTutorOneActivity activity;
    /**
     * The local path is kept so that a failed upload can be resent unchanged.
     */
    final String imagePath;

    ApplyTutorImageUploadCallback(ApplyForTutorOneActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.uploading = false;
        // Each failure raises the count and retries the same image while it is below 5; starting
        // from 0, that gives at most five retries.
        if (activity.uploadRetryCount < 5) {
            activity.uploadRetryCount++;
            activity.uploadImage(imagePath);
        }
        // Once the retry limit is reached, a failure is only logged and imageUrl keeps its
        // previous value.
        Log.e("--------", errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("DATA");
            activity.imageUrl = object.getString("IMG_URI");
            activity.uploading = false;
        } catch (JSONException e) {
            activity.uploading = false;
            e.printStackTrace();
        }
    }
}

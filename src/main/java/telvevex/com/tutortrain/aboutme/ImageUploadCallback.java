/*
 * Receives the outcome of an image upload for EditTutorInfoActivity. On success it stores the
 * returned image URI in pictureUrl, and on failure it resubmits the same path. It clears
 * imageUploading on every outcome.
 */
package telvevex.com.tutortrain.aboutme;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;

class ImageUploadCallback implements ApiClient.ResponseCallback {
    final EditTutorInfoActivity activity;
    final String imagePath;

    ImageUploadCallback(EditTutorInfoActivity editTutorInfoActivity, String path) {
        activity = editTutorInfoActivity;
        imagePath = path;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Cleared before any retry, so the flag shows that this attempt has ended.
        activity.imageUploading = false;
        // retry the upload up to five times
        if (activity.uploadRetryCount < 5) {
            // This callback never resets uploadRetryCount, so the limit counts failures across the
            // activity, not per image.
            activity.uploadRetryCount++;
            activity.uploadTmpImage(imagePath);
        }
        Log.e("--------", errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Expects a body shaped like {"DATA":{"IMG_URI":...}}; a missing key throws
            // JSONException and leaves pictureUrl as it was.
            activity.pictureUrl = object.getJSONObject("DATA").getString("IMG_URI");
            activity.imageUploading = false;

        } catch (JSONException e) {
            activity.imageUploading = false;
            e.printStackTrace();
        }
    }
}

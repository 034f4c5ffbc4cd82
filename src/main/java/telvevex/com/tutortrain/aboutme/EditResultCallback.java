/*
 * Handles the save response of the personal-data edit screen. Success returns RESULT_OK to the
 * caller and closes the screen. Failure only toasts the server message and keeps the edits on
 * screen.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EditResultCallback implements ApiClient.ResponseCallback {

    final PersonalDataEditActivity activity;

    EditResultCallback(PersonalDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

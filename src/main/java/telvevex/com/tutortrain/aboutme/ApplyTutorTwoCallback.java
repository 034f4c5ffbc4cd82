/*
 * Handles the submit response of the second tutor-application step. Either way the given dialog is
 * dismissed if there is one. After that, failure shows the server message as a toast and success
 * moves on to step three.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class ApplyTutorTwoCallback implements ApiClient.ResponseCallback {

    final ApplyForTutorTwoActivity activity;
    final Dialog dialog;

    ApplyTutorTwoCallback(ApplyForTutorTwoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The toast uses the application context rather than the activity itself.
        Toast.makeText(activity.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.openStepThree();
    }
}

/*
 * Handles the accept request of TutorTrainingTwoActivity and closes its loading dialog when the
 * response arrives. A failure shows the message through ToastUtil and keeps the screen open;
 * success returns RESULT_OK to the caller and finishes.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class TutorTrainingAcceptCallback implements ApiClient.ResponseCallback {

    final TutorTrainingTwoActivity activity;

    TutorTrainingAcceptCallback(TutorTrainingTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Dismissed first on both paths, so the loading dialog never outlives the request.
        activity.loadingDialog.dismiss();

        // The error code is not shown, only the message.
        new ToastUtil().showToast(activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();

        // setResult must come before finish() for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

/*
 * Handles the server reply to the request made by EvaluationOfTutorActivity. A failure shows the
 * error message in a toast, and success reports RESULT_OK to the caller and closes the screen.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EvaluationCallback implements ApiClient.ResponseCallback {
    final EvaluationOfTutorActivity activity;

    EvaluationCallback(EvaluationOfTutorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        new ToastUtil().showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String msg) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

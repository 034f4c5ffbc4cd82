/*
 * Ends TrainingActivity's request, and the loading dialog is dismissed on both paths. Success
 * opens StudentMeetActivity, sets RESULT_OK and finishes TrainingActivity, so the caller sees
 * success as the meet list opens. Failure toasts the message and the screen stays open.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.content.Intent;

import telvevex.com.tutortrain.aboutme.StudentMeetActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

//上培训课的Callback
class TrainingCallback implements ApiClient.ResponseCallback {
    final TrainingActivity activity;

    TrainingCallback(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        activity.loadingDialog.dismiss();
        new ToastUtil().showToast(activity, 0, errMessage);
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.loadingDialog.dismiss();
        //到我的约见中查看
        Intent intent = new Intent(activity.getApplication(), StudentMeetActivity.class);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

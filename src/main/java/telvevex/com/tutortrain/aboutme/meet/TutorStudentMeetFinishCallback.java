/*
 * Handles the reply to a request from TutorStudentMeetFourActivity. Success closes the activity
 * without a message. Failure shows the server message through ToastUtil, and the screen stays
 * open.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class TutorStudentMeetFinishCallback implements ApiClient.ResponseCallback {

    final TutorStudentMeetFourActivity activity;

    TutorStudentMeetFinishCallback(TutorStudentMeetFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        new ToastUtil().showToast(activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        activity.finish();
    }
}

/*
 * Handles the reply to TutorStudentMeetRefundClickListener's refund request, and reaches
 * TutorStudentMeetFourActivity through it. A failure toasts the server message. Success toasts the
 * same confirmation text the cancel callbacks use, then finishes the activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class TutorStudentMeetRefundCallback implements ApiClient.ResponseCallback {

    final TutorStudentMeetRefundClickListener clickListener;

    TutorStudentMeetRefundCallback(TutorStudentMeetRefundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(clickListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(clickListener.activity.getApplicationContext(), "已成功取消约见", Toast.LENGTH_SHORT).show();

        clickListener.activity.finish();
    }
}

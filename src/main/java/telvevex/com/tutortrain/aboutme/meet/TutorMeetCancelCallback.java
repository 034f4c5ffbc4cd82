/*
 * Handles the reply to the cancel request posted by TutorMeetCancelClickListener, and reaches
 * TutorMeetThreeActivity through it. A failure toasts the server message, and success toasts a
 * confirmation and finishes the activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class TutorMeetCancelCallback implements ApiClient.ResponseCallback {

    final TutorMeetCancelClickListener clickListener;

    TutorMeetCancelCallback(TutorMeetCancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(clickListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(clickListener.activity.getApplicationContext(), "已成功取消约见", Toast.LENGTH_SHORT).show();

        // Finishing only after success keeps the screen open when the server rejects the cancel.
        clickListener.activity.finish();
    }
}

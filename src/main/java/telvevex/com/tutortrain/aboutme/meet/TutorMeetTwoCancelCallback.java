/*
 * Handles the reply to TutorMeetTwoCancelClickListener's cancel request, and reaches
 * TutorMeetTwoActivity through that listener. A failure toasts the server message, while success
 * toasts a confirmation and then finishes the activity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class TutorMeetTwoCancelCallback implements ApiClient.ResponseCallback {

    final TutorMeetTwoCancelClickListener clickListener;

    TutorMeetTwoCancelCallback(TutorMeetTwoCancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(clickListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(clickListener.activity.getApplicationContext(), "已成功取消约见", Toast.LENGTH_SHORT).show();

        // The activity stays open when the cancel fails.
        clickListener.activity.finish();
    }
}

/*
 * Shows the question and self-introduction from an apply-info reply in TutorMeetTwoActivity after
 * Gson parses it. A failure shows the server message in a short toast.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.core.ApiClient;

class TutorMeetTwoInfoCallback implements ApiClient.ResponseCallback {

    final TutorMeetTwoActivity activity;

    TutorMeetTwoInfoCallback(TutorMeetTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        // DATA is not stored on the activity; only the two text views change.
        ApplyInfoEntity entity = gson.fromJson(response, ApplyInfoEntity.class);

        activity.problemText.setText(entity.DATA.QUESTION);
        activity.introduceText.setText(entity.DATA.SELF_INTRODUCTION);
    }
}

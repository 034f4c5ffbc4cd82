/*
 * Parses an apply-info reply with Gson and shows its DATA.REVIEW text in
 * TutorStudentMeetSixActivity's remark view.
 */
package telvevex.com.tutortrain.aboutme.meet;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.core.ApiClient;

class TutorStudentMeetSixReviewCallback implements ApiClient.ResponseCallback {

    final TutorStudentMeetSixActivity activity;

    TutorStudentMeetSixReviewCallback(TutorStudentMeetSixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        ApplyInfoEntity entity = gson.fromJson(response, ApplyInfoEntity.class);

        // An absent REVIEW stays null after Gson parsing, and setText shows null as empty.
        activity.remarkText.setText(entity.DATA.REVIEW);
    }
}

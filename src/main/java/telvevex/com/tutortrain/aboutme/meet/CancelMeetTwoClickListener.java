/*
 * On click, posts a cancel request for the order held by StudentMeetTwoActivity to the same
 * endpoint CancelMeetClickListener uses. It sends the order, applicant and teacher ids as JSON,
 * and CancelMeetTwoCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class CancelMeetTwoClickListener implements View.OnClickListener {
    final StudentMeetTwoActivity activity;

    CancelMeetTwoClickListener(StudentMeetTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JSONObject param = new JSONObject();
        try {
            param.put("ORDER_ID", activity.orderItem.ORDER_ID);
            // The applicant recorded on the order is sent as the requesting user, not the app's
            // logged-in user.
            param.put("SELF_USER_ID", activity.orderItem.APPLICANT_USER_ID);
            param.put("TEACHER_USER_ID", activity.orderItem.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = activity.getString(R.string.url_student_meet_doing_cancel);
        activity.apiClient.requestJson(url, param, new CancelMeetTwoCallback(this), "ApplyingForRecyclerAdapter");
    }
}

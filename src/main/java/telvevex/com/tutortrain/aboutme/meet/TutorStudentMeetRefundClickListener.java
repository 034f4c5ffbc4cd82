/*
 * Posts a refund request for TutorStudentMeetFourActivity's order when the view is tapped. The
 * order id, signed-in user id and teacher id are sent as JSON to the refund URL, and
 * TutorStudentMeetRefundCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class TutorStudentMeetRefundClickListener implements View.OnClickListener {

    final TutorStudentMeetFourActivity activity;

    TutorStudentMeetRefundClickListener(TutorStudentMeetFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject data = new JSONObject();

        // A put that throws only prints its trace, and the request is still sent.
        try {
            data.put("ORDER_ID", activity.item.ORDER_ID);
            data.put("SELF_USER_ID", activity.app.getUserInfo().USER_ID);
            data.put("TEACHER_USER_ID", activity.item.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body matches the one the cancel requests send; only the URL differs.
        activity.apiClient.requestJson(activity.getString(R.string.url_meet_refund),
                data, new TutorStudentMeetRefundCallback(this), "ApplyingForRecyclerAdapter");
    }
}

/*
 * Posts a cancel request for TutorMeetThreeActivity's order to the meet-cancel URL when the view
 * is tapped. The order id, signed-in user id and teacher id form the JSON body, and
 * TutorMeetCancelCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class TutorMeetCancelClickListener implements View.OnClickListener {

    final TutorMeetThreeActivity activity;

    TutorMeetCancelClickListener(TutorMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject data = new JSONObject();

        // A put that throws only prints its trace, and the request is still sent with the keys
        // added so far.
        try {
            data.put("ORDER_ID", activity.item.ORDER_ID);
            data.put("SELF_USER_ID", activity.app.getUserInfo().USER_ID);
            data.put("TEACHER_USER_ID", activity.item.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.apiClient.requestJson(activity.getString(R.string.url_student_meet_doing_cancel),
                data, new TutorMeetCancelCallback(this), "ApplyingForRecyclerAdapter");
    }
}

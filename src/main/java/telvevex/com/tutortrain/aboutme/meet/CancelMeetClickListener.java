/*
 * When its view is clicked, sends a cancel request for the order shown in
 * StudentMeetThreeActivity. It builds a JSON body from the activity's order and logged-in user,
 * and CancelMeetCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class CancelMeetClickListener implements View.OnClickListener {
    final StudentMeetThreeActivity activity;

    CancelMeetClickListener(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JSONObject param = new JSONObject();
        try {
            param.put("ORDER_ID", activity.orderItem.ORDER_ID);
            // The requesting user comes from the app's stored user info here, while
            // CancelMeetTwoClickListener takes it from the order's applicant.
            param.put("SELF_USER_ID", activity.app.getUserInfo().USER_ID);
            param.put("TEACHER_USER_ID", activity.orderItem.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = activity.getString(R.string.url_student_meet_doing_cancel);
        activity.apiClient.requestJson(url, param, new CancelMeetCallback(this), "ApplyingForRecyclerAdapter");
    }
}

/*
 * Posts a cancel request for StudentTrainingThreeActivity's order when the view is tapped. The
 * order id, the signed-in user id and the teacher id form the JSON body sent to the meet-cancel
 * URL, and CancelOrderCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;

class CancelOrderClickListener implements View.OnClickListener {

    final StudentTrainingThreeActivity activity;

    CancelOrderClickListener(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject data = new JSONObject();

        // If a put throws, its trace is printed and the request still goes out with the keys added
        // so far.
        try {
            data.put("ORDER_ID", activity.orderItem.ORDER_ID);
            data.put("SELF_USER_ID", activity.app.getUserInfo().USER_ID);
            data.put("TEACHER_USER_ID", activity.orderItem.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.apiClient.requestJson(activity.getString(R.string.url_student_meet_doing_cancel),
                data, new CancelOrderCallback(this), "ApplyingForRecyclerAdapter");
    }
}

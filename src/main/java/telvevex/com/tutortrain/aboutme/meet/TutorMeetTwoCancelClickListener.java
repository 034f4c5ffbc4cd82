/*
 * Posts a cancel request for TutorMeetTwoActivity's order when the view is tapped. The order id,
 * the user id from the passed MyApplication and the teacher id form the JSON body, and
 * TutorMeetTwoCancelCallback handles the reply.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;

class TutorMeetTwoCancelClickListener implements View.OnClickListener {

    final TutorMeetTwoActivity activity;

    /**
     * Source of the SELF_USER_ID for the request body.
     */
    final MyApplication application;

    TutorMeetTwoCancelClickListener(TutorMeetTwoActivity activity, MyApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        JSONObject data = new JSONObject();

        try {
            data.put("ORDER_ID", activity.item.ORDER_ID);
            data.put("SELF_USER_ID", application.getUserInfo().USER_ID);
            data.put("TEACHER_USER_ID", activity.item.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the sibling cancel listeners, this one passes the activity's pageName as the last
        // argument, not a fixed string.
        activity.apiClient.requestJson(activity.getString(R.string.url_student_meet_doing_cancel),
                data, new TutorMeetTwoCancelCallback(this), activity.pageName);
    }
}

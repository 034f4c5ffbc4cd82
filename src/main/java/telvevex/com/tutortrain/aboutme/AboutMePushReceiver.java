/*
 * Receives push text messages and uses them to keep the about-me fragment's tutor entries in line
 * with the user's type. When the JSON content carries a TEACHER_AUDIT status, that status goes
 * into both default shared preferences and the fragment's userInfo. The fragment's views are then
 * shown or hidden by the current TYPE. Only onTextMessage acts; the registration, tag and
 * notification callbacks are empty. A JSON parse failure is logged, and the views keep their
 * current visibility.
 */
package telvevex.com.tutortrain.aboutme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

class AboutMePushReceiver extends XGPushBaseReceiver {

    final AboutMeFragment fragment;

    AboutMePushReceiver(AboutMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        String customContent = xgPushTextMessage.getContent();
        Log.e("-------", "customContent" + customContent);
        // Null or empty content is ignored entirely, so no preference or view changes.
        if (customContent != null && customContent.length() != 0) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(customContent);
                // 判断TEACHER_AUDIT键里是否有内容
                if (!jsonObject.isNull("TEACHER_AUDIT")) {
                    int auditStatus = jsonObject.getInt("TEACHER_AUDIT");
                    SharedPreferences.Editor editor =
                            PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // The status is kept as a string in memory and in preferences, so an audit
                    // value of 2 is stored as "2".
                    fragment.userInfo.TEACHER_STATUS = "" + auditStatus;
                    editor.putString("TEACHER_STATUS", "" + auditStatus);
                    // Only status 2 sets TYPE to "T"; any other status leaves TYPE as it was, so
                    // it never turns a teacher back into a student.
                    switch (auditStatus) {
                        case 2:  // 合法的老师
                            editor.putString("TYPE", "T");
                            fragment.userInfo.TYPE = "T";
                            break;
                        default:
                            break;
                    }
                    // apply writes in the background, but the in-memory userInfo fields set above
                    // are what the visibility step below reads.
                    editor.apply();
                }
                // This runs even when TEACHER_AUDIT is absent, so any valid JSON message refreshes
                // visibility from the current TYPE; "S" maps to 1, "T" to 0, anything else stays
                // -1.
                int role = -1;
                switch (fragment.userInfo.TYPE) {
                    case "S":
                        role = 1;
                        break;
                    case "T":
                        role = 0;
                        break;
                }
                // Only role 0 shows the meet, earning, edit and manage entries and hides the apply
                // entry; students and unknown types get the reverse.
                switch (role) {
                    case 0:
                        fragment.tutorMeetView.setVisibility(View.VISIBLE);
                        fragment.tutorEarningView.setVisibility(View.VISIBLE);
                        fragment.tutorEditView.setVisibility(View.VISIBLE);
                        fragment.tutorManageView.setVisibility(View.VISIBLE);
                        fragment.tutorApplyForView.setVisibility(View.GONE);
                        break;
                    default:
                        fragment.tutorApplyForView.setVisibility(View.VISIBLE);
                        fragment.tutorMeetView.setVisibility(View.GONE);
                        fragment.tutorEarningView.setVisibility(View.GONE);
                        fragment.tutorEditView.setVisibility(View.GONE);
                        fragment.tutorManageView.setVisibility(View.GONE);
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }
}

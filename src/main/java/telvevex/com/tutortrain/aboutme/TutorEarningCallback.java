/*
 * Shows the tutor's earnings. On success it reads BALANCE and HISTORY_REWARD from DATA, keeps the
 * balance on the activity and writes both numbers to their views. A failure shows the server
 * message as a toast.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class TutorEarningCallback implements ApiClient.ResponseCallback {

    final TutorEarningActivity activity;

    TutorEarningCallback(TutorEarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject jsonObject = null;
            // A missing DATA object is caught here, so both numbers fall back to 0 instead of the
            // whole update being abandoned.
            try {
                jsonObject = object.getJSONObject("DATA");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.balance = jsonObject != null ? jsonObject.getDouble("BALANCE") : 0;
            activity.balanceView.setText(String.format("%s", activity.balance));
            // The ternary is a double, so the fallback prints as 0.0, and %s uses Double.toString,
            // so 12.5 shows as "12.5".
            activity.historyView.setText(String.format("%s",
                    jsonObject != null ? jsonObject.getDouble("HISTORY_REWARD") : 0));
        } catch (JSONException e) {
            // A missing BALANCE key stops the update before either view is set, while a missing
            // HISTORY_REWARD stops it after the balance view is already updated.
            e.printStackTrace();
        }
    }
}

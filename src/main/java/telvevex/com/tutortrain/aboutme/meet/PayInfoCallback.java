/*
 * Receives the payment parameters for StudentTrainingThreeActivity, and dismisses the payment
 * dialog on either outcome. A failure shows the server message. On success, DATA.LINK_STRING is
 * read from the JSON and passed to startWorker.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class PayInfoCallback implements ApiClient.ResponseCallback {

    final StudentTrainingThreeActivity activity;

    PayInfoCallback(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.paymentDialog.dismiss();
        new ToastUtil().showToast(activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        activity.paymentDialog.dismiss();
        JSONObject result = null;
        try {
            // A reply without DATA or LINK_STRING raises a JSONException, so startWorker is
            // skipped and only the trace is printed.
            result = new JSONObject(response);

            result = result.getJSONObject("DATA");
            String params = result.getString("LINK_STRING");

            Log.i("------payinfo", params);

            activity.startWorker(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives the payment link response for StudentMeetThreeActivity and dismisses the payment dialog
 * in both outcomes. On failure it toasts the error; on success it reads DATA.LINK_STRING and hands
 * it to startWorker.
 */
package telvevex.com.tutortrain.aboutme.meet;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class PayLinkCallback implements ApiClient.ResponseCallback {
    final StudentMeetThreeActivity activity;

    PayLinkCallback(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        activity.paymentDialog.dismiss();
        new ToastUtil().showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String str) {
        activity.paymentDialog.dismiss();
        try {
            JSONObject object = new JSONObject(str);
            String link = object.getJSONObject("DATA").getString("LINK_STRING");
            activity.startWorker(link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles DetailActivity's payment-link request. The loading dialog is dismissed on both paths,
 * and a failure is toasted. A success reads DATA.LINK_STRING and hands it to startAlipayPayment. A
 * body without that field is only logged, so no payment starts and the user sees no message.
 */
package telvevex.com.tutortrain.tutor;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

//付费连接的Callback
class LinkCallback implements ApiClient.ResponseCallback {
    final DetailActivity activity;

    LinkCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        activity.loadingDialog.dismiss();
        new ToastUtil().showToast(activity, 0, errMessage);
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.loadingDialog.dismiss();
        JSONObject object;
        try {
            object = new JSONObject(responseBody);
            JSONObject dataObject = object.getJSONObject("DATA");

            String linkString = dataObject.getString("LINK_STRING");
            activity.startAlipayPayment(linkString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

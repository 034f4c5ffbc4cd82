/*
 * Handles order creation for DetailActivity. On success it reads DATA.ORDER_ID and passes it to
 * submitAlipayOrder while the loading dialog stays up. A failure toasts the message and dismisses
 * the dialog.
 */
package telvevex.com.tutortrain.tutor;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class OrderCallback implements ApiClient.ResponseCallback {
    final DetailActivity activity;

    OrderCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        new ToastUtil().showToast(activity, 0, errMessage);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String responseBody) {
        JSONObject object;
        try {
            object = new JSONObject(responseBody);
            JSONObject dataObject = object.getJSONObject("DATA");
            String orderId = dataObject.getString("ORDER_ID");
            activity.submitAlipayOrder(orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body without ORDER_ID closes the dialog without a toast, so the user gets no
            // message.
            activity.loadingDialog.dismiss();
        }
    }
}

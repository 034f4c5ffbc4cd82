/*
 * Ends the submit step of ProvideTimeAddressActivity. The loading dialog is dismissed on either
 * outcome; then a failure toasts the error and leaves the form open, while success returns
 * RESULT_OK and finishes.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class ProvideTimeAddressCallback implements ApiClient.ResponseCallback {
    final ProvideTimeAddressActivity activity;

    ProvideTimeAddressCallback(ProvideTimeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        activity.loadingDialog.dismiss();
        new ToastUtil().showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

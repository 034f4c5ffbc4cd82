/*
 * Handles the withdrawal request response. Failure shows the server message as a long toast and
 * keeps the screen open for another try. Success shows a fixed confirmation, returns RESULT_OK to
 * the caller and closes the activity.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.widget.Toast;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class CashWithdrawalCallback implements ApiClient.ResponseCallback {

    final CashWithdrawalActivity activity;

    CashWithdrawalCallback(CashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_LONG, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        new ToastUtil().showToast(activity, Toast.LENGTH_LONG, "您已成功申请提现，请稍后查看！");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

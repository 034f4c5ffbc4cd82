/*
 * Fills StudentTrainingThreeActivity's apply-info views from a server reply. Gson parses the
 * reply, and its DATA is stored on the activity as applyInfo. The address, start time, day count
 * and amount due are then shown. A failure shows the server message as a toast.
 */
package telvevex.com.tutortrain.aboutme.meet;

import com.google.gson.Gson;

import java.util.Locale;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class ApplyInfoCallback implements ApiClient.ResponseCallback {

    final StudentTrainingThreeActivity activity;

    ApplyInfoCallback(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        new ToastUtil().showToast(activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        ApplyInfoEntity entity = gson.fromJson(response, ApplyInfoEntity.class);

        activity.applyInfo = entity.DATA;

        double days = Double.valueOf(activity.applyInfo.DAYS);

        activity.addressView.setText(activity.applyInfo.ADDRESS1);
        activity.startTimeView.setText(activity.formatTime(activity.applyInfo.TIME));
        // "%.0f" rounds the parsed DAYS, so a value of "2.5" is shown as "3 天".
        activity.durationView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.0f 天", days));

        double money = activity.orderItem.ACTUAL_UNIT_PRICE * Double.valueOf(activity.applyInfo.DAYS);

        // The amount is the unit price times the days, printed with "%s", so 200 × 3 shows as
        // "需付款600.0元".
        activity.payMoneyView.setText(String.format("需付款%s元", money));
    }
}

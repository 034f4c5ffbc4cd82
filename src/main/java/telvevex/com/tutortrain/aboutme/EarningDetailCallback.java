/*
 * Turns a successful earnings response into the three total figures and the row list of an
 * EarningDetailActivity, and shows a short toast with the server message on failure.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import java.util.Locale;

import telvevex.com.tutortrain.aboutme.entity.EarningDetailEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EarningDetailCallback implements ApiClient.ResponseCallback {
    final EarningDetailActivity activity;

    EarningDetailCallback(EarningDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onSuccess(String responseString) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        EarningDetailEntity entity = gson.fromJson(responseString, EarningDetailEntity.class);

        // Each total is shown with two decimals, and the fixed locale keeps "." as the separator,
        // so 12.5 becomes "12.50" on any device.
        activity.invitationText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                "%.2f", entity.DATA.DATING_TOTAL_AMOUNT));
        activity.trainingText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                "%.2f", entity.DATA.TRAING_TOTAL_AMOUNT));
        activity.courseText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                "%.2f", entity.DATA.COURSE_TOTAL_AMOUNT));

        // Rows are appended, not replaced, so each success adds to whatever earningItems already
        // holds. notifyDataSetChanged then redraws the whole list.
        activity.earningItems.addAll(entity.DATA.ITEMS);
        activity.earningAdapter.notifyDataSetChanged();
    }
}

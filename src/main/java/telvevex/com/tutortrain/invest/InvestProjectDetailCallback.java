/*
 * Fills the detail views of InvestProjectActivity from the project-detail JSON. It then asks
 * Volley's ImageLoader for the owner's avatar through AvatarImageCallback, which writes into the
 * activity's avatar view. On failure it only shows a toast with the server message, and the views
 * keep what they held before.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Locale;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.entity.InvestProjectDetailEntity;

class InvestProjectDetailCallback implements ApiClient.ResponseCallback {
    final InvestProjectActivity activity;

    InvestProjectDetailCallback(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String body) {
        InvestProjectDetailEntity entity = new Gson().fromJson(body, InvestProjectDetailEntity.class);
        InvestProjectDetailEntity.DATAEntity data = entity.DATA;
        // The job line joins COM_NME and USR_PST with a single space between them.
        activity.job.setText(String.format("%s %s", data.COM_NME, data.USR_PST));
        activity.projectName.setText(data.PJT_NME);
        // A REQ_AMT of 50 shows as "50.00万元".
        activity.target.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f万元",
                data.REQ_AMT));
        activity.minLimit.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f万元",
                data.MIN_REQ_AMT));
        // TAR_NUM is formatted with %d, so it has to hold an integral value, for example 30 shows
        // as "30人".
        activity.targetNumber.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%d人",
                data.TAR_NUM));
        // XFE_STK is printed unchanged with a percent sign appended, so 20 shows as "20%".
        activity.sellShares.setText(String.format("%s%%", data.XFE_STK));
        activity.about.setText(data.PJT_INTR);
        activity.advantage.setText(data.TEAM_ADV);
        // The avatar URL is baseUrl with AVA_THUMB appended directly, with no separator
        // added.
        activity.apiClient.getImageLoader().get(activity.apiClient.baseUrl + data.AVA_THUMB,
                new AvatarImageCallback(this));
    }

    @Override
    public void onFailure(int code, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

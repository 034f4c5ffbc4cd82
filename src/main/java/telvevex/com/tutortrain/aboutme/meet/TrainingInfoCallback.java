/*
 * Fills TrainingTimeAndAddressActivity with the address, day count and start time from a server
 * reply parsed by Gson. A failure shows the message through the activity's toastHelper.
 */
package telvevex.com.tutortrain.aboutme.meet;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.core.ApiClient;

class TrainingInfoCallback implements ApiClient.ResponseCallback {

    final TrainingTimeAndAddressActivity activity;

    TrainingInfoCallback(TrainingTimeAndAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.toastHelper.showToast(activity, 0, msg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        ApplyInfoEntity info = gson.fromJson(response, ApplyInfoEntity.class);

        activity.addressView.setText(info.DATA.ADDRESS);

        // Without DAYS the duration view keeps its previous text; with "3" it shows "3天".
        if (info.DATA.DAYS != null)
            activity.durationView.setText(String.format("%s天", info.DATA.DAYS));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);

        // TIME holds epoch milliseconds as a numeric string. DateFormat.format accepts the parsed
        // Double as a Number and prints it in the device's time zone.
        String start = dateFormat.format(Double.parseDouble(info.DATA.TIME));

        activity.startTimeView.setText(start);
    }
}

/*
 * Parses the meeting details response with Gson and shows the first address and a formatted time
 * in MeetTimeAndAddressActivity. Failures are reported through the activity's toast helper.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.core.ApiClient;

class MeetTimeAddressLoadCallback implements ApiClient.ResponseCallback {
    final MeetTimeAndAddressActivity activity;

    MeetTimeAddressLoadCallback(MeetTimeAndAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        activity.toastHelper.showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String response) {
        ApplyInfoEntity info = new com.google.gson.Gson().fromJson(response, ApplyInfoEntity.class);
        activity.addressView.setText(info.DATA.ADDRESS1);
        // A missing DAYS falls back to 0.0 before formatting, whereas MeetInfoCallback parses it
        // without a null check.
        Double days = 0.0;
        if (info.DATA.DAYS != null) days = Double.valueOf(info.DATA.DAYS);
        activity.timeView.setText(activity.formatTime(info.DATA.TIME, days));
    }
}

/*
 * Fills StudentMeetThreeActivity's address and time views from the applying-info response. Gson
 * parses the JSON into ApplyInfoEntity, and its DATA is stored on the activity as applyInfo. The
 * first address and time are always shown, and the second and third are hidden when missing. The
 * activity's formatTimeRange turns each time into range text using the parsed DAYS value.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class MeetInfoCallback implements ApiClient.ResponseCallback {
    final StudentMeetThreeActivity activity;

    MeetInfoCallback(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        new ToastUtil().showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String response) {
        ApplyInfoEntity entity = new com.google.gson.Gson().fromJson(response, ApplyInfoEntity.class);
        activity.applyInfo = entity.DATA;
        // DAYS arrives as a string, so a null or non-numeric value throws here before any view is
        // filled.
        double days = Double.valueOf(activity.applyInfo.DAYS);
        activity.address1View.setText(activity.applyInfo.ADDRESS1);
        activity.address1View.setSelected(true);
        // Null and empty both count as absent, so a slot holding "" is hidden rather than shown
        // blank.
        if (activity.applyInfo.ADDRESS2 == null || activity.applyInfo.ADDRESS2.isEmpty())
            activity.address2View.setVisibility(View.GONE);
        else activity.address2View.setText(activity.applyInfo.ADDRESS2);
        if (activity.applyInfo.ADDRESS3 == null || activity.applyInfo.ADDRESS3.isEmpty())
            activity.address3View.setVisibility(View.GONE);
        else activity.address3View.setText(activity.applyInfo.ADDRESS3);
        activity.time1View.setText(activity.formatTimeRange(activity.applyInfo.TIME1, days));
        activity.time1View.setSelected(true);
        if (activity.applyInfo.TIME2 == null || activity.applyInfo.TIME2.isEmpty())
            activity.time2View.setVisibility(View.GONE);
        else
            activity.time2View.setText(activity.formatTimeRange(activity.applyInfo.TIME2, days));
        if (activity.applyInfo.TIME3 == null || activity.applyInfo.TIME3.isEmpty())
            activity.time3View.setVisibility(View.GONE);
        else
            activity.time3View.setText(activity.formatTimeRange(activity.applyInfo.TIME3, days));
    }
}

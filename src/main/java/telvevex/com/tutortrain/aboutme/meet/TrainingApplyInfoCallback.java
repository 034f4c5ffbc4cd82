/*
 * Fills TutorTrainingTwoActivity's form from a server reply. Gson parses the reply, and its DATA
 * is kept on the activity as applyInfo. The address, question, self-introduction, first time, day
 * limit and a title containing that limit are shown. Up to three times are offered: time 1 is
 * filled and marked selected, and times 2 and 3 are hidden when absent. A failure shows the
 * message as a toast.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.view.View;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class TrainingApplyInfoCallback implements ApiClient.ResponseCallback {

    final TutorTrainingTwoActivity activity;

    TrainingApplyInfoCallback(TutorTrainingTwoActivity activity) {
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

        activity.addressText.setText(activity.applyInfo.ADDRESS);
        activity.problemText.setText(activity.applyInfo.QUESTION);
        activity.introduceText.setText(activity.applyInfo.SELF_INTRODUCTION);

        activity.time1Text.setText(activity.formatTime(activity.applyInfo.TIME1));
        activity.daysText.setText(activity.applyInfo.MAXIMUM_DAYS);
        // With a MAXIMUM_DAYS of "5", the title reads "选择内训天数(最长不能超过5天)".
        activity.titleDayText.setText(String.format("选择内训天数(最长不能超过%s天)", activity.applyInfo.MAXIMUM_DAYS));
        activity.time1Text.setSelected(true);

        // A null or empty TIME2 hides its view with GONE, so the view takes no layout space.
        if (activity.applyInfo.TIME2 == null || activity.applyInfo.TIME2.isEmpty())
            activity.time2Text.setVisibility(View.GONE);
        else
            activity.time2Text.setText(activity.formatTime(activity.applyInfo.TIME2));

        if (activity.applyInfo.TIME3 == null || activity.applyInfo.TIME3.isEmpty())
            activity.time3Text.setVisibility(View.GONE);
        else
            activity.time3Text.setText(activity.formatTime(activity.applyInfo.TIME3));
    }
}

/*
 * Loads the self-introduction and question into ProblemAndIntroActivity. Gson parses the response
 * into ApplyInfoEntity and its DATA fields are set on the two text views, while failures are shown
 * through the activity's toast helper.
 */
package telvevex.com.tutortrain.aboutme.meet;

import telvevex.com.tutortrain.aboutme.meet.Entity.ApplyInfoEntity;
import telvevex.com.tutortrain.core.ApiClient;

class ProblemIntroLoadCallback implements ApiClient.ResponseCallback {
    final ProblemAndIntroActivity activity;

    ProblemIntroLoadCallback(ProblemAndIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String errmsg) {
        activity.toastHelper.showToast(activity, 0, errmsg);
    }

    @Override
    public void onSuccess(String response) {
        ApplyInfoEntity info = new com.google.gson.Gson().fromJson(response, ApplyInfoEntity.class);
        activity.introView.setText(info.DATA.SELF_INTRODUCTION);
        activity.problemView.setText(info.DATA.QUESTION);
    }
}

/*
 * Handles the personal-data response for the account-state screen. On success Gson parses it into
 * PersonalDataEntity and the USERNAME goes into the phone number view. On failure the server
 * message is shown as a short toast.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.entity.PersonalDataEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class AccountStateUsernameCallback implements ApiClient.ResponseCallback {

    final AccountStateActivity activity;

    AccountStateUsernameCallback(AccountStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        PersonalDataEntity entity = gson.fromJson(result, PersonalDataEntity.class);
        PersonalDataEntity.DATAEntity data = entity.DATA;
        // A missing DATA object or USERNAME leaves the view's current text unchanged.
        if (data != null && data.USERNAME != null) {
            activity.phoneNumberView.setText(data.USERNAME);
        }
    }
}

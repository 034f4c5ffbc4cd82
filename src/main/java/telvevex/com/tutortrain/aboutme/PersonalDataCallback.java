/*
 * Loads the personal-data screen from a server response. Gson parses the response, and DATA is
 * stored on the activity. If asked, the avatar and nickname are also copied into the application's
 * user info. The avatar thumbnail load is then started, with its result written by
 * AvatarLoadCallback through this object. Finally the name, company, job and introduction views
 * are filled.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.entity.PersonalDataEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

class PersonalDataCallback implements ApiClient.ResponseCallback {

    final PersonalDataActivity activity;
    /**
     * When true, a successful load also refreshes the user info held by the application so it
     * matches the server.
     */
    final boolean updateUserInfo;

    PersonalDataCallback(PersonalDataActivity activity, boolean updateUserInfo) {
        this.activity = activity;
        this.updateUserInfo = updateUserInfo;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        PersonalDataEntity entity = gson.fromJson(result, PersonalDataEntity.class);
        // Assigned even when null, so a response without DATA clears earlier data and leaves every
        // view untouched.
        activity.personalData = entity.DATA;
        if (activity.personalData != null) {
            if (updateUserInfo) {
                UserInfoEntity userInfo = activity.app.getUserInfo();
                userInfo.AVA = activity.personalData.AVATAR;
                userInfo.AVATAR_THUMBNAIL = activity.personalData.AVATAR_THUMBNAIL;
                userInfo.NICKNAME = activity.personalData.NICKNAME;
                activity.app.setUserInfo(userInfo);
            }
            // The thumbnail path is appended to baseUrl.
            activity.apiClient.getImageLoader().get(activity.apiClient.baseUrl +
                    activity.personalData.AVATAR_THUMBNAIL, new AvatarLoadCallback(this));
            // These reads go through entity.DATA, which is the same object just stored in
            // personalData.
            activity.nameView.setText(entity.DATA.NICKNAME);
            activity.companyView.setText(entity.DATA.COMPANY_NAME);
            activity.jobView.setText(entity.DATA.POST);
            activity.introView.setText(entity.DATA.COMPANY_INTRODUCTION);
        }
    }
}

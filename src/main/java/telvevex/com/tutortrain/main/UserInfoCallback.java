/*
 * Handles the user-info response requested by LaunchActivity.loadUserInfo and writes the result
 * back into the activity's userInfo and the application.
 */
package telvevex.com.tutortrain.main;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;

import io.rong.imlib.RongIMClient;

import telvevex.com.tutortrain.aboutme.entity.PersonalDataEntity;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

class UserInfoCallback implements ApiClient.ResponseCallback {
	final LaunchActivity activity;

	@Override
	public void onFailure(int errorCode, String message) {

	}

	@Override
	public void onSuccess(String json) {
		Log.e("---------", json);
		Gson gson = new Gson();
		PersonalDataEntity response = gson.fromJson(json, PersonalDataEntity.class);
		PersonalDataEntity.DATAEntity data = response.DATA;
		// A response without DATA is treated as logged out: the cached user is replaced by an
		// empty entity, RongIM logs out and push is unregistered.
		if (data == null) {
			activity.userInfo = new UserInfoEntity();
			activity.app.setUserInfo(activity.userInfo);
			RongIMClient.getInstance().logout();
			XGPushManager.unregisterPush(activity.getApplicationContext());
		} else {
			// Fields are copied onto the existing userInfo object, so fields not set here, such as
			// USER_ID and RONGYUN_TOKEN, keep their cached values.
			activity.userInfo.AVA = data.AVATAR;
			activity.userInfo.AVATAR_THUMBNAIL = data.AVATAR_THUMBNAIL;
			activity.userInfo.NICKNAME = data.NICKNAME;
			activity.userInfo.TYPE = data.TYPE;
			activity.userInfo.ALIPAY = data.ALIPAY;
			// TEACHER_STATUS is overwritten only by a non-empty status, so a missing TEACHER or
			// blank STATUS keeps the cached value.
			if (data.TEACHER != null
					&& data.TEACHER.STATUS != null
					&& !data.TEACHER.STATUS.isEmpty()) {
				activity.userInfo.TEACHER_STATUS = data.TEACHER.STATUS;
			}
			activity.app.setUserInfo(activity.userInfo);
		}
	}

	UserInfoCallback(LaunchActivity activity) {
		this.activity = activity;
	}
}

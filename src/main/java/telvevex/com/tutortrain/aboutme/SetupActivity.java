/*
 * Settings screen whose only action besides going back is logout. Logout resets the application's
 * stored user, signs out of the RongIM client and unregisters XG push before returning RESULT_OK.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.view.View;

import com.tencent.android.tpush.XGPushManager;

import io.rong.imlib.RongIMClient;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 设置页面：退出登录
 */
public class SetupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
    }

    /**
     * Back sets no result, so the caller gets the default RESULT_CANCELED and keeps its current
     * state.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Clears the stored user, tells the listeners that userID is now empty, leaves RongIM and XG
     * push, and returns RESULT_OK so the Me tab shows the not-logged-in header.
     */
    public void logout(View view) {
        MyApplication app = (MyApplication) getApplication();
        // The stored user and the userID value are both reset, so anything reading either one sees
        // a logged-out user.
        app.setUserInfo(new UserInfoEntity());
        app.putValue("userID", "");
        RongIMClient.getInstance().logout();
        XGPushManager.unregisterPush(getApplicationContext());
        // setResult comes before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}

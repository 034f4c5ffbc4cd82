/*
 * Shows the signed-in user's profile: avatar, name, company, job and intro. onCreate binds the
 * views, keeps the application object, and requests the profile for USER_ID, with the reply
 * handled by PersonalDataCallback. editInfo opens PersonalDataEditActivity with personalData. A
 * RESULT_OK return with code 3001 reloads the profile with forceRefresh set to true.
 */
package telvevex.com.tutortrain.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.PersonalDataEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

public class PersonalDataActivity extends BaseActivity {

    /**
     * Passed to the edit screen as the "dataEntity" extra.
     */
    PersonalDataEntity.DATAEntity personalData;
    ImageView avatarView;
    TextView nameView;
    TextView companyView;
    TextView jobView;
    TextView introView;
    MyApplication app;

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        companyView = (TextView) findViewById(R.id.company);
        jobView = (TextView) findViewById(R.id.job);
        introView = (TextView) findViewById(R.id.intro);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        bindViews();
        // app must be set before loadUserInfo, which reads the user id through it.
        initApp();
        // The first load uses false; only a return from a successful edit uses true.
        loadUserInfo(false);
    }

    private void loadUserInfo(boolean forceRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("USER_ID", app.getUserInfo().USER_ID);
        // The callback receives this activity and the forceRefresh flag.
        PersonalDataCallback callback = new PersonalDataCallback(this, forceRefresh);
        apiClient.get(getString(R.string.url_user_info), params, callback, pageName);
    }

    private void initApp() {
        app = (MyApplication) getApplication();
    }

    public void back(View view) {
        finish();
    }

    public void editInfo(View view) {
        Intent intent = new Intent(getApplication(), PersonalDataEditActivity.class);
        intent.putExtra("dataEntity", personalData);
        // The result comes back in onActivityResult under 3001.
        startActivityForResult(intent, 3001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits trigger no reload, and super is reached only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3001:
                loadUserInfo(true);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

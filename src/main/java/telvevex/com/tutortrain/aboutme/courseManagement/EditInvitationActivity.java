/*
 * Edits the user's invitation offer passed in the "invitationInfo" extra. loadInvitation fills the
 * status, introduction and price, and records whether the offer is enabled. confirm saves a new
 * introduction and price, and pause either asks to pause an enabled offer or re-enables a disabled
 * one. Each request identifies the offer only by SELF_USER_ID. statusView, stopView and enabled
 * are package-visible for the callbacks that handle the replies.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;

public class EditInvitationActivity extends BaseActivity {

    private MyApplication app;
    TextView statusView;
    TextView stopView;
    private EditText introduceInput;
    private EditText priceInput;
    /**
     * Starts false, so a missing invitation or ENABLE value makes pause re-enable rather than ask
     * to pause.
     */
    boolean enabled;

    private void loadInvitation() {
        app = (MyApplication) getApplication();
        CourseManageEntity.DATAEntity.DATINGEntity invitation =
                (CourseManageEntity.DATAEntity.DATINGEntity)
                        getIntent().getSerializableExtra("invitationInfo");
        // With no invitation or no ENABLE value, the views keep their layout texts and the inputs
        // stay empty.
        if (invitation != null) {
            if (invitation.ENABLE != null) {
                // Only the string "1" counts as enabled; any other value shows the closed state.
                if (invitation.ENABLE.equals("1")) {
                    statusView.setText("开启中");
                    enabled = true;
                } else {
                    statusView.setText("已关闭");
                    stopView.setText("开启邀约");
                    enabled = false;
                }
                introduceInput.setText(invitation.INTRODUCTION);
                // Price shown with two decimals, so "80" becomes 80.00.
                priceInput.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f",Double.valueOf(invitation.PRICE)));
            }
        }
    }

    private void initViews() {
        statusView = findViewById(R.id.status);
        stopView = findViewById(R.id.stop);
        introduceInput = findViewById(R.id.introduce);
        priceInput = findViewById(R.id.price);
    }

    /**
     * Package-visible, unlike requestEnableInvitation, so callbacks in this package can call it;
     * PauseInvitationCallback handles the reply.
     */
    final void requestDisableInvitation() {
        Map<String, String> params = new HashMap<>();
        params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        PauseInvitationCallback callback = new PauseInvitationCallback(this);
        apiClient.request(getString(R.string.url_invitation_off),
                params, callback, pageName);
    }

    private void requestEnableInvitation() {
        Map<String, String> params = new HashMap<>();
        params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        StartInvitationCallback callback = new StartInvitationCallback(this);
        apiClient.request(getString(R.string.url_invitation_on),
                params, callback, pageName);
    }

    public void back(View view) {
        finish();
    }

    /**
     * For the price only emptiness is checked, and its text is sent as typed; the trimmed
     * introduction needs at least 100 characters. Both go under the same TRAINING_ keys the
     * training screen uses.
     */
    public void confirm(View view) {
        String price = priceInput.getText().toString().trim();
        String intro = introduceInput.getText().toString().trim();
        if (price.isEmpty()) {
            Toast.makeText(getApplication(), "邀约价格必填！", Toast.LENGTH_SHORT).show();
        } else if (intro.length() < 100) {
            Toast.makeText(getApplication(), "邀约简介大于100个字必填！", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("SELF_USER_ID", app.getUserInfo().USER_ID);
            params.put("TRAINING_INTRODUCTION", intro);
            params.put("TRAINING_PRICE", price);
            SaveInvitationCallback callback = new SaveInvitationCallback(this);
            apiClient.request(getString(R.string.url_invitation_edit),
                    params, callback, pageName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_invitation);
        initViews();
        loadInvitation();
    }

    /**
     * Pausing goes through a confirm dialog, while re-enabling sends its request at once.
     */
    public void pause(View view) {
        if (enabled) {
            DialogUtil.showChooseDialog(this, "暂停邀约",
                    "暂停邀约后所有学员不能再次购买邀约",
                    new InvitationConfirmCallback(this)
            ).show();
        } else {
            requestEnableInvitation();
        }
    }

}

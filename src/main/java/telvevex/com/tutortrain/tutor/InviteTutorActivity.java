/*
 * Collects a question and a self-introduction for inviting a tutor, then posts them with the
 * tutor's and user's IDs to the tutor-apply URL, with the reply handled by InviteTutorCallback.
 * The loading dialog is created once in onCreate, shown on submit, and dismissed in onDestroy if
 * it is still showing.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class InviteTutorActivity extends BaseActivity {

    private TutorEntity tutor;
    private EditText issueInput, introInput;
    private MyApplication application;
    Dialog loadingDialog;

    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_tutor_two);
        issueInput = (EditText) findViewById(R.id.issue);
        introInput = (EditText) findViewById(R.id.intro);
        // Read from the same "tutorEntity" key that DetailActivity puts.
        tutor = (TutorEntity) getIntent().getSerializableExtra("tutorEntity");
        application = (MyApplication) getApplication();
        loadingDialog = ApiClient.createLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity window when the screen
        // closes mid-request.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroy();
    }

    public void submit(View v){
        String issue = issueInput.getText().toString().trim();
        String intro = introInput.getText().toString().trim();

        // Both fields are counted after trimming and need at least 30 characters. The question is
        // checked first, so only one toast shows per press.
        if (issue.length() < 30){
            new ToastUtil().showToast(this, 0, "问题的字数不够！");
            return;
        } else if (intro.length() < 30){
            new ToastUtil().showToast(this, 0, "自己简介字数不够！");
            return;
        }

        loadingDialog.show();
        JSONObject obj = new JSONObject();

        try {
            // The fixed "DT" value goes in both APPLY_TYPE and ADDRESS.
            obj.put("APPLY_TYPE", "DT");
            obj.put("TEACHER_USER_ID", tutor.getUserID());
            // Reads the user ID from the application cache at submit time.
            obj.put("SELF_USER_ID", application.getUserInfo().USER_ID);
            obj.put("QUESTION", issue);
            obj.put("SELF_INTRODUCTION", intro);
            obj.put("ADDRESS", "DT");
        } catch (JSONException e) {
            // Hides the dialog, but the request below is still sent with whatever fields were put
            // before the exception.
            loadingDialog.dismiss();
            e.printStackTrace();
        }

        InviteTutorCallback callback = new InviteTutorCallback(this);
        apiClient.requestJson(getString(R.string.url_tutor_apply), obj, callback, pageName);
    }


}

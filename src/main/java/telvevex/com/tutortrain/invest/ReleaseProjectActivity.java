/*
 * Form for publishing a new project. The name, target amount, minimum amount, target people and
 * share are typed in directly. The introduction and team-advantage texts are edited in
 * ReleaseProjectEditActivity and come back through onActivityResult. verifyInput reads every field
 * into the private members and throws DataVerification after a toast at the first bad value.
 * submitProject sends those same members as JSON while a loading dialog shows, so it depends on a
 * verifyInput call that returned without throwing.
 */
package telvevex.com.tutortrain.invest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.util.DecimalInputFilter;

/**
 * 发布项目Activity
 */
public class ReleaseProjectActivity extends BaseActivity {

    /**
     * Request codes for the two text editors; they equal the type values that
     * ReleaseProjectEditActivity switches on to choose its title and hint.
     */
    final int requestAbout = 1001;
    final int requestAdvantage = 1002;
    Dialog loadingDialog;
    private EditText nameEdit;
    private EditText targetEdit;
    private EditText minimumEdit;
    private EditText peopleEdit;
    private EditText shareEdit;
    private TextView aboutText;
    private TextView advantageText;
    /**
     * Filled by verifyInput and sent by submitProject; they hold the last values read, not the
     * live contents of the fields.
     */
    private String projectName;
    private double goalAmount;
    private double minimumAmount;
    private double transferStock;
    private String introduction;
    /**
     * Kept and sent as text; verifyInput checks that it is non-empty and parses above zero.
     */
    private String peopleNum;
    private String teamAdvantage;


    /**
     * Unchecked exception with no message, thrown to stop verifyInput once a toast has told the
     * user what is wrong.
     */
    public class DataVerification extends RuntimeException {

        private static final long serialVersionUID = 5899668023340204330L;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_project);
        // Created once here; submitProject shows it and onDestroy dismisses it.
        loadingDialog = ApiClient.createLoadingDialog(this);
        initViews();
    }

    private void initViews() {
        TextView releaseButton = (TextView) findViewById(R.id.release);
        nameEdit = (EditText) findViewById(R.id.project_name);
        targetEdit = (EditText) findViewById(R.id.project_target);
        minimumEdit = (EditText) findViewById(R.id.project_minimum);
        peopleEdit = (EditText) findViewById(R.id.project_number_of_people);
        shareEdit = (EditText) findViewById(R.id.project_share);
        aboutText = (TextView) findViewById(R.id.about);
        advantageText = (TextView) findViewById(R.id.advantage);
        LinearLayout about = (LinearLayout) findViewById(R.id.layout_about);
        LinearLayout advantage = (LinearLayout) findViewById(R.id.layout_advantage);
        minimumEdit.setFilters(new InputFilter[]{new DecimalInputFilter(5, 2)});
        targetEdit.setFilters(new InputFilter[]{new DecimalInputFilter(5, 2)});
        shareEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2, 2)});

        if (releaseButton != null)
            releaseButton.setOnClickListener(new ReleaseSubmitClickListener(this));
        // One listener instance serves both text rows.
        ReleaseEditClickListener clickListener = new ReleaseEditClickListener(this);
        if (about != null)
            about.setOnClickListener(clickListener);
        if (advantage != null)
            advantage.setOnClickListener(clickListener);
    }

    /**
     * Checks run in a fixed order and the first failure wins: parse target, minimum and share;
     * then require the introduction and the advantage, a minimum not above the target, a people
     * count, a count above zero, a name, and amounts above zero. Example: target 100 and minimum
     * 200 pass parsing, and with both texts filled the minimum > target check fires. Target 0 with
     * minimum 0 passes that check and fails at goalAmount <= 0.
     */
    final void verifyInput() throws RuntimeException {
        // A single instance is made up front and thrown from whichever check fails.
        DataVerification dv = new DataVerification();
        projectName = nameEdit.getText().toString().trim();
        try {
            // An empty or non-numeric field makes Double.valueOf throw, and that is reported as a
            // missing field.
            goalAmount = Double.valueOf(targetEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "融资目标必填！！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        try {
            minimumAmount = Double.valueOf(minimumEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "最低投资额必填！！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        try {
            transferStock = Double.valueOf(shareEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "出让股份必填！！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        // The members are overwritten as each field is read, so a call that fails later can still
        // leave some of them updated.
        peopleNum = peopleEdit.getText().toString().trim();
        introduction = aboutText.getText().toString().trim();
        teamAdvantage = advantageText.getText().toString().trim();
        if (introduction.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请填写项目介绍！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (teamAdvantage.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请填写团队优势介绍！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (minimumAmount > goalAmount) {
            Toast.makeText(getApplicationContext(), "最低投资额不能大于融资目标！", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (peopleNum.length() == 0) {
            Toast.makeText(getApplicationContext(), "目标人数必填", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        // Reached only with a non-empty count; zero or a negative count is rejected here.
        if (Integer.parseInt(peopleNum) <= 0) {
            Toast.makeText(getApplicationContext(), "目标人数不能为零", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (projectName.length() == 0) {
            Toast.makeText(getApplicationContext(), "项目名称必须填写", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (goalAmount <= 0) {
            Toast.makeText(getApplicationContext(), "融资目标不能为0", Toast.LENGTH_SHORT).show();
            throw dv;
        }
        if (minimumAmount <= 0) {
            Toast.makeText(getApplicationContext(), "最低投资额不能为0", Toast.LENGTH_SHORT).show();
            throw dv;
        }
    }

    /**
     * USER_ID is read from the application at send time; every other value is the one stored by
     * the last verifyInput.
     */
    protected void submitProject() {
        String userId = ((MyApplication) getApplication()).getUserInfo().USER_ID;

        JSONObject params = new JSONObject();
        try {
            params.put("USER_ID", userId);
            params.put("NAME", projectName);
            params.put("GOAL_AMOUNT", goalAmount);
            params.put("MINIMUM_AMOUNT", minimumAmount);
            params.put("INTRODUCTION", introduction);
            params.put("TEAM_ADVANTAGE", teamAdvantage);
            // The people count goes as a string, while the amounts and the share go as numbers.
            params.put("GOAL_PEOPLE_NUM", peopleNum);
            params.put("TRANSFER_STOCK", transferStock);
            params.put("LOGO", "LOGO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request is sent; onDestroy dismisses it if it is still up when the
        // activity goes away.
        loadingDialog.show();
        ReleaseProjectCallback callback = new ReleaseProjectCallback(this);
        apiClient.requestJson(getString(R.string.url_roadshow_project_release), params, callback, pageName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave both text views as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestAbout:
                    aboutText.setText(data.getStringExtra("editResult"));
                    // The returned text is drawn in #333333 and given focus.
                    aboutText.setTextColor(Color.parseColor("#333333"));
                    aboutText.setFocusable(true);
                    aboutText.setFocusableInTouchMode(true);
                    aboutText.requestFocus();
                    break;
                case requestAdvantage:
                    advantageText.setText(data.getStringExtra("editResult"));
                    advantageText.setFocusable(true);
                    advantageText.setFocusableInTouchMode(true);
                    advantageText.setTextColor(Color.parseColor("#333333"));
                    advantageText.requestFocus();
                    break;
            }
        }
        // The superclass is called for every result, whether it was handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }
}

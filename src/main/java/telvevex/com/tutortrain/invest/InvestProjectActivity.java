/*
 * Shows one road-show project and lets the user support it or invest in it. onCreate reads the
 * project id, support flag and nickname from the launching intent, then sends two requests: one
 * for project details and one for the investor list. The callbacks are given this activity, so the
 * package-visible view fields are there for them to fill. Support and invest both require a
 * non-empty USER_ID and open the login screen otherwise. Every request is tagged with pageName.
 */
package telvevex.com.tutortrain.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 路演项目Activity
 */
public class InvestProjectActivity extends BaseActivity {

    ImageView avatar;
    LinearLayout investorLayout;
    TextView about;
    TextView advantage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_project);
        initViews();
        // project_id is sent as THEME_ID in all four requests here; support defaults to 0 when the
        // extra is absent.
        projectId = getIntent().getStringExtra("project_id");
        support = getIntent().getIntExtra("support", 0);
        String nickname = getIntent().getStringExtra("nickname");
        // The name comes straight from the intent and is shown before any request returns.
        nameText.setText(nickname);
        // The two loads are independent, so their callbacks may arrive in either order.
        loadProjectInfo();
        loadInvestors();

    }

    private void initViews() {
        avatar = (ImageView) findViewById(R.id.avater);
        nameText = (TextView) findViewById(R.id.name);
        job = (TextView) findViewById(R.id.job);
        projectName = (TextView) findViewById(R.id.project_name);
        target = (TextView) findViewById(R.id.target);
        minLimit = (TextView) findViewById(R.id.min_limit);
        targetNumber = (TextView) findViewById(R.id.target_number);
        sellShares = (TextView) findViewById(R.id.sell_shares);
        about = (TextView) findViewById(R.id.about);
        advantage = (TextView) findViewById(R.id.advantage);
        investorLayout = (LinearLayout)findViewById(R.id.investor);
        Button supportButton = (Button) findViewById(R.id.button_support);
        Button investButton = (Button) findViewById(R.id.button_invest);
        inflater = LayoutInflater.from(this);
        // Stored here, but support and invest both read the user again before they use it.
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        // The null checks let the layout leave out either button, which then leaves that action
        // unwired.
        if (supportButton != null)
            supportButton.setOnClickListener(new InvestProjectSupportClickListener(this));
        if (investButton != null)
            investButton.setOnClickListener(new InvestProjectInvestClickListener(this));
    }

    private void loadProjectInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("THEME_ID", projectId);
        InvestProjectDetailCallback callback = new InvestProjectDetailCallback(this);
        // Sends its params as a Map through request, while support and invest send a JSONObject
        // through requestJson.
        apiClient.request(getString(R.string.url_roadshow_project_info), params, callback, pageName);
    }

    public void onClick(View v) {
        finish();
    }

    private String projectId;
    /**
     * 1 means the user has already supported this project, and support() then only shows a toast.
     */
    int support;
    private UserInfoEntity userInfo;
    private TextView nameText;
    TextView job;
    TextView projectName;
    TextView target;
    TextView minLimit;
    TextView targetNumber;
    TextView sellShares;
    /**
     * Holds the current selection dialog so the cancel and confirm listeners, which receive this
     * activity, can reach it.
     */
    AlertDialog dialog;
    LayoutInflater inflater;

    /**
     * Requests the investors of projectId; it is not private, so other classes in this package may
     * call it to reload the list.
     */
    final void loadInvestors(){
        Map<String, String> params = new HashMap<>();
        params.put("THEME_ID", projectId);
        InvestorListCallback callback = new InvestorListCallback(this);
        apiClient.request(getString(R.string.url_roadshow_project_invester), params, callback, pageName);
    }

    /**
     * Three outcomes: an empty user id opens login, support == 1 shows the already-supported
     * toast, and anything else sends a support request.
     */
    final void support() {
        // Re-read, since a login started from this screen replaces the stored user.
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        // An empty USER_ID is how this class detects a logged-out user; login is started without
        // waiting for a result.
        if (userInfo.USER_ID.isEmpty()) {
            startActivity(new Intent(getApplication(), LoginActivity.class));
        } else if (support == 1)
            Toast.makeText(getApplication(), "您已经支持过此项目", Toast.LENGTH_SHORT).show();
        else {
            JSONObject params = new JSONObject();
            try {
                params.put("THEME_ID", projectId);
                params.put("USER_ID", userInfo.USER_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            InvestSupportCallback callback = new InvestSupportCallback(this);
            apiClient.requestJson(getString(R.string.url_roadshow_project_support), params, callback, pageName);
        }
    }

    /**
     * Uses the same login check as support, but has no already-done test; the request goes to the
     * invest URL and is handled by InvestRefreshCallback.
     */
    final void invest() {
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        if (userInfo.USER_ID.isEmpty())
            startActivity(new Intent(getApplication(), LoginActivity.class));
        else {
            JSONObject params = new JSONObject();
            try {
                params.put("THEME_ID", projectId);
                params.put("USER_ID", userInfo.USER_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            InvestRefreshCallback callback = new InvestRefreshCallback(this);
            apiClient.requestJson(getString(R.string.url_roadshow_project_invest), params, callback, pageName);
        }
    }

    /**
     * Builds the dialog from its own layout on every call and keeps it in dialog, replacing any
     * earlier one.
     */
    final void showSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_single_selection, null);
        dialogContentView.findViewById(R.id.cancel).setOnClickListener(new InvestProjectCancelClickListener(this));
        dialogContentView.findViewById(R.id.confirm).setOnClickListener(new InvestProjectConfirmClickListener(this));
        builder.setView(dialogContentView);
        dialog = builder.create();
        dialog.show();
    }

}

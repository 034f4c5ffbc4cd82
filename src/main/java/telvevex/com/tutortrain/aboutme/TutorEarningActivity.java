/*
 * Earnings screen: onCreate binds the balance and history views and requests the current user's
 * balance from url_my_balance, passing this activity to TutorEarningCallback for the reply.
 * applyFor opens CashWithdrawalActivity with the balance, and a RESULT_OK reply to that request
 * closes this screen. incomeDetails opens EarningDetailActivity.
 */
package telvevex.com.tutortrain.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;

/**
 * 收入
 */
public class TutorEarningActivity extends BaseActivity {
    
    /**
     * Stays 0.0 until something sets it, so a withdrawal opened before the balance arrives gets
     * 0.0.
     */
    double balance;
    TextView balanceView;
    TextView historyView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_earning);
        bindViews();
        loadBalance();
    }

    private void loadBalance() {
        MyApplication app = (MyApplication) getApplication();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("USER_ID", app.getUserInfo().USER_ID);
        TutorEarningCallback earningCallback = new TutorEarningCallback(this);
        apiClient.request(getString(R.string.url_my_balance), paramsMap, earningCallback, pageName);
    }

    private void bindViews() {
        balanceView = (TextView) findViewById(R.id.balance);
        historyView = (TextView) findViewById(R.id.history);
    }

    public void back(View view) {
        finish();
    }

    public void applyFor(View view) {
        Intent intent = new Intent(getApplication(), CashWithdrawalActivity.class);
        // Sent as a double extra under the key balance.
        intent.putExtra("balance", balance);
        startActivityForResult(intent, 1001);
    }

    public void incomeDetails(View view) {
        startActivity(new Intent(getApplication(), EarningDetailActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only the withdrawal request, code 1001, finishes this screen on RESULT_OK; super is
            // called for every result.
            if (requestCode == 1001) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

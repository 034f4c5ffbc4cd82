/*
 * Shows the problem and introduction text for an order. It loads them from the applying-info
 * endpoint by the intent's orderID and passes the response to ProblemIntroLoadCallback with this
 * activity. When the "tutor" char extra is 't', both section titles switch to the student wording;
 * otherwise the layout's titles stay. onStop cancels any pending toast.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;

public class ProblemAndIntroActivity extends BaseActivity {

    TextView problemView;
    TextView introView;

    ToastUtil toastHelper;



    private void loadApplyingInfo(String orderId) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("ORDER_ID", orderId);
        ProblemIntroLoadCallback callback = new ProblemIntroLoadCallback(this);
        apiClient.request(getString(R.string.url_applying_info), queryMap, callback, pageName);
    }

    public void back(View view) {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_introduce);

        problemView = (TextView) findViewById(R.id.problem);
        introView = (TextView) findViewById(R.id.introduce);

        TextView introTitle = (TextView) findViewById(R.id.title_intro);
        TextView problemTitle = (TextView) findViewById(R.id.title_problem);

        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderID");
        // The default 's' means a missing extra keeps the layout's own titles.
        if (intent.getCharExtra("tutor", 's') == 't') {
            introTitle.setText("学员介绍"); problemTitle.setText("学员问题");
        }
        loadApplyingInfo(orderId);

        toastHelper = new ToastUtil();
    }

    @Override protected void onStop() {
        if (toastHelper != null) toastHelper.cancelToast();
        super.onStop();
    }
}

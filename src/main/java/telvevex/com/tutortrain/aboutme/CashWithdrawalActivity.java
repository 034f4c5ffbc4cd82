/*
 * Shows the balance passed in the intent and the current user's Alipay account, and on accept
 * requests a withdrawal unless the balance is under 100.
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
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 提现页面
 */
public class CashWithdrawalActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_withdrawal);

		TextView moneyTextView = (TextView) findViewById(R.id.money);
		TextView accountTextView = (TextView) findViewById(R.id.account_apiPay);

		userInfo = ((MyApplication) getApplication()).getUserInfo();

		Intent intent = getIntent();
		// A missing "balance" extra reads as 0, which accept then rejects as under the minimum.
		balance = intent.getDoubleExtra("balance", 0);

		// Formats the double with "%s", so a balance of 150 shows as "150.0".
		moneyTextView.setText(String.format("%s", balance));
		accountTextView.setText(userInfo.ALIPAY);
	}

	private UserInfoEntity userInfo;
	private double balance;

	public void back(View view) {
		finish();
	}

	public void accept(View view) {
		// The check is strict: 99.99 is refused, exactly 100 is allowed.
		if (balance < 100) {
			DialogUtil.showSuggestDialog(this, "少于最小限额！", "提现金额最少要100元。").show();
			return;
		}

		// Only the user id is sent; the amount shown on screen is not part of the request.
		Map<String, String> params = new HashMap<>();
		params.put("USER_ID", userInfo.USER_ID);

		CashWithdrawalCallback callback = new CashWithdrawalCallback(this);

		apiClient.request(getString(R.string.url_widthdraw_alipay), params, callback, pageName);
	}
}

/*
 * Lists the logged-in user's earning items. onCreate binds views, then setupRecycler reads the
 * user, attaches an adapter over earningItems and at once requests the earning list with the
 * user's id; EarningDetailCallback handles the reply. The invitation, training and course text
 * views are package-visible and are not filled in this class.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.adapter.EarningDetailRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.EarningDetailEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 收入详情
 */
public class EarningDetailActivity extends BaseActivity {

	EarningDetailRecyclerAdapter earningAdapter;
	/**
	 * Passed to the adapter by reference, so this is the list the adapter displays.
	 */
	List<EarningDetailEntity.DATAEntity.ITEMSEntity> earningItems = new ArrayList<>();
	TextView invitationText;
	TextView trainingText;
	TextView courseText;
	private RecyclerView recyclerView;
	private UserInfoEntity userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earning_detail);

		// bindViews must come first because setupRecycler uses recyclerView.
		bindViews();
		setupRecycler();
	}

	private void setupRecycler() {
		// Read before loadEarnings, which needs USER_ID for its request.
		userInfo = ((MyApplication) getApplication()).getUserInfo();

		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);
		// The adapter is given the application, not this activity, as its context.
		earningAdapter = new EarningDetailRecyclerAdapter(getApplication(), earningItems);
		recyclerView.setAdapter(earningAdapter);

		loadEarnings();
	}

	private void loadEarnings() {
		Map<String, String> params = new HashMap<>();
		params.put("USER_ID", userInfo.USER_ID);

		EarningDetailCallback callback = new EarningDetailCallback(this);

		apiClient.request(getString(R.string.url_earning_list), params, callback, pageName);
	}

	private void bindViews() {
		invitationText = (TextView) findViewById(R.id.invitation);
		trainingText = (TextView) findViewById(R.id.training);
		courseText = (TextView) findViewById(R.id.course);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
	}

	public void back(View view) {
		finish();
	}
}

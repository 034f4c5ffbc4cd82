/*
 * Sets up a vertical list with dividers and default item animation, then requests city information
 * with an empty parameter map. The reply goes to a ChooseCityCallback bound to this activity.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DividerItemDecoration;

public class ChooseCityActivity extends BaseActivity {

	RecyclerView recyclerView;

	private void loadCityInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		ChooseCityCallback callback = new ChooseCityCallback(this);
		// apiClient and pageName are inherited from the base activity. The request carries this
		// page's name and no parameters.
		apiClient.request(getString(R.string.url_tutor_cityInfo), map, callback, pageName);
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
		// The request goes out last, once the list has its layout manager, animator and divider.
		loadCityInfo();
	}
}

/*
 * Two-list picker for a first-level and then a second-level industry, reusing the city picker
 * layout and replacing its title with the industry heading. The layout's province list holds
 * first-level industries and its city list second-level ones. onCreate builds both lists and
 * adapters before requesting first-level industries. loadSecondLevelIndustries is package-visible
 * so other classes in the package can fetch the sub-industries of a chosen first-level id. The
 * adapters share the oneLevelList and twoLevelList instances held here.
 */
package telvevex.com.tutortrain.aboutme;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeOneLevelAdapter;
import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeTwoLevelAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.common.BaseActivity;

public class ChooseIndustryAboutMeActivity extends BaseActivity {

	ChooseAboutMeTwoLevelAdapter twoLevelAdapter;
	ChooseAboutMeOneLevelAdapter oneLevelAdapter;
	/**
	 * These list instances are given to the adapters in initViews and must not be swapped for new
	 * ones.
	 */
	ArrayList<ChooseIndustryEntity.OneLevel> oneLevelList = new ArrayList<>();
	ArrayList<ChooseIndustryEntity.TwoLevel> twoLevelList = new ArrayList<>();
	private RecyclerView oneLevelRecyclerView;
	private RecyclerView twoLevelRecyclerView;
	private LinearLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choise_city_about_me);

		initViews();
		loadFirstLevelIndustries();
	}

	private void loadFirstLevelIndustries() {
		ChooseFirstIndustryCallback callback = new ChooseFirstIndustryCallback(this);
		HashMap<String, String> params = new HashMap<>();
		// An empty map is sent rather than null; the first-level query carries no filter.
		apiClient.request(getString(R.string.url_tutor_firstIndustries), params, callback, pageName);
	}


	final void loadSecondLevelIndustries(String industryId) {
		ChooseSecondIndustryCallback callback = new ChooseSecondIndustryCallback(this);
		Map<String, String> params = new HashMap<>();
		// Limits the second-level query to the chosen first-level id.
		params.put("FIRST_INDUSTRY_ID", industryId);

		apiClient.request(getString(R.string.url_tutor_secondIndustries), params, callback, pageName);
	}

	private void initViews() {
		// Ids come from the shared city layout: the left list shows first-level industries, the
		// right one second-level ones.
		oneLevelRecyclerView = (RecyclerView) findViewById(R.id.provinceRecyclerView);
		twoLevelRecyclerView = (RecyclerView) findViewById(R.id.cityRecyclerView);

		((TextView) findViewById(R.id.title)).setText("选择行业");

		// A new LinearLayoutManager per list, because one manager cannot serve two RecyclerViews.
		layoutManager = new LinearLayoutManager(this);
		oneLevelRecyclerView.setLayoutManager(layoutManager);
		layoutManager = new LinearLayoutManager(this);
		twoLevelRecyclerView.setLayoutManager(layoutManager);

		oneLevelRecyclerView.setHasFixedSize(true);
		twoLevelRecyclerView.setHasFixedSize(true);

		// Here the decoration goes on the first-level list; it only logs and does not change item
		// offsets.
		oneLevelRecyclerView.addItemDecoration(new IndustryItemDecoration());

		oneLevelAdapter = new ChooseAboutMeOneLevelAdapter(this, oneLevelList, new ChooseFirstIndustryListener(this));
		oneLevelRecyclerView.setAdapter(oneLevelAdapter);

		twoLevelAdapter = new ChooseAboutMeTwoLevelAdapter(this, twoLevelList, new ChooseSecondIndustryListener(this));
		twoLevelRecyclerView.setAdapter(twoLevelAdapter);
	}


	public void back(View view) {
		finish();
	}

	class IndustryItemDecoration extends RecyclerView.ItemDecoration {
		public IndustryItemDecoration() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			parent.getChildAdapterPosition(view);
			Log.i("-------", "outRect.bottom::" + outRect.bottom);
		}
	}

}

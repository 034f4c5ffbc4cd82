/*
 * Two-list picker for a province and then a city. onCreate sets up both RecyclerViews with their
 * adapters before asking the server for provinces, so the adapters exist before any reply. The
 * adapters are built over the cityList and provinceList fields themselves, so those same lists are
 * what they display. loadCities is package-visible so other classes in the package can request the
 * cities of a chosen province.
 */
package telvevex.com.tutortrain.aboutme;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeCityRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeProvinceRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;
import telvevex.com.tutortrain.common.BaseActivity;

public class ChooseCityAboutMeActivity extends BaseActivity {

	ChooseAboutMeCityRecyclerAdapter cityAdapter;
	ChooseAboutMeProvinceRecyclerAdapter provinceAdapter;
	/**
	 * Handed to the adapters by reference in initViews, so they must stay the same instances
	 * rather than be replaced.
	 */
	ArrayList<ChooseCityEntity.City> cityList = new ArrayList<>();
	ArrayList<ChooseCityEntity.Province> provinceList = new ArrayList<>();
	private RecyclerView provinceRecyclerView;
	private RecyclerView cityRecyclerView;
	private LinearLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choise_city_about_me);

		initViews();
		loadProvinces();
	}

	private void loadProvinces() {
		ChooseProvinceCallback callback = new ChooseProvinceCallback(this);
		// Provinces are fetched with null params, as this request carries no filter.
		apiClient.request(getString(R.string.url_query_provinces), null, callback, pageName);
	}


	/**
	 * Sends PROVINCE_ID so the query is limited to that province; ChooseCityListCallback handles
	 * the reply.
	 */
	final void loadCities(String provinceId) {
		ChooseCityListCallback callback = new ChooseCityListCallback(this);
		Map<String, String> params = new HashMap<>();
		params.put("PROVINCE_ID", provinceId);

		apiClient.request(getString(R.string.url_query_cities), params, callback, pageName);
	}

	private void initViews() {
		provinceRecyclerView = (RecyclerView) findViewById(R.id.provinceRecyclerView);
		cityRecyclerView = (RecyclerView) findViewById(R.id.cityRecyclerView);

		// Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
		// attached to only one RecyclerView; the field ends up holding the province list's
		// manager.
		layoutManager = new LinearLayoutManager(this);
		cityRecyclerView.setLayoutManager(layoutManager);
		layoutManager = new LinearLayoutManager(this);
		provinceRecyclerView.setLayoutManager(layoutManager);

		cityRecyclerView.setHasFixedSize(true);
		provinceRecyclerView.setHasFixedSize(true);

		// This decoration leaves the offsets as given and only logs the bottom value, so city item
		// spacing is unchanged.
		cityRecyclerView.addItemDecoration(new CityItemDecoration());

		cityAdapter = new ChooseAboutMeCityRecyclerAdapter(this, cityList, new ChooseAboutMeCityListener(this));
		cityRecyclerView.setAdapter(cityAdapter);

		provinceAdapter = new ChooseAboutMeProvinceRecyclerAdapter(this, provinceList, new ChooseAboutMeProvinceListener(this));
		provinceRecyclerView.setAdapter(provinceAdapter);
	}

	public void back(View view) {
		finish();
	}

	class CityItemDecoration extends RecyclerView.ItemDecoration {
		public CityItemDecoration() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			parent.getChildAdapterPosition(view);
			Log.i("-------", "outRect.bottom::" + outRect.bottom);
		}
	}
}

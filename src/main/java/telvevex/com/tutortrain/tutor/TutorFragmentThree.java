/*
 * Shows a carousel header above a list of tutors, with swipe-to-refresh and a city filter.
 * onResume sends two separate requests, loadCarousel for the header and loadList for the list, and
 * each is handled by its own callback class that receives this fragment. loadList pages through
 * the tutor-list endpoint, using lastRow as the paging value and reloadFromStart to restart from
 * the first row. onStop stops the adapter's carousel.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerThreeAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorCarousel;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

public class TutorFragmentThree extends Fragment
{
    SwipeRefreshLayout swipeRefresh;
    TutorRecyclerThreeAdapter adapter;
    List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> items;
    List<TutorCarousel.DATAEntity.ITEMEntity> carousels;
    String lastRow;
    private TextView cityText;
    ToastUtil toastUtil;
    boolean reloadFromStart = false;
    private String cityId = null;
    private String tag = "tutorFragment";
    /**
     * Reset to false each time loadList starts from the first row.
     */
    boolean hasMore = false;
    private ApiClient requestHelper;

    /**
     * 最新导师的头部
     */
    final void loadCarousel()
    {
        // The carousel endpoint is called with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        FragmentThreeCarouselCallback callback = new FragmentThreeCarouselCallback(this);
        requestHelper.request(getString(R.string.url_tutor_carousel), params, callback, tag);
    }

    /**
     * 导师列表
     */
    final void loadList()
    {
        FragmentThreeListCallback callback = new FragmentThreeListCallback(this);
        Map<String, String> tutorParams = new HashMap<>();
        // On a restart no LAST_ROW key is sent and both paging fields are reset; otherwise the
        // stored lastRow is sent.
        if (reloadFromStart)
        {
            lastRow = "";
            hasMore = false;
        }
        else
            tutorParams.put("LAST_ROW", lastRow);
        // null and empty both mean no CITY_ID filter.
        if (cityId != null && !cityId.isEmpty())
            tutorParams.put("CITY_ID", cityId);
        requestHelper.request(getString(R.string.url_tutor_list), tutorParams, callback, tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1002:
                {
                    // The chosen city replaces the filter and the label; only the list reloads
                    // from the first row, and the carousel is left as it is.
                    cityId = data.getStringExtra("cityID");
                    String cityName = data.getStringExtra("cityName");
                    cityText.setText(cityName);
                    reloadFromStart = true;
                    loadList();
                    break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The host activity must be MainActivity; every request here uses its apiClient under tag.
        requestHelper = ((MainActivity) getActivity()).apiClient;
        View rootView = inflater.inflate(R.layout.fragment_tutor_three, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        cityText = (TextView) rootView.findViewById(R.id.city);
        rootView.findViewById(R.id.layout_normal).setOnClickListener(new FragmentThreeSearchClickListener(this));
        toastUtil = new ToastUtil();
        items = new ArrayList<>();
        cityText.setOnClickListener(new FragmentThreeCityClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the items list created just above.
        adapter = new TutorRecyclerThreeAdapter(getActivity(), items, new FragmentThreeItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new FragmentThreeScrollListener(this));
        swipeRefresh.setOnRefreshListener(new FragmentThreeRefreshListener(this));
        return rootView;
    }

    @Override
    public void onResume()
    {
        // Both requests go out on every resume, and the list restarts from the first row.
        reloadFromStart = true;
        loadCarousel();
        loadList();
        super.onResume();
    }

    @Override
    public void onStop()
    {
        // Stops the header carousel while the fragment is not visible; the next onResume loads
        // fresh carousel data.
        adapter.stopCarousel();
        super.onStop();
    }
}

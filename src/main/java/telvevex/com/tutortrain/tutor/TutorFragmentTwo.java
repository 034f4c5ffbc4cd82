/*
 * Fetches carousel data and a paged tutor list, with an optional city filter, and each request is
 * handled by its own callback class that receives this fragment. Loading starts in onStart, not
 * onResume, so both requests are sent each time the fragment starts, with the list restarted from
 * the first row. onCreateView builds the adapter over a new items list, inflates a footer view and
 * keeps its text and progress views, and sets click listeners on the search area and the city
 * label. onStop stops the adapter's carousel.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public class TutorFragmentTwo extends Fragment
{
    TutorRecyclerThreeAdapter adapter;
    List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> items;
    List<TutorCarousel.DATAEntity.ITEMEntity> carousels;
    String lastRow;
    private TextView cityText;
    ToastUtil toastUtil;
    boolean reloadFromStart = false;
    private String cityId = null;
    private String tag = "tutorFragment";
    boolean hasMore = false;
    private ApiClient requestHelper;
    private Handler handler = new Handler();
    private TextView footerText;
    private View footerProgress;

    /**
     * 最新导师的头部
     */
    private void loadCarousel()
    {
        Map<String, String> params = new HashMap<>();
        FragmentTwoCarouselCallback callback = new FragmentTwoCarouselCallback(this);
        // The carousel endpoint is called with an empty parameter map.
        requestHelper.request(getString(R.string.url_tutor_carousel), params, callback, tag);
    }

    /**
     * 导师列表
     */
    private void loadList()
    {
        FragmentTwoListCallback callback = new FragmentTwoListCallback(this);
        Map<String, String> tutorParams = new HashMap<>();
        // On a restart no LAST_ROW key is sent and hasMore is cleared; otherwise the stored
        // lastRow is the paging value.
        if (reloadFromStart)
        {
            lastRow = "";
            hasMore = false;
        }
        else tutorParams.put("LAST_ROW", lastRow);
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
                    // The chosen city replaces the filter and the label, and only the list reloads
                    // from the first row.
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
        View rootView = inflater.inflate(R.layout.fragment_tutor_two, container, false);
        cityText = (TextView) rootView.findViewById(R.id.city);
        rootView.findViewById(R.id.layout_normal).setOnClickListener(new FragmentTwoSearchClickListener(this));
        toastUtil = new ToastUtil();
        items = new ArrayList<>();
        cityText.setOnClickListener(new FragmentTwoCityClickListener(this));
        adapter = new TutorRecyclerThreeAdapter(getActivity(), items, new FragmentTwoItemClickListener(this));
        // Inflated with no parent; only its text view and progress view are kept in fields.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgress = footerView.findViewById(R.id.footer_pb_view);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        // Every start restarts the list from the first row and fetches the carousel again.
        reloadFromStart = true;
        loadCarousel();
        loadList();
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // Stops the carousel while the fragment is stopped; onStart loads it again.
        adapter.stopCarousel();
        super.onStop();
    }
}

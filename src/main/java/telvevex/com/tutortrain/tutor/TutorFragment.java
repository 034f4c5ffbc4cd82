/*
 * Lists tutors in a pull-to-refresh, push-to-load-more list and lets the user narrow them by city,
 * by industry or by keyword. Every list load goes through loadTutors, which builds the query from
 * the filter fields (lastRow, cityId, secondIndustryId) and the reloadFromStart flag and sends it
 * with a TutorListCallback. City and industry choices arrive in onActivityResult under request
 * codes 1002 and 1004. The normal layout and the industry layout take turns being shown, and which
 * one is visible changes what the query contains. onCreateView builds all listeners and callbacks
 * with this fragment as their argument.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.common.util.ScreenUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.customView.SuperSwipeRefreshLayout;
import telvevex.com.tutortrain.main.MainActivity;
import telvevex.com.tutortrain.tutor.adapter.SimplerTextAdapter;
import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class TutorFragment extends Fragment
{
    private ApiClient requestHelper;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    TextView headerText;
    ImageView headerImage;
    ProgressBar headerProgress;
    ProgressBar footerProgress;
    ImageView footerImage;
    TextView footerText;
    TutorRecyclerAdapter adapter;
    ArrayList<TutorEntity> tutors;
    /**
     * Paging value sent as LAST_ROW; it is cleared to empty whenever a load starts from the first
     * row.
     */
    String lastRow;
    private TextView cityText;
    Dialog loadingDialog;
    EditText searchEdit;
    private ImageView categoryImage;
    private String cityName;
    private View industryLayout;
    private View normalLayout;
    SimplerTextAdapter industryAdapter;
    private TextView titleText;
    boolean browseMode = true;
    private String tag = "tutorFragment";
    /**
     * When true, the next loadTutors sends no LAST_ROW and clears lastRow. Each call to loadTutors
     * in this class sets it first.
     */
    boolean reloadFromStart = false;
    /**
     * null until a city is chosen; null and empty both mean no CITY_ID filter.
     */
    private String cityId = null;
    private String secondIndustryId = "";
    ArrayList<ChooseIndustryEntity.TwoLevel> industries = new ArrayList<>();

    final void showNormalLayout()
    {
        // The layout must be switched before the reload, because loadTutors sends
        // SECOND_INDUSTRY_ID only while the industry layout is visible; leaving it drops the
        // industry filter.
        normalLayout.setVisibility(View.VISIBLE);
        industryLayout.setVisibility(View.GONE);
        reloadFromStart = true;
        loadTutors(null);
    }

    /**
     * 加载导师列表
     */
    final void loadTutors(String keyword)
    {
        // loadingDialog is created in onCreateView, which the fragment lifecycle runs before
        // onResume, the first caller.
        loadingDialog.show();
        TutorListCallback callback = new TutorListCallback(this);
        Map<String, String> tutorParams = new HashMap<>();
        // On a restart the map has no LAST_ROW key at all, not an empty one; otherwise the stored
        // lastRow is sent.
        if (reloadFromStart)
            lastRow = "";
        else
            tutorParams.put("LAST_ROW", lastRow);
        if (!secondIndustryId.isEmpty() && industryLayout.getVisibility() == View.VISIBLE)
            tutorParams.put("SECOND_INDUSTRY_ID", secondIndustryId);
        if (cityId != null && !cityId.isEmpty())
            tutorParams.put("CITY_ID", cityId);
        // Every call in this class passes null, so those loads carry no BLUR_CONDITION.
        if (keyword != null && !keyword.isEmpty())
            tutorParams.put("BLUR_CONDITION", keyword);
        requestHelper.request(getString(R.string.url_tutor_list), tutorParams, callback, tag);
    }

    /**
     * Switches the header to its search look: the category icon becomes back_color, the city label
     * loses its drawable and reads "搜索". It arms reloadFromStart but loads nothing, so the next
     * load starts from the first row.
     */
    final void resetSearch()
    {
        categoryImage.setImageResource(R.mipmap.back_color);
        cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        reloadFromStart = true;
        cityText.setText("搜索");
    }

    private void loadSecondIndustries(String industryId)
    {
        IndustryListCallback callback = new IndustryListCallback(this);
        Map<String, String> params = new HashMap<>();
        // The request asks for the second-level industries under the first-level ID returned by
        // the industry picker.
        params.put("FIRST_INDUSTRY_ID", industryId);
        requestHelper.request(getString(R.string.url_tutor_secondIndustries), params, callback, tag);
    }

    /**
     * Undoes resetSearch: it restores the category icon and the city label with its arrow, showing
     * "所有" when no city name is set. It then empties and unfocuses the search box and reloads from
     * the first row. cityId is kept, so a chosen city still filters the list.
     */
    final void resetToDefault()
    {
        browseMode = true;
        categoryImage.setImageResource(R.mipmap.teacher_classify);
        cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.teacher_enter_color, 0);
        cityText.setText(cityName == null ? "所有" : cityName);
        reloadFromStart = true;
        searchEdit.setText("");
        searchEdit.setCursorVisible(false);
        searchEdit.clearFocus();
        loadTutors(null);
    }

    private View createHeaderView()
    {
        // Inflated with no parent. It starts with the arrow image visible and the progress bar
        // hidden.
        View headView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        headerProgress = (ProgressBar) headView.findViewById(R.id.pb_view);
        headerText = (TextView) headView.findViewById(R.id.text_view);
        headerText.setText("下拉刷新");
        headerImage = (ImageView) headView.findViewById(R.id.image_view);
        headerImage.setVisibility(View.VISIBLE);
        headerImage.setImageResource(R.mipmap.fresh_down);
        headerProgress.setVisibility(View.GONE);
        return headView;
    }

    private View createFooterView()
    {
        View footerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImage = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerText = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("加载中...");
        return footerView;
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
                    // The extras "cityID" and "cityName" replace the current city filter and
                    // label, and the list reloads from the first row.
                    cityId = data.getStringExtra("cityID");
                    cityName = data.getStringExtra("cityName");
                    cityText.setText(cityName);
                    reloadFromStart = true;
                    loadTutors(null);
                    break;
                }
                case 1004:
                {
                    // Choosing an industry switches to the industry layout and sets its title,
                    // then fetches the second-level industries. The tutor list is not reloaded
                    // here.
                    String industryId = data.getStringExtra("industries");
                    titleText.setText(data.getStringExtra("name"));
                    industryLayout.setVisibility(View.VISIBLE);
                    normalLayout.setVisibility(View.GONE);
                    loadSecondIndustries(industryId);
                    break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The host activity must be MainActivity, or this cast fails; its apiClient sends every
        // request of this fragment under tag.
        requestHelper = ((MainActivity) getActivity()).apiClient;
        View rootView = inflater.inflate(R.layout.fragment_tutor, container, false);
        ImageView backImage = (ImageView) rootView.findViewById(R.id.back);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        RecyclerView industryRecyclerView = (RecyclerView) rootView.findViewById(R.id.industry_recyclerView);
        industryLayout = rootView.findViewById(R.id.layout_industry);
        normalLayout = rootView.findViewById(R.id.layout_normal);
        cityText = (TextView) rootView.findViewById(R.id.city);
        searchEdit = (EditText) rootView.findViewById(R.id.search);
        categoryImage = (ImageView) rootView.findViewById(R.id.category);
        titleText = (TextView) rootView.findViewById(R.id.title);
        LinearLayoutManager industryLayoutManager = new LinearLayoutManager(getActivity());
        industryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        industryRecyclerView.setLayoutManager(industryLayoutManager);
        industryAdapter = new SimplerTextAdapter(industries, new SimpleTextItemListener(this));
        backImage.setOnClickListener(new IndustryBackClickListener(this));
        industryRecyclerView.setAdapter(industryAdapter);
        recyclerView.requestFocus();
        searchEdit.setOnClickListener(new SearchEditClickListener(this));
        searchEdit.setOnEditorActionListener(new FragmentSearchEditorListener(this));
        searchEdit.setOnFocusChangeListener(new FragmentFocusListener(this));
        cityText.setOnClickListener(new FragmentSearchClickListener(this));
        // Passed to TutorRecyclerAdapter along with the tutors list and the item click listener.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        swipeRefreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setOnPushLoadMoreListener(new FragmentBottomLoadListener(this));
        swipeRefreshLayout.setOnPullRefreshListener(new FragmentTopRefreshListener(this));
        categoryImage.setOnClickListener(new FragmentCategoryClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        tutors = new ArrayList<>();
        adapter = new TutorRecyclerAdapter(getActivity(), tutors, screenWidth, new TutorItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The dialog must exist before onResume calls loadTutors.
        loadingDialog = ApiClient.createLoadingDialog(getActivity());
        return rootView;
    }

    @Override
    public void onResume()
    {
        // Each time the fragment resumes, for example on return from another screen, the list is
        // reloaded from the first row.
        reloadFromStart = true;
        loadTutors(null);
        super.onResume();
    }
}

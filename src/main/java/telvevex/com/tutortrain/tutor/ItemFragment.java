/*
 * Lists tutors for one industry, one page at a time. newInstance stores the second-level and
 * first-level industry IDs in the arguments, and onCreate reads them back. onCreateView builds the
 * adapter over the shared tutors list, attaches the refresh and load-more listeners, and makes the
 * first request. The paging fields are package-visible, and the listener and callback objects are
 * each given this fragment.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.adapter.TutorRecentlyRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;
import telvevex.com.tutortrain.tutor.items.ItemCatalog;

public class ItemFragment extends Fragment {

    /**
     * The empty default makes loadTutors filter by the first-level ID when no arguments are set. A
     * null argument replaces it, and then SECOND_INDUSTRY_ID is sent with a null value.
     */
    private String industryId = "";

    SwipeRefreshLayout refreshLayout;
    List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> tutors = new ArrayList<>();
    TutorRecentlyRecyclerAdapter adapter;
    /**
     * Selects between restarting the list and continuing from lastRow in loadTutors.
     */
    boolean isFirstPage = true;
    boolean isLoading = false;
    /**
     * Paging cursor sent as LAST_ROW for every page after the first; it is cleared whenever a
     * first page is requested.
     */
    String lastRow;

    private String oneIndustryId = "";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemFragment() {
    }

    public static ItemFragment newInstance(String twoIndustryId, String oneIndustryId) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putString("industry_id", twoIndustryId);
        args.putString("oneIndustry_id", oneIndustryId);
        fragment.setArguments(args);
        return fragment;
    }

    private Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            industryId = getArguments().getString("industry_id");
            oneIndustryId = getArguments().getString("oneIndustry_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);


        // The adapter holds the same list object that the loaded rows go into, so later changes to
        // tutors show up in the RecyclerView.
        adapter = new TutorRecentlyRecyclerAdapter(getActivity(), tutors, new RecentlyTutorClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
        loadTutors();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    final void loadTutors(){
        RecentlyTutorCallback callback = new RecentlyTutorCallback(this);
        Map<String, String> param = new HashMap<>();
        // Writing the literal first avoids a NullPointerException when industryId is null. A
        // non-empty second-level ID takes priority, and only one of the two filters is sent.
        if ("".equals(industryId)){
            param.put("FIRST_INDUSTRY_ID", oneIndustryId);
        } else {
            param.put("SECOND_INDUSTRY_ID", industryId);
        }
        // A first-page load also clears isLoading, so a refresh is never blocked by a stale
        // load-more flag.
        if (isFirstPage){
            lastRow = "";
            isLoading = false;
        } else {
            param.put("LAST_ROW", lastRow);
        }

        // Uses the shared ApiClient with the fixed tag "fragment" instead of a page name.
        ApiClient.getInstance(getContext()).request(getString(R.string.url_tutor_list), param, callback, "fragment");
    }

    /**
     * 点击监听器
     */
    public interface OnTutorClickListener {
        /**
         * Called with the catalog item a row shows.
         */
        void onTutorClick(ItemCatalog.Item item);
    }
}

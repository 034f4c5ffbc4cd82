/*
 * Shows a paged, pull-to-refresh list of investment projects, switching between three lists named
 * by ProjectType: all projects, the user's own financing, and the user's investments. loadData is
 * the one entry point: resume, swipe refresh and reaching the list end all call it, and it picks
 * the request from projectType. Paging state lives in firstPage and lastRow; a first-page call
 * clears lastRow and omits LAST_ROW, while later pages send it. A title tab opens a popup menu, or
 * the login screen when no user is logged in.
 */
package telvevex.com.tutortrain.invest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.adapter.InvestAdapter;
import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

/**
 * 融资Fragment
 */
public class FinancingFragment extends Fragment {


    /**
     * Tag for the list requests, and the tag that onDestroyView cancels requests by.
     */
    private final String tag = "FinancingFragment";
    private RecyclerView recyclerView;
    private TextView footerText;
    private View footerProgress;
    private Handler handler = new Handler();
    SwipeRefreshLayout swipeRefresh;
    private ApiClient requestHelper;
    /**
     * Paging cursor sent as LAST_ROW for every page after the first; it is reset to empty whenever
     * a first page is requested.
     */
    String lastRow = "";
    /**
     * Backing list for the RecyclerView; InvestAdapter is built over this same list instance in
     * onCreateView.
     */
    List<InvestProjectEntity.DATAEntity.ITEMSEntity> projects = new ArrayList<>();
    InvestAdapter adapter;
    UserInfoEntity userInfo;
    PopupWindow popupWindow;
    Dialog loadingDialog;

    public enum ProjectType {
        TYPE_ALL_PROJECT, TYPE_MY_FINANCING, TYPE_MY_INVEST
    }

    /**
     * Chooses which request loadData sends; the fragment starts on the all-projects list.
     */
    ProjectType projectType = ProjectType.TYPE_ALL_PROJECT;
    /**
     * Set on every loadData call; true means the next request starts from the top with no
     * LAST_ROW.
     */
    boolean firstPage = true;
    boolean hasMore = true;


    /**
     * Both SELF_USER_ID and USER_ID are the current user's id here, whereas loadProjects adds
     * USER_ID only for the own-financing list. Needs userInfo, which onCreateView and onResume
     * set.
     */
    private void loadMyInvests() {
        Map<String, String> params = new HashMap<>();

        params.put("SELF_USER_ID", userInfo.USER_ID);
        params.put("USER_ID", userInfo.USER_ID);
        // Example: loadData(false) after lastRow became "12" sends LAST_ROW="12"; loadData(true)
        // sends no LAST_ROW and sets lastRow back to empty.
        if (!firstPage)
            params.put("LAST_ROW", "" + lastRow);
        else
            lastRow = "";
        MyInvestLoadCallback callback = new MyInvestLoadCallback(this);

        requestHelper.request(getString(R.string.url_roadshow_myInvest_List), params, callback, tag);

    }

    /**
     * Dims the whole activity window to 40% opacity, then opens the menu directly below the
     * clicked view.
     */
    void showPopupWindow(View view) {
        // Dim the activity window while the menu is shown
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        // A focusable popup takes key focus, so the key listener set on the menu layout in
        // initPopupWindow can receive key presses.
        popupWindow.setFocusable(true);
        getActivity().getWindow().setAttributes(params);
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-OK results reach the superclass; an OK result, such as one from the login
        // opened by startLogin, stops here, and the list is reloaded by onResume when the fragment
        // comes back.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_financing, container, false);
        View tabView = inflatedView.findViewById(R.id.tab_menu);
        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) inflatedView.findViewById(R.id.swipeRefreshLayout);
        loadingDialog = ApiClient.createLoadingDialog(getActivity());
        // Read here and again in every onResume, so a login or logout done on another screen is
        // picked up when this fragment returns.
        userInfo = ((MyApplication) getActivity().getApplication()).getUserInfo();
        tabView.setOnClickListener(new TitleMenuClickListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        // Reaching the end of the list asks for the next page; pulling down reloads the first
        // page.
        recyclerView.setOnScrollListener(new FinancingScrollListener(this));
        swipeRefresh.setOnRefreshListener(new FinancingRefreshListener(this));

        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        footerText = (TextView) footer.findViewById(R.id.footer_text_view);
        footerProgress = footer.findViewById(R.id.footer_pb_view);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares the projects list, and InvestActionListener opens the selection
        // dialog when an item reports an investment.
        adapter = new InvestAdapter(getActivity(), projects, new InvestActionListener(this));
        recyclerView.setAdapter(adapter);
        // Every list request goes through this client under tag, which is what onDestroyView
        // cancels by.
        requestHelper = ApiClient.getInstance(getActivity().getApplicationContext());
        // Builds the popup menu that TitleMenuClickListener shows, so it must exist before the tab
        // can be clicked.
        initPopupWindow();
        return inflatedView;
    }

    private void initPopupWindow() {
        final FragmentActivity activity = getActivity();
        popupWindow = new PopupWindow(getContext());
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_financing_title, null);
        View allFin = linearLayout.findViewById(R.id.item1);
        TextView myFin = (TextView) linearLayout.findViewById(R.id.item2);
        TextView myInvest = (TextView) linearLayout.findViewById(R.id.item3);
        // One listener serves all three menu items and is given both TextViews and the activity.
        FinancingMenuClickListener listener = new FinancingMenuClickListener(this, myFin, myInvest, activity);
        allFin.setOnClickListener(listener);
        myFin.setOnClickListener(listener);
        myInvest.setOnClickListener(listener);
        popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the menu layout take focus, so its key listener receives key events while the popup
        // is open.
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.setOnKeyListener(new FinancingMenuKeyListener(this));
        popupWindow.setOnDismissListener(new FinancingMenuDismissListener(this, activity));
        // Gives the popup a background drawable; a transparent one leaves only the menu layout
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Records whether this is a first page, then maps projectType to a request. All projects and
     * my financing both use loadProjects and differ only in the USER_ID filter; my invests uses
     * loadMyInvests.
     */
    final void loadData(boolean isFirstPage) {
        firstPage = isFirstPage;
        switch (projectType) {
            case TYPE_ALL_PROJECT:
                loadProjects(false);
                break;
            case TYPE_MY_FINANCING:
                loadProjects(true);
                break;
            case TYPE_MY_INVEST:
                loadMyInvests();
                break;
        }
    }

    /**
     * SELF_USER_ID is always the current user. Example: TYPE_MY_FINANCING on page two sends
     * SELF_USER_ID, LAST_ROW and USER_ID, while TYPE_ALL_PROJECT on page one sends SELF_USER_ID
     * alone.
     */
    private void loadProjects(boolean myProjectsOnly) {
        Map<String, String> params = new HashMap<>();

        params.put("SELF_USER_ID", userInfo.USER_ID);
        if (!firstPage)
            params.put("LAST_ROW", "" + lastRow);
        else
            lastRow = "";
        if (myProjectsOnly)
            params.put("USER_ID", userInfo.USER_ID);
        FinancingLoadCallback callback = new FinancingLoadCallback(this);

        requestHelper.request(getString(R.string.url_roadshow_project_List), params, callback, tag);
    }

    /**
     * Opens login for a result with request code 1001; onActivityResult forwards only non-OK
     * results to the superclass.
     */
    final void startLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1001);
    }

    @Override
    public void onDestroy() {
        // Guarded because onCreateView may not have run, which leaves recyclerView null.
        if (recyclerView != null)
            recyclerView.clearOnScrollListeners();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never reached the client setup; otherwise pending requests sent
        // under tag are cancelled before the views they would fill are released.
        if (requestHelper != null) {
            requestHelper.cancelRequests(tag);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {

        // Each resume re-reads the user, lets the adapter pick up the new user, and reloads the
        // first page, which clears the paging cursor.
        userInfo = ((MyApplication) getActivity().getApplication()).getUserInfo();
        adapter.refreshUserInfo();
        loadData(true);
        super.onResume();
    }
}

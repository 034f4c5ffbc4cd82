/*
 * Applies one page of a project-list reply to the shared state of a FinancingFragment: it stops
 * the loading indicators, merges the page into projects, sets hasMore and lastRow for the next
 * request, and refreshes the adapter. firstPage is only read here, so it must already describe the
 * load that was sent when the reply arrives. Success and failure both end with
 * notifyDataSetChanged, so the list matches projects either way.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;

/**
 * Same handling as FinancingLoadCallback. The first page replaces the list, and other pages are
 * appended.
 */
class MyInvestLoadCallback implements ApiClient.ResponseCallback {
    final FinancingFragment fragment;

    MyInvestLoadCallback(FinancingFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(String body) {
        // Both outcomes first end the loading dialog and the pull-to-refresh spinner, so neither
        // stays up after a reply.
        fragment.loadingDialog.dismiss();
        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
        // The body is parsed with Gson into InvestProjectEntity, and the page items come from
        // DATA.ITEMS.
        InvestProjectEntity projectEntity = new Gson().fromJson(body, InvestProjectEntity.class);
        if (fragment.firstPage)
            fragment.projects.clear();
        // A page counts as the last only when it has fewer than 10 items. With exactly 10, hasMore
        // stays true and one more load can come back empty.
        fragment.hasMore = (projectEntity.DATA.ITEMS.size() >= 10);
        // The items are appended after the optional clear, so after a first page the list holds
        // only that page.
        fragment.projects.addAll(projectEntity.DATA.ITEMS);
        // The next load continues from the last project's PUB_TME. This is null if nothing is
        // held.
        fragment.lastRow = fragment.projects.isEmpty() ? null: fragment.projects.get(fragment.projects.size()-1).PUB_TME;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        fragment.loadingDialog.dismiss();
        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
        // A failed first page empties the list; a failed later page keeps the pages already shown.
        if (fragment.firstPage)
            fragment.projects.clear();
        fragment.adapter.notifyDataSetChanged();
        Toast.makeText(fragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}

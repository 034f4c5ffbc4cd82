/*
 * Handles the reply to a project-list page request for FinancingFragment. Both outcomes close the
 * loading dialog and stop any pull-to-refresh spinner, then redraw the adapter. The fragment's
 * firstPage flag, which must be set before the request is sent, decides whether the list is
 * replaced or appended to. On success it also updates the paging state that FinancingFragment
 * keeps in hasMore and lastRow.
 */
package telvevex.com.tutortrain.invest;

import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;

class FinancingLoadCallback implements ApiClient.ResponseCallback {
    final FinancingFragment fragment;

    FinancingLoadCallback(FinancingFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(String body) {
        fragment.loadingDialog.dismiss();
        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
        InvestProjectEntity projectEntity = new Gson().fromJson(body, InvestProjectEntity.class);
        if (fragment.firstPage)
            fragment.projects.clear();
        // A full page of 10 or more items means more may follow. For example, a reply with 7 items
        // sets hasMore to false and ends paging.
        fragment.hasMore = (projectEntity.DATA.ITEMS.size() >= 10);
        fragment.projects.addAll(projectEntity.DATA.ITEMS);
        // lastRow is the PUB_TME of the last project in the whole merged list, not only in this
        // page, and it is null when the list is empty.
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

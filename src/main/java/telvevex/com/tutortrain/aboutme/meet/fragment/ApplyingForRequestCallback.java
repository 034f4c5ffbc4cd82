/*
 * Turns one server reply into updates on the applying-for fragment's shared state: orders, the
 * refresh spinner, isLoading, hasLoaded, the blank view and the adapter. Both outcomes stop the
 * spinner and clear isLoading before doing anything else. A failure then shows the error text in a
 * toast. A success parses the JSON with Gson into GoingOnMeetingEntity before touching the list.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.view.View;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.common.util.ToastUtil;

/**
 * Applies one page response to the applying-for list. When append is false the list is
 * replaced; when true the page is appended.
 */
class ApplyingForRequestCallback implements ApiClient.ResponseCallback {
    final ApplyingForFragment fragment;
    final boolean append;

    ApplyingForRequestCallback(ApplyingForFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFailure(int code, String error) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.isLoading = false;
        new ToastUtil().showToast(fragment.getActivity(), 0, error);
    }

    @Override
    public void onSuccess(String response) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.isLoading = false;
        Gson gson = new Gson();
        GoingOnMeetingEntity entity = gson.fromJson(response, GoingOnMeetingEntity.class);
        // Clearing happens before addAll, so a refresh never shows old rows above the new page.
        if (!append) {
            fragment.orders.clear();
        }
        // Only an empty page marks hasLoaded. A page of one item leaves the flag unchanged.
        if (entity.DATA.ITEMS.size() <= 0) {
            fragment.hasLoaded = true;
        }
        fragment.orders.addAll(entity.DATA.ITEMS);
        // The blank view follows the merged total, so appending an empty page to three existing
        // rows keeps it hidden.
        if (fragment.orders.size() == 0) {
            fragment.blankView.setVisibility(View.VISIBLE);
        } else {
            fragment.blankView.setVisibility(View.GONE);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}

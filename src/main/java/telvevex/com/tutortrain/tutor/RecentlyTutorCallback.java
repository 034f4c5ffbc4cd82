/*
 * Applies one page of recent tutors to ItemFragment. Either outcome first stops the
 * pull-to-refresh spinner, and a failure then toasts. On success the page is parsed with Gson and
 * the last item's ENTRY_TIMESTAMP is kept in lastRow. The page replaces the list when isFirstPage
 * is set (a refresh) and is appended otherwise (load more).
 */
package telvevex.com.tutortrain.tutor;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class RecentlyTutorCallback implements ApiClient.ResponseCallback {
    final ItemFragment fragment;

    RecentlyTutorCallback(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        Toast.makeText(fragment.getContext(), errMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String responseBody) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        Gson gson = new Gson();
        TutorRecentlyEntity response = gson.fromJson(
                responseBody, TutorRecentlyEntity.class);

        List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> addItems = response.DATA.ITEMS;
        // An empty page leaves lastRow at its earlier value and sets isLoading instead; size-1
        // would be -1 here.
        if (addItems.size() != 0) {
            fragment.lastRow = addItems.get(addItems.size() - 1).ENTRY_TIMESTAMP;
        }else{
            fragment.isLoading=true;
        }

        if (fragment.isFirstPage) {
            fragment.tutors.clear();
        }
        fragment.tutors.addAll(addItems);
        fragment.adapter.notifyDataSetChanged();
    }
}

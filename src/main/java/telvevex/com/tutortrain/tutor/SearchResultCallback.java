/*
 * Applies one page of search results to TutorSearchActivity. The last item's ENTRY_TIMESTAMP goes
 * to lastRow, and firstPage decides whether the page replaces or extends the list. The list, the
 * empty-result view and the loading view are then switched to match.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class SearchResultCallback implements ApiClient.ResponseCallback {
    final TutorSearchActivity activity;

    SearchResultCallback(TutorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        // Failure shows the empty-result view and hides the loading view, but leaves recyclerView
        // as it is.
        activity.toastUtil.showToast(activity, 0, errMessage);
        activity.noResultView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        TutorRecentlyEntity response = gson.fromJson(
                responseBody, TutorRecentlyEntity.class);

        List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> addItems =
                response.DATA.ITEMS;

        if (addItems.size() != 0) {
            activity.lastRow = addItems.get(addItems.size() - 1).ENTRY_TIMESTAMP;
        }

        if (activity.firstPage) {
            activity.items.clear();
        }
        activity.items.addAll(addItems);

        // The check covers the whole list, not just the page. An empty follow-on page after 10
        // results keeps the list shown, while an empty first page shows the empty-result view.
        if (activity.items.size() == 0) {
            activity.recyclerView.setVisibility(View.INVISIBLE);
            activity.noResultView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.noResultView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }
}

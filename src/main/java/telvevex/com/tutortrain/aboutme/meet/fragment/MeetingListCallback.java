/*
 * Handles the reply to a meeting-list request for a TutorCompleteFragment by writing straight into
 * that fragment's fields. Success and failure both stop the refresh spinner and clear isLoading.
 * On success the JSON is parsed with Gson, and its items either replace the list or are appended
 * to it. The empty view is then shown or hidden, and the adapter is told to redraw.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.view.View;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class MeetingListCallback implements ApiClient.ResponseCallback {
    final TutorCompleteFragment fragment;
    /**
     * False means the old items are cleared first, as for a refresh; true adds the new page after
     * the items already shown.
     */
    final boolean append;

    MeetingListCallback(TutorCompleteFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFailure(int code, String message) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.isLoading = false;
        new ToastUtil().showToast(fragment.getActivity(), 0, message);
    }

    @Override
    public void onSuccess(String response) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.isLoading = false;
        GoingOnMeetingEntity entity = new Gson().fromJson(response, GoingOnMeetingEntity.class);
        if (!append) {
            fragment.items.clear();
        }
        // A page of five or fewer items sets hasLoaded. A page of 3 items sets it, while a page of
        // 6 leaves it unchanged.
        if (entity.DATA.ITEMS.size() <= 5) {
            fragment.hasLoaded = true;
        }
        fragment.items.addAll(entity.DATA.ITEMS);
        // This checks the combined list, not the page, so an empty appended page after earlier
        // items keeps the empty view hidden.
        if (fragment.items.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}

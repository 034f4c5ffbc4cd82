/*
 * Applies one server reply to the student finished-list fragment's shared items list, flags, empty
 * view and adapter. Both outcomes first stop the refresh spinner and clear isLoading. A failure
 * shows the error text in a toast. A success parses the JSON with Gson into GoingOnMeetingEntity
 * and then rebuilds the displayed state.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.view.View;

import com.google.gson.Gson;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.common.util.ToastUtil;

/**
 * Applies one page response to the finished list. When append is false the list is replaced;
 * when true the page is appended.
 */
class StudentCompleteRequestCallback implements ApiClient.ResponseCallback {
    final StudentCompleteFragment fragment;
    final boolean append;

    StudentCompleteRequestCallback(StudentCompleteFragment fragment, boolean append) {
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
        if (!append) {
            fragment.items.clear();
        }
        // A page holding five or fewer items marks hasLoaded. A page of 4 sets it, while a page of
        // 7 leaves it untouched.
        if (entity.DATA.ITEMS.size() <= 5) {
            fragment.hasLoaded = true;
        }
        fragment.items.addAll(entity.DATA.ITEMS);
        // The check runs after addAll, so an empty appended page leaves the empty view hidden when
        // the list already has rows.
        if (fragment.items.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}

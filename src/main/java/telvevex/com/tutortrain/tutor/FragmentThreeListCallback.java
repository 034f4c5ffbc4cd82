/*
 * Merges one page of recent tutors into TutorFragmentThree's list. reloadFromStart, set by
 * FragmentThreeRefreshListener and cleared by FragmentThreeScrollListener, decides whether the old
 * rows are dropped first. lastRow and hasMore are updated from the page, and the refresh spinner
 * is stopped on both success and failure.
 */
package telvevex.com.tutortrain.tutor;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class FragmentThreeListCallback implements ApiClient.ResponseCallback {
    final TutorFragmentThree fragment;

    FragmentThreeListCallback(TutorFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        // 停止刷新动画
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        //填充到成员list
        Gson gson = new Gson();
        TutorRecentlyEntity response = gson.fromJson(responseBody, TutorRecentlyEntity.class);
        List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> items = response.DATA.ITEMS;
        if (items.size() != 0) {
            // The last item's ENTRY_TIMESTAMP is kept as lastRow. An empty page leaves lastRow
            // unchanged.
            fragment.lastRow = items.get(items.size() - 1).ENTRY_TIMESTAMP;
        } else {
            fragment.hasMore = true;
        }

        //如果reloadFromStart设为true表示重新刷新
        if (fragment.reloadFromStart) {
            // On a reload, hasMore ends false even for an empty page, which overrides the value
            // set just above.
            fragment.hasMore = false;
            // 将item全部移除
            fragment.adapter.notifyItemRangeRemoved(1, fragment.items.size());
            fragment.items.clear();
        }
        // 再加入item
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
        for (int i = 0; i < items.size(); i++) {
            // Position 0 is the carousel row. Example: with 10 items before and 5 added,
            // positions 11 through 15 are reported.
            fragment.adapter.notifyItemInserted(fragment.items.size() - items.size() + i + 1);
        }
    }

    @Override
    public void onFailure(int responseCode, String msg) {
        // 取消刷新动画
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        // 显示提示信息
        fragment.toastUtil.showToast(fragment.getActivity(), Toast.LENGTH_SHORT, msg);
    }
}

/*
 * On pull-to-refresh, marks the load as a first page so RecentlyTutorCallback replaces the list
 * instead of appending, then reloads.
 */
package telvevex.com.tutortrain.tutor;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ItemFragment fragment;

    RefreshListener(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        //是否刷新操作
        fragment.isFirstPage = true;
        fragment.loadTutors();
    }
}

/*
 * When the list scrolls to its end, marks the next load as a follow-on page so
 * RecentlyTutorCallback appends instead of clearing, then starts the load.
 */
package telvevex.com.tutortrain.tutor;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

class LoadMoreScrollListener extends OnRcvScrollListener {
    final ItemFragment fragment;

    LoadMoreScrollListener(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        //是否加载更多操作
        fragment.isFirstPage = false;
        fragment.loadTutors();
    }
}

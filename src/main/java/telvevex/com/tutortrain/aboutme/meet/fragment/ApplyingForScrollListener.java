/*
 * Calls the fragment's loadData with true whenever the inherited scroll listener fires onLoadMore,
 * after the base handler has run.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

// 上拉加载更多
class ApplyingForScrollListener extends OnRcvScrollListener {
    final ApplyingForFragment fragment;


    ApplyingForScrollListener(ApplyingForFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        fragment.loadData(true);
    }
}

/*
 * Calls the fragment's loadData with true each time the base scroll listener reports load-more,
 * running the inherited onLoadMore first.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

// 上拉加载更多
class EstimateScrollListener extends OnRcvScrollListener {
    final EstimateFragment fragment;


    EstimateScrollListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        fragment.loadData(true);
    }
}

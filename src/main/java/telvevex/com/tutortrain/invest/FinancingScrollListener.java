package telvevex.com.tutortrain.invest;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

/**
 * Load-more handler: it runs the base class's onLoadMore, then asks the fragment for the next
 * page, sending its stored paging cursor.
 */
class FinancingScrollListener extends OnRcvScrollListener {
    final FinancingFragment fragment;

    FinancingScrollListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        fragment.loadData(false);
    }
}

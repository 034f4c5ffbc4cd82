package telvevex.com.tutortrain.invest;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler: it reloads the first page of the fragment's current list, which also
 * resets its paging cursor.
 */
class FinancingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FinancingFragment fragment;

    FinancingRefreshListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(true);
    }
}

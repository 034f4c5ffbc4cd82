/*
 * Handles the swipe-down gesture by calling the fragment's loadData with false, the opposite of
 * the scroll listener's true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class EstimateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EstimateFragment fragment;


    EstimateRefreshListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

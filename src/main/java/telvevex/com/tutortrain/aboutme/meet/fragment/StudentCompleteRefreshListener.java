/*
 * Handles the swipe-to-refresh gesture by calling the fragment's loadData with false, where the
 * scroll listener uses true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class StudentCompleteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StudentCompleteFragment fragment;


    StudentCompleteRefreshListener(StudentCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

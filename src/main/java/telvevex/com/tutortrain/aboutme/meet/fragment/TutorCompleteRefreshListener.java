/*
 * Answers the swipe-to-refresh gesture by calling the fragment's loadData with false, while its
 * scroll listener passes true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class TutorCompleteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TutorCompleteFragment fragment;


    TutorCompleteRefreshListener(TutorCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

/*
 * Answers the swipe-to-refresh gesture by calling the fragment's loadData with false, where the
 * scroll listener passes true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ApplyingForRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApplyingForFragment fragment;


    ApplyingForRefreshListener(ApplyingForFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

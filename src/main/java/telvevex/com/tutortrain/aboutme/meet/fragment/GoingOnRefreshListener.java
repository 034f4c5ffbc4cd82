/*
 * Reacts to swipe-to-refresh by calling the fragment's loadData with false, while scrolling passes
 * true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class GoingOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoingOnFragment fragment;

    GoingOnRefreshListener(GoingOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

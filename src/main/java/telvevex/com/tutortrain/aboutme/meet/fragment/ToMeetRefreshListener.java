/*
 * Responds to swipe-to-refresh by calling the fragment's loadData with false, whereas scrolling
 * passes true.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ToMeetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ToMeetFragment fragment;


    ToMeetRefreshListener(ToMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}

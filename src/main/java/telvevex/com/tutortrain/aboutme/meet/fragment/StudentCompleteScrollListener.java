/*
 * Calls the fragment's loadData with true whenever the inherited scroll listener fires onLoadMore,
 * after that base method has run.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

// 上拉加载更多
class StudentCompleteScrollListener extends OnRcvScrollListener {
    final StudentCompleteFragment fragment;


    StudentCompleteScrollListener(StudentCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        fragment.loadData(true);
    }
}

/*
 * Handles a pull-to-refresh on TutorFragmentThree by reloading both the carousel and the first
 * page of the list.
 */
package telvevex.com.tutortrain.tutor;

import android.support.v4.widget.SwipeRefreshLayout;

class FragmentThreeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TutorFragmentThree fragment;

    FragmentThreeRefreshListener(TutorFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 重设标识
        fragment.hasMore = false;
        // Set before loadList so that FragmentThreeListCallback clears the old rows instead of
        // appending.
        fragment.reloadFromStart = true;
        // 载入顶部轮播
        fragment.loadCarousel();
        // 加载list
        fragment.loadList();
    }

}

/*
 * Requests the next list page when TutorFragmentThree's list is scrolled to its end.
 */
package telvevex.com.tutortrain.tutor;

import telvevex.com.tutortrain.customView.OnRcvScrollListener;

class FragmentThreeScrollListener extends OnRcvScrollListener {
    final TutorFragmentThree fragment;

    FragmentThreeScrollListener(TutorFragmentThree fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Cleared so that FragmentThreeListCallback appends the page to the existing rows.
        fragment.reloadFromStart = false;
        fragment.loadList();
    }

}

/*
 * Drives the bottom "load more" gesture of TutorFragment's list. The footer arrow gives way to a
 * spinner and the text "Loading...", and then loadTutors runs with a null argument.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

import telvevex.com.tutortrain.customView.SuperSwipeRefreshLayout;

class FragmentBottomLoadListener implements SuperSwipeRefreshLayout.OnPushLoadListener {

    final TutorFragment fragment;

    FragmentBottomLoadListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.footerText.setText("加载中...");
        fragment.footerImage.setVisibility(View.GONE);
        fragment.footerProgress.setVisibility(View.VISIBLE);
        // Marks this load as a continuation. FragmentTopRefreshListener sets the same flag to true
        // for a reload.
        fragment.reloadFromStart = false;
        fragment.loadTutors(null);
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {
    }
}

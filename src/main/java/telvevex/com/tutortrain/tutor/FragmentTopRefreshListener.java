/*
 * Drives the pull-down header of TutorFragment. The arrow and prompt follow the pull state, and
 * releasing shows a spinner and calls loadTutors(null) with reloadFromStart set.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

import telvevex.com.tutortrain.customView.SuperSwipeRefreshLayout;

class FragmentTopRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    final TutorFragment fragment;

    FragmentTopRefreshListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.headerText.setText("加载中....");
        fragment.headerImage.setVisibility(View.GONE);
        fragment.headerProgress.setVisibility(View.VISIBLE);
        fragment.reloadFromStart = true;
        fragment.loadTutors(null);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // When enable is true the pull has gone far enough: the text reads "release to refresh"
        // and the arrow turns 180 degrees. When false it reads "pull down to refresh" at 0.
        fragment.headerText.setText(enable ? "松开刷新" : "下拉刷新");
        fragment.headerImage.setVisibility(View.VISIBLE);
        fragment.headerImage.setRotation(enable ? 180 : 0);
    }
}

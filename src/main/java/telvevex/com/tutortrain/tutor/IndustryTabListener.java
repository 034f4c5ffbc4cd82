/*
 * Moves TutorIndustryActivity's pager, with animation, to the page at the tapped tab's index. The
 * pager's page listener then updates the tab selection.
 */
package telvevex.com.tutortrain.tutor;

import telvevex.com.tutortrain.tutor.adapter.SimplerTextAdapter;

class IndustryTabListener implements SimplerTextAdapter.OnPositionClickListener {

    final TutorIndustryActivity activity;

    IndustryTabListener(TutorIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position) {
        activity.viewPager.setCurrentItem(position, true);
    }

}

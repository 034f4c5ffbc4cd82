/*
 * Mirrors pager page changes onto MainActivity's bottom tab views, moving both the selected state
 * and currentTab to the tab for the new page.
 */
package telvevex.com.tutortrain.main;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions 0, 1 and 2 map to the tutor, project and about-me tabs. Any other position
		// deselects the current tab without selecting another one.
		this.activity.currentTab.setSelected(false);
		switch (position) {
		case 2:
			this.activity.aboutMeTab.setSelected(true);
			this.activity.currentTab = this.activity.aboutMeTab;
			break;
		case 1:
			this.activity.projectTab.setSelected(true);
			this.activity.currentTab = this.activity.projectTab;
			break;
		case 0:
			this.activity.tutorTab.setSelected(true);
			this.activity.currentTab = this.activity.tutorTab;
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
}

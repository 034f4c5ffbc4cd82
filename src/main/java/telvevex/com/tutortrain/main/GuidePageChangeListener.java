/*
 * Keeps the guide's indicator views in step with the pager and starts a two-second auto-exit timer
 * whenever the last page is reached.
 */
package telvevex.com.tutortrain.main;

import android.support.v4.view.ViewPager;

import java.util.Timer;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Selecting the page that is already current does nothing. Example: moving from page 2 to
		// 3 deselects indicator 2, selects indicator 3, sets currentPage to 3 and schedules
		// GuideAutoFinishTask 2000 ms later.
		if (this.guideActivity.currentPage != position) {
			this.guideActivity.indicators.get(this.guideActivity.currentPage).setSelected(false);
			this.guideActivity.indicators.get(position).setSelected(true);
			this.guideActivity.currentPage = position;
			if (position == 3) {
				// Each arrival at page 3 creates its own Timer, so leaving and returning schedules
				// another check.
				Timer t = new Timer();
				t.schedule(new GuideAutoFinishTask(this), 2000);

			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	final FirstGuideActivity guideActivity;

	final ViewPager pager;

	GuidePageChangeListener(FirstGuideActivity guideActivity, ViewPager pager) {
		this.guideActivity = guideActivity;
		this.pager = pager;
	}
}

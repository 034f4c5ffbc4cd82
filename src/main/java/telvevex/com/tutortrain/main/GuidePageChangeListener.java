package telvevex.com.tutortrain.main;

import android.support.v4.view.ViewPager;

import java.util.Timer;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		if (this.guideActivity.currentPage != i) {
			this.guideActivity.indicators.get(this.guideActivity.currentPage).setSelected(false);
			this.guideActivity.indicators.get(i).setSelected(true);
			this.guideActivity.currentPage = i;
			if (i == 3) {
				Timer t = new Timer();
				t.schedule(new GuideAutoFinishTask(this), 2000);

			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	final FirstGuideActivity guideActivity;

	final ViewPager pager;

	GuidePageChangeListener(FirstGuideActivity guideActivity, ViewPager pager) {
		this.guideActivity = guideActivity;
		this.pager = pager;
	}
}

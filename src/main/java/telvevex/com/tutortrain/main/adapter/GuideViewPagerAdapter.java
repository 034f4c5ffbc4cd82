/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, added
 * to the container when the page is instantiated and removed when it is destroyed.
 */
package telvevex.com.tutortrain.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
	private List<View> views = null;

	/**
	 * 初始化Adapter
	 */
	public GuideViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of failing.
		if (views != null) {
			return views.size();
		}

		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));

		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the very view it added.
		return view == object;
	}
}

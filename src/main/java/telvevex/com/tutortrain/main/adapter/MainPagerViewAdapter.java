/*
 * Serves a caller-supplied list of fragments to a pager, one page per entry, in list order.
 */
package telvevex.com.tutortrain.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerViewAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments = null;

	public MainPagerViewAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is the page count.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}

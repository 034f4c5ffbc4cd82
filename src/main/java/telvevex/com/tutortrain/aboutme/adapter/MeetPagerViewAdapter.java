/*
 * Backs a ViewPager with a list of fragments and a parallel list of tab titles. Both lists are
 * kept as passed, without copying.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come from fragments and tab titles from titles by the same index; the page count uses
 * fragments only, so titles needs at least as many entries.
 */
public class MeetPagerViewAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private List<String> titles;

    public MeetPagerViewAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // Example: three fragments with two titles gives three pages, and getPageTitle(2) then
        // throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so getItem
        // runs only for a page that has none yet.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

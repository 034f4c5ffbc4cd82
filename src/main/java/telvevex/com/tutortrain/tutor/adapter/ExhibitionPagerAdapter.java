/*
 * Pages a fixed list of ready-made views in a ViewPager, using each view itself as the page key
 * that isViewFromObject compares.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ExhibitionPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ExhibitionPagerAdapter(Context context, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent is not added again, because addView on a view that
        // already has a parent throws IllegalStateException.
        if (views.get(position).getParent() == null) {
            container.addView(views.get(position));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

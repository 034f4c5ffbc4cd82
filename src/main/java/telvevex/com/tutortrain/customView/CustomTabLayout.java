package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import telvevex.com.tutortrain.R;

/**
 * A row of tabs, one TextView per page title of a ViewPager's adapter. Clicking a tab shows its
 * page; the tab of the shown page is selected.
 */
public class CustomTabLayout extends LinearLayout {

    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private ViewPager viewPager;
    private int tabMode = MODE_FIXED;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per page from the adapter set on viewPager, then follows its page changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {getResources().getColor(R.color.primaryColor), getResources().getColor(R.color.gray3)};
        ColorStateList textColors = new ColorStateList(states, colors);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(textColors);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(i));
            addView(tab);
        }
        applyTabMode();
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * MODE_FIXED (1) gives every tab an equal share of the width; any other mode sizes each tab
     * to its title.
     */
    public void setTabMode(int mode) {
        tabMode = mode;
        applyTabMode();
    }

    private void applyTabMode() {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = tabMode == MODE_FIXED
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            getChildAt(i).setLayoutParams(lp);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }

    private class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }
}

/*
 * Keeps the carousel pager and its dot indicator in step. Edge pages are sent on to real pages,
 * and each page that needs no jump selects the matching indicator child, with the adapter's
 * pageIndex recording which child is lit.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.support.v4.view.ViewPager;

/**
 * cn: 页面跳转监听器
 */
class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final TutorRecyclerThreeAdapter adapter;
    final TutorRecyclerThreeAdapter.TutorHeadViewHolder holder;

    CarouselPageChangeListener(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter, TutorRecyclerThreeAdapter.TutorHeadViewHolder tutorHeadViewHolder) {
        adapter = tutorRecyclerThreeAdapter;
        holder = tutorHeadViewHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no carousel items nothing happens, so an empty carousel never touches the pager or
        // the indicator.
        if (adapter.carouselItems.size() != 0) {
            int tempPos = position;
            // With 3 items, page 0 jumps to page 3 and page 5 jumps to page 1. Passing false to
            // setCurrentItem makes the jump without a scroll animation.
            if (position == 0) {
                tempPos = adapter.carouselItems.size();
            } else if (position == adapter.carouselItems.size() + 2) {
                tempPos = 1;
            }
            if (position != tempPos) {
                holder.carouselPager.setCurrentItem(tempPos, false);
            } else {
                // Page positions run one ahead of child indices, so page 2 lights child 1. With 3
                // items, an index of 3 or 4 lights child 0.
                int index = position - 1;
                if (index == adapter.carouselItems.size() + 1 || index == adapter.carouselItems.size()) {
                    index = 0;
                }
                if (adapter.pageIndex != index) {
                    // If any of these views is missing, pageIndex is left unchanged, so a later
                    // change still clears the child that is lit.
                    if (holder.indicatorLayout != null && holder.indicatorLayout.getChildAt(adapter.pageIndex) != null && holder.indicatorLayout.getChildAt(index) != null) {
                        holder.indicatorLayout.getChildAt(adapter.pageIndex).setSelected(false);
                        holder.indicatorLayout.getChildAt(index).setSelected(true);
                        adapter.pageIndex = index;
                    }
                }
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

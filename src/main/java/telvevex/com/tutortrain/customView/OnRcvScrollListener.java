/*
 * Scroll listener for a RecyclerView that calls the overridable onLoadMore hook when scrolling
 * stops at the end of the list. onScrolled records the position of the last visible item, and
 * onScrollStateChanged reads it. The layout manager type is detected on the first scroll and then
 * cached. Staggered grids report one last position per span, and the largest of those is used.
 */
package telvevex.com.tutortrain.customView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 滚动监听
 *
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    private String tag = getClass().getSimpleName();
    //最后一个可视的item项，必须赋予初始值0
    private int lastVisibleItem=0;

    /**
     * Empty hook; subclasses override it to fetch the next page.
     */
    public void onLoadMore() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        //当前显示卡片数
        int visibleItemCount = layoutManager.getChildCount();
        //总卡片数
        int totalItemCount = layoutManager.getItemCount();

        // Fires only when scrolling settles, the list has children and the last visible item is
        // the final one, e.g. 20 items with position 19 visible gives 19 >= 19. An empty list has
        // no children, so it never fires.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 1) {
            onLoadMore();
        }
    }

    /**
     * Left null until the first onScrolled call. It is protected, so a subclass can set it in
     * advance and skip the instanceof checks.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    private int[] lastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Detection runs once. Later scrolls reuse the cached type even if the RecyclerView gets a
        // new layout manager.
        if (layoutManagerType == null) {

            if (layoutManager instanceof LinearLayoutManager) {

                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;

            } else {

                // Any other manager aborts on the first scroll.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType) {

            case LINEAR:

                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                break;

            case GRID:

                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                break;

            case STAGGERED_GRID:

                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                // The array is sized to the span count on first use and reused after that;
                // findLastVisibleItemPositions fills one slot per span.
                if (lastPositions == null) {

                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMaxPosition(lastPositions);

                break;
        }
    }

    //靠下位置的item项
    private int findMaxPosition(int[] lastPositions) {

        // The array must have at least one entry. For example, {7, 9, 8} gives 9, the lowest item
        // across the spans.
        int max = lastPositions[0];

        for (int i : lastPositions) {

            max = i > max ? i : max;

        }
        return max;
    }

    public enum LAYOUT_MANAGER_TYPE {

        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}

/*
 * Lets a RecyclerView take the size of its content. onMeasure measures every item through
 * measureChild, sums the sizes along the orientation and takes the cross-axis size from the first
 * item. The shared measuredSize array carries each item's result back. Vertical scrolling is
 * turned off.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * WrappingLinearLayoutManager
 * 按子项内容测量自身大小，不可竖直滚动
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Holds {width, height}, is overwritten by each measureChild call and is read right after it.
     */
    private int[] measuredSize = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        View view = recycler.getViewForPosition(position);
        // A GONE item adds nothing to the sum.
        if(view.getVisibility() == View.GONE) {
            measuredSize[0] = 0;
            measuredSize[1] = 0;
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        super.measureChildWithMargins(view, 0, 0);
        // Padding and item decorations are taken out of the parent spec, so the child sees only
        // the space left for it.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight()
                + getLeftDecorationWidth(view) + getRightDecorationWidth(view), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom()
                + getTopDecorationHeight(view) + getBottomDecorationHeight(view), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        // Margins are added, so the reported size is the whole space the item takes.
        measuredSize[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        measuredSize[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
        recycler.recycleView(view);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if(getOrientation() ==  HORIZONTAL) {
                // Widths are measured unconstrained, so each item takes its natural width.
                // Example: items 40, 60 and 50 wide with no margins give a width of 150, and the
                // height is item 0's height.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec,
                        this.measuredSize);
                width += this.measuredSize[0];
                if(i == 0) {
                    height = this.measuredSize[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        this.measuredSize);
                // The vertical case mirrors this: heights add up and the width comes from item 0.
                height += this.measuredSize[1];
                if(i == 0) {
                    width = this.measuredSize[0];
                }
            }
        }
        // Only EXACTLY replaces the summed size with the spec size; AT_MOST and UNSPECIFIED keep
        // the sum. With no items the result is 0 unless the mode is EXACTLY.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}

/*
 * Draws the theme's listDivider drawable after each visible RecyclerView child and reserves room
 * for it. In vertical mode, getItemOffsets adds the divider's intrinsic height below each item; in
 * horizontal mode, its intrinsic width to the right. onDraw then paints the drawable into that
 * gap. The orientation must be LinearLayoutManager's VERTICAL or HORIZONTAL.
 */
package telvevex.com.tutortrain.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * A single theme attribute, so its value sits at index 0 of the obtained array.
	 */
	private static final int[] ATTRS = new int[] {
		android.R.attr.listDivider
	};

	private Drawable divider;
	private int orientation;

	public DividerItemDecoration(Context context, int orientation) {
		
		// Resolved from the context's theme; the drawable is read before recycle hands the array
		// back.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {

		// Any other value throws, so orientation always holds one of the two constants.
		if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (this.orientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}

	}

	/**
	 * Spans the divider across the parent's width inside its padding and starts it just under each
	 * child's bottom margin, e.g. bottom 200, margin 8 and intrinsic height 2 give a strip from
	 * 208 to 210.
	 */
	public void drawVertical(Canvas c, RecyclerView parent) {
		
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	/**
	 * Mirror of drawVertical: the strip sits right of each child's right margin and spans the
	 * padded height, e.g. right 300, margin 4 and width 2 give 304 to 306.
	 */
	public void drawHorizontal(Canvas c, RecyclerView parent) {
		
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	/**
	 * The offset goes only on the bottom or right edge, so there is no gap before the first item,
	 * while every item, the last included, gets the space.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}
}

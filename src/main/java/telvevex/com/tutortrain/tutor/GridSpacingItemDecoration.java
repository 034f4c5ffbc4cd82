/*
 * Gives each grid item the same top and left gap, scaled down from the spacing passed in.
 */
package telvevex.com.tutortrain.tutor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 3;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(double spacing, boolean includeEdge) {
        // Divides by ten and truncates, so 55.0 becomes 5.
        this.spacing = (int) (spacing/10);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        Log.i("--------","position:::"+position +"   column:::"+column+"    spacing:::"+spacing);
        // Every item gets a top of 2*spacing and a left of 1.8*spacing truncated; with spacing 5
        // that is 10 and 9. Right and bottom stay 0, because RecyclerView clears outRect before
        // asking each decoration.
        outRect.top = spacing*2;
        outRect.left = (int) (spacing*1.8);
    }
}

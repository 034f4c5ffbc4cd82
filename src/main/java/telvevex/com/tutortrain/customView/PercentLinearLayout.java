/*
 * LinearLayout whose children can size themselves by percentage attributes, with the work
 * delegated to the support library's PercentLayoutHelper. Each measure pass first rewrites the
 * children's layout params from their percent info, then measures, and measures again if the
 * helper reports a child was made too small. After layout, the original params are put back, so
 * the next pass starts again from the values in XML.
 */
package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *
 * 一个适应百分比的LinearLayout来包住一部分的内容,本地拿出来
 *
 */
public class PercentLinearLayout extends LinearLayout {

    /**
     * One helper per layout, bound to this view; it keeps the children's original params between
     * onMeasure and onLayout.
     */
    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    @Override
    public PercentLinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get the percent-aware params; without this, their percent attributes
        // would never be read.
        return new PercentLinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Restoring after layout stops the next adjustChildren from scaling values that were
        // already scaled.
        percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so LinearLayout measures with the percentage-derived
        // sizes.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second measure runs only when the helper has loosened a child's params after the
        // first one.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // Percent attributes are parsed once, when the params are inflated.
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Reads width and height through the helper rather than the default, which throws on
            // missing values, so a child can omit them.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}

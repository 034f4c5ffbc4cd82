package telvevex.com.tutortrain.res;

import telvevex.com.tutortrain.R;

/**
 * Attribute arrays for obtainStyledAttributes, read by index. The attrs are declared in
 * values/attrs.xml in this order, so their ids ascend as obtainStyledAttributes requires.
 */
public final class Styleable {

    /** 0 pointCount (int), 1 selectedCount (int), 2 labels (string). ProgressPointToPoint. */
    public static final int[] PointToPoint = {
            R.attr.pointCount, R.attr.selectedCount, R.attr.labels
    };

    /** 5 borderRadius (dimension), 6 shapeType (int). RoundImageViewPath, RoundImageViewShader. */
    public static final int[] RoundImageView = {
            R.attr.borderWidth, R.attr.borderColor, R.attr.maskColor, R.attr.shadowWidth,
            R.attr.shadowColor, R.attr.borderRadius, R.attr.shapeType
    };

    private Styleable() {
    }
}

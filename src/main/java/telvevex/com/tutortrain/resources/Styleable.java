package telvevex.com.tutortrain.resources;

import telvevex.com.tutortrain.R;

/**
 * Attribute array for RoundProgressBar, read by index: 0-1 colours, 2 a dimension, 3-5 colours,
 * 6-8 ints, 14 an int. The attrs are declared in values/attrs.xml in this order, so their ids
 * ascend as obtainStyledAttributes requires.
 */
public final class Styleable {

    public static final int[] RoundProgressBar = {
            R.attr.roundColor, R.attr.roundProgressColor, R.attr.roundWidth,
            R.attr.firstColor, R.attr.secondColor, R.attr.thirdColor,
            R.attr.firstAngle, R.attr.secondAngle, R.attr.thirdAngle,
            R.attr.textColor, R.attr.textSize, R.attr.textIsDisplayable,
            R.attr.progress, R.attr.roundStyle, R.attr.max
    };

    private Styleable() {
    }
}

package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomScrollViewPaer extends ViewPager {
/**
 * Hands ViewPager the given Context; the second constructor serves layout inflation.
 */
public CustomScrollViewPaer(Context context) {
    super(context);
    }

public CustomScrollViewPaer(Context context, AttributeSet attrs) {
    super(context, attrs);
    }
}

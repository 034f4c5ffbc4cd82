package telvevex.com.tutortrain.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomScrollViewPager extends ViewPager {
/**
 * Hands ViewPager the given Context; the second constructor serves layout inflation.
 */
public CustomScrollViewPager(Context context) {
    super(context);
    }

public CustomScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    }
}

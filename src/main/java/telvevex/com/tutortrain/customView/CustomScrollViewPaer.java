package telvevex.com.tutortrain.customView;

import android.support.v4.view.ViewPager;

public class CustomScrollViewPaer extends ViewPager {
/**
 * Hands ViewPager a null Context. Only subclasses can call it.
 */
protected CustomScrollViewPaer() {
    super(null);
    }
}

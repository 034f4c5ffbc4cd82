package telvevex.com.tutortrain.customView.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every interval once startAutoScroll is called, going
 * back to page 0 after the last one.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new ScrollTask();
    private int interval = 1500;
    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two page moves. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Multiplies the duration of the page slide animation by factor. The pager's own scroller is
     * replaced by one that does this.
     */
    public void setScrollDurationFactor(double factor) {
        if (scroller == null) {
            try {
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
                scrollerField.set(this, scroller);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // Without access to the scroller the slides keep their normal duration.
                e.printStackTrace();
                return;
            }
        }
        scroller.factor = factor;
    }

    /** Moves to the next page after delayMs, then every interval, until stopAutoScroll. */
    public void startAutoScroll(int delayMs) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayMs);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next >= count) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}

/*
 * Drives the first-run guide under Robolectric. The pager must hold four pages, and the selected
 * indicator dot must follow the current page. Clicking the last page must start MainActivity and
 * finish the guide. A timer armed on reaching the last page must not start MainActivity a second
 * time.
 */
package telvevex.com.tutortrain.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvevex.com.tutortrain.R;

/** The first-run guide: four pages, the indicator follows, the last page leads to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FirstGuideActivityTest {

    @Test
    public void pagesThroughToMain() throws Exception {
        FirstGuideActivity activity = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.one).isSelected());

        // Passing false skips the smooth scroll, so the page change and the indicator update
        // happen at once, without running animations.
        pager.setCurrentItem(3, false);
        assertTrue(activity.findViewById(R.id.four).isSelected());
        assertFalse(activity.findViewById(R.id.one).isSelected());

        View lastPage = null;
        // Only the last page has a click listener, so the loop finds it by that rather than by
        // child index. lastPage stays null, and the click below throws, if no child has one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                lastPage = pager.getChildAt(i);
            }
        }
        lastPage.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Thread.sleep(2500);   // the timer set on reaching the last page has run by now
        // The call above took the first started intent off the queue. A non-null here would mean
        // the timer started MainActivity again after the click had already finished the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

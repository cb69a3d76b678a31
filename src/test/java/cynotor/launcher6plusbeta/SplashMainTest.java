/*
 * Runs the tutorial from the very intent that MainActivity's first start issues. Walks its pager
 * with the next button, then checks that leaving it, by the last click or by stopping, ends the
 * activity.
 */
package cynotor.launcher6plusbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashMainTest {

    /** The tutorial as MainActivity's first start opens it. */
    static ActivityController<SplashMain> tutorial() {
        // Each test has fresh preferences, so home() is a first start and its next started
        // activity is the tutorial.
        Intent intent = shadowOf(MainActivityTest.home()).getNextStartedActivity();
        ActivityController<SplashMain> controller = Robolectric.buildActivity(SplashMain.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void buttonPulsesThroughThreePagesThenOpensHome() {
        SplashMain splash = tutorial().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splashpager);
        Button next = (Button) splash.findViewById(R.id.next);
        assertEquals(3, pager.getAdapter().getCount());

        // On the first two pages the button reads Swipe to Continue and carries an animation; each
        // click moves one page on.
        for (int page = 0; page < 2; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals("Swipe to Continue", next.getText().toString());
            assertNotNull(next.getAnimation());
            next.performClick();
        }
        assertEquals(2, pager.getCurrentItem());
        // The last page swaps the label to I Understand and drops the animation; the next click
        // starts MainActivity and finishes the tutorial.
        assertEquals("I Understand", next.getText().toString());
        assertNull(next.getAnimation());

        next.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheTutorialEndsIt() {
        ActivityController<SplashMain> controller = tutorial();
        // Pausing and stopping without the button is enough to make the tutorial finish itself.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }
}

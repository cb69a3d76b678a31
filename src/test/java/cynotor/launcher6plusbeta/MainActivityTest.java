/*
 * Starts MainActivity as the system's home screen and checks its pager, dock buttons, first-start
 * tutorial and timed ad request. home() is shared by the other test classes, and countShowAd
 * counts ad requests from log lines.
 */
package cynotor.launcher6plusbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the home screen as the system does, through the HOME intent. */
    static MainActivity home() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // setup() takes the activity through create, start and resume and makes it visible; idling
        // the looper then runs the work the start posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeOpensOnPinnedPageAndTintsStatusBarOffIt() {
        MainActivity activity = home();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Page 1 is the pinned grid in the two-page home pager, so the home screen opens on the
        // grid rather than the drawer.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.grid));
        assertNotNull(activity.findViewById(R.id.list));
        assertTrue(activity.findViewById(R.id.browser).isShown());

        pager.setCurrentItem(0);
        // The drawer page tints the status bar translucent white; the grid page leaves it
        // transparent.
        assertEquals(0x60FFFFFF, activity.getWindow().getStatusBarColor());
        pager.setCurrentItem(1);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void dockButtonsOpenTheirAppsWithTintAndZoom() {
        MainActivity activity = home();
        shadowOf(activity).clearNextStartedActivities();
        String[][] expected = {
                {"phone", "android.intent.action.DIAL", null},
                {"messages", Intent.ACTION_VIEW, "sms:"},
                {"mail", Intent.ACTION_VIEW, "mailto:?subject=&body="},
                {"browser", Intent.ACTION_VIEW, "http://"}};
        int[] ids = {R.id.phone, R.id.messages, R.id.mail, R.id.browser};
        for (int i = 0; i < ids.length; i++) {
            // Clearing the last animation first means the AnimationSet check below can only pass
            // from this button's own click.
            activity.mainLayout.clearAnimation();
            ImageButton button = (ImageButton) activity.findViewById(ids[i]);
            long now = SystemClock.uptimeMillis();
            // Pressing tints the button with a grey multiply filter, and moving resets the filter
            // to colour 0 in SRC_ATOP mode. The first array entry names the button in failure
            // messages.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals(expected[i][0], new PorterDuffColorFilter(Color.argb(180, 150, 150, 150),
                    PorterDuff.Mode.MULTIPLY), button.getColorFilter());
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 6, 6, 0));
            assertEquals(expected[i][0], new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP),
                    button.getColorFilter());

            button.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i][0], expected[i][1], started.getAction());
            assertEquals(expected[i][0], expected[i][2], started.getDataString());
            assertTrue(expected[i][0], activity.mainLayout.getAnimation() instanceof AnimationSet);
        }
    }

    @Test
    public void firstStartOpensTutorialOnceThenLaterStartsAskForAnAdUnlessAdsAreOff() {
        MainActivity first = home();
        Intent tutorial = shadowOf(first).getNextStartedActivity();
        // A fresh test run has no saved preferences, so the first start opens SplashMain and
        // stores my_first_time as false.
        assertEquals(SplashMain.class.getName(), tutorial.getComponent().getClassName());
        assertFalse(first.getSharedPreferences("MyPrefsFile", 0).getBoolean("my_first_time", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        int ads = countShowAd();

        MainActivity later = home();
        assertNull(shadowOf(later).getNextStartedActivity());
        // Main-looper time advances from each start: no new showAd by 14 s and one by 15 s, so the
        // ad is requested between 14 and 15 s after a later start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(ads, countShowAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ads + 1, countShowAd());

        // With the Ads preference set to 0, a further start adds no ad request even after 20 s.
        later.getSharedPreferences("Ads", 0).edit().putInt("Ads", 0).commit();
        home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(ads + 1, countShowAd());
    }

    static int countShowAd() {
        int n = 0;
        // ShadowLog holds every log line of the current test, so the count is cumulative since the
        // test began.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
            if (item.msg.startsWith("showAd")) {
                n++;
            }
        }
        return n;
    }
}

/*
 * Exercises the pinned-app grid through the drawer. pin long-presses a drawer row and presses its
 * pin button, after which cells and cellIcon read what the grid shows. Tests then tap or drag grid
 * cells with synthesized touch events.
 */
package cynotor.launcher6plusbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentDTest {

    MainActivity home;
    ListView list;
    DynamicGridView grid;

    @Before
    public void setUp() {
        FragmentATest.install("com.example.alpha", "Alpha", false);
        FragmentATest.install("org.example.beta", "Beta", false);
        home = MainActivityTest.home();
        shadowOf(home).clearNextStartedActivities();
        list = (ListView) home.findViewById(R.id.list);
        grid = (DynamicGridView) home.findViewById(R.id.grid);
    }

    /** Pins the drawer row at position through its options overlay. */
    void pin(int position) {
        FragmentATest.longPress(list, position);
        ViewGroup layout = (ViewGroup) home.findViewById(R.id.fragment_layout);
        layout.getChildAt(1).findViewById(R.id.pinapp).performClick();
        // Running pending main-looper work lets the grid's child views reflect the new pin before
        // cells() reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Drawable drawerIcon(int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((ImageView) row.findViewById(R.id.imageView)).getDrawable();
    }

    List<String> cells() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    Drawable cellIcon(int position) {
        return ((ImageView) grid.getChildAt(position).findViewById(R.id.item_img)).getDrawable();
    }

    @Test
    public void pinPutsTheAppWithLabelAndIconOnTheGrid() {
        pin(1);
        assertEquals(Arrays.asList("Alpha"), cells());
        // assertSame shows the cell holds the very Drawable the drawer row shows, not a copy.
        assertSame(drawerIcon(1), cellIcon(0));
        pin(2);
        assertEquals(Arrays.asList("Alpha", "Beta"), cells());
        assertSame(drawerIcon(2), cellIcon(1));
    }

    @Test
    public void tapOnPinnedAppZoomsAndLaunchesItAfterAnotherAppIsRemoved() {
        pin(1);
        pin(2);
        // Removing Alpha after both are pinned leaves Beta at cell 1; the tap must still zoom the
        // home layout and start Beta.
        shadowOf(home.getPackageManager()).deletePackage("com.example.alpha");
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(home.mainLayout.getAnimation() instanceof AnimationSet);
        assertEquals(new ComponentName("org.example.beta", "org.example.beta.Main"),
                shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void dragOntoAnotherCellReordersTheGrid() {
        pin(0);
        pin(1);
        pin(2);
        Drawable launcher = cellIcon(0);
        Drawable beta = cellIcon(2);
        View from = grid.getChildAt(0);
        View to = grid.getChildAt(2);
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, from);
        // Advancing a second past the press passes the long-press timeout, so the grid's
        // long-click listener records cell 0 as dragged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(down, MotionEvent.ACTION_MOVE, to);
        // Release over cell 2 moves index 0 to 2: [Launcher, Alpha, Beta] loses Launcher to become
        // [Alpha, Beta], then gets it back at 2, giving [Alpha, Beta, Launcher], with the icons
        // moved alongside.
        touch(down, MotionEvent.ACTION_UP, to);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Alpha", "Beta", "Launcher"), cells());
        assertSame(beta, cellIcon(1));
        assertSame(launcher, cellIcon(2));
    }

    void touch(long down, int action, View cell) {
        // Coordinates are the cell's centre in the grid's own space, since getLeft and getTop are
        // relative to the grid; every event in one gesture shares the same down time.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }
}

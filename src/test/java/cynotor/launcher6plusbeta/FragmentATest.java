/*
 * Checks the drawer list against apps installed into the host's package manager. setUp installs
 * five launchable packages, one a system app and one whose label is its package name, then starts
 * the home screen. Tests then read, tap or long-press rows and inspect started intents and the
 * overlay layout.
 */
package cynotor.launcher6plusbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentATest {

    /** Installs an app with a launcher activity into the host's package manager. */
    static void install(String packageName, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // A system app carries FLAG_SYSTEM, and the drawer test expects such apps to be left out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        // Registering an activity with a MAIN/LAUNCHER filter makes the package launchable; its
        // class name is the package plus ".Main", which the launch assertions match.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    static List<String> rows(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
            labels.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        return labels;
    }

    static void longPress(ListView list, int position) {
        // Calls the listener directly with the child at the same index, which matches the adapter
        // position only while the list starts at row 0; the id passed is the position too.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    MainActivity home;
    ListView list;
    ViewGroup layout;

    @Before
    public void setUp() {
        install("com.example.alpha", "Alpha", false);
        install("org.example.beta", "Beta", false);
        install("com.example.raw", "com.example.raw", false);
        install("com.android.core", "Core", true);
        install("com.example.launch", "Launch", false);
        home = MainActivityTest.home();
        // Installing before home() lets the drawer see these apps at start. The first start opens
        // the tutorial, so that intent is cleared before tests look for their own.
        shadowOf(home).clearNextStartedActivities();
        list = (ListView) home.findViewById(R.id.list);
        layout = (ViewGroup) home.findViewById(R.id.fragment_layout);
    }

    @Test
    public void drawerListsUserAppsWithIconAndLabel() {
        // Of the five installs, Core (system) and com.example.raw (label equal to package name)
        // are expected to be absent. Launcher is not installed here, so it comes from the host's
        // own packages.
        assertEquals(Arrays.asList("Launcher", "Alpha", "Beta", "Launch"), rows(list));
    }

    @Test
    public void tapLaunchesTheRowsAppNotOneWhoseLabelHoldsItsName() {
        // Row 3 is Launch, whose label is contained in row 0's Launcher, so the expected component
        // ties the tap to com.example.launch and not to a label match.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(new ComponentName("com.example.launch", "com.example.launch.Main"),
                shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void aTapThatFindsNoAppLeavesLaterTapsWorking() {
        // Deleting alpha after the list is built leaves row 1 pointing at a missing package; that
        // tap must start nothing and row 2 must still launch Beta.
        shadowOf(home.getPackageManager()).deletePackage("com.example.alpha");
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertNull(shadowOf(home).getNextStartedActivity());
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(new ComponentName("org.example.beta", "org.example.beta.Main"),
                shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void longPressOpensOneOverlayThatUninstallsOrCancels() {
        longPress(list, 1);
        longPress(list, 2);
        // Two long presses leave two children, the page plus one overlay, so the second press adds
        // none; the overlay still belongs to row 1, as the delete data shows.
        assertEquals(2, layout.getChildCount());
        layout.getChildAt(1).findViewById(R.id.uninstallbutton).performClick();
        Intent delete = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.alpha", delete.getDataString());
        assertEquals(1, layout.getChildCount());

        longPress(list, 2);
        layout.getChildAt(1).findViewById(R.id.cancel).performClick();
        assertEquals(1, layout.getChildCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Opens Settings through the app's own launcher intent and checks its buttons, about dialog, ad
 * request and suggested-apps row adapter. The exit test swaps in a security manager that vetoes
 * System.exit, so the process survives to be checked.
 */
package cynotor.launcher6plusbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Settings as the app's own LAUNCHER entry starts it. */
    static Settings settings() {
        // The package manager's launch intent for this package names the activity registered as
        // its launcher entry, which the builder then starts as Settings.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Settings settings = Robolectric.buildActivity(Settings.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * A dedicated subtype lets the catch take only the exit veto, so any other SecurityException
     * still fails the test.
     */
    static class ExitRefused extends SecurityException {
    }

    @Test
    @SuppressWarnings("removal")
    public void clearPinnedAppsRelaunchesAndEndsTheProcess() {
        Settings settings = settings();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Permission checks are allowed so that installing and later restoring the manager,
            // and the rest of the run, are not blocked; only exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRefused();
            }
        });
        try {
            settings.findViewById(R.id.pin).performClick();
            // Reached only if the pin button returns without calling System.exit.
            fail("System.exit was not called");
        } catch (ExitRefused expected) {
        } finally {
            // Restored in finally so that later tests run without the veto.
            System.setSecurityManager(previous);
        }
        // The exit veto throws out of the click, so any relaunch found here was started before
        // exit was called.
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void setDefaultWallpaperSetsTheBundledBitmap() {
        Settings settings = settings();
        settings.findViewById(R.id.wallpaper).performClick();
        Bitmap expected = ((BitmapDrawable) settings.getResources().getDrawable(R.drawable.wallpaper)).getBitmap();
        Bitmap set = shadowOf(WallpaperManager.getInstance(settings)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares size, config and pixels, so the wallpaper set must match the bundled
        // drawable's bitmap.
        assertTrue(expected.sameAs(set));
    }

    @Test
    public void aboutDialogSupportsUsOrCancelsAndScreenAsksForAnAdUnlessAdsAreOff() {
        Settings settings = settings();
        // Settings asks for an ad as soon as it starts, unlike the home screen's delayed request.
        assertEquals(1, MainActivityTest.countShowAd());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        settings.findViewById(R.id.about).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app's store page by package id.
        assertEquals("market://details?id=cynotor.launcher6plusbeta",
                shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.about).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the dialog.
        assertFalse(again.isShowing());

        settings.getSharedPreferences("Ads", 0).edit().putInt("Ads", 0).commit();
        settings();
        // With Ads at 0, a second Settings start leaves the count at 1.
        assertEquals(1, MainActivityTest.countShowAd());
    }

    @Test
    public void suggestedAppRowsShowTheirIconTitleAndDescription() {
        List<Drawable> icons = Arrays.<Drawable>asList(new ColorDrawable(1), new ColorDrawable(2));
        listViewAdapter adapter = new listViewAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList("Maps", "Notes"), Arrays.asList("Find places", "Write things down"), icons);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new ListView(RuntimeEnvironment.getApplication()));
        assertEquals("Notes", ((TextView) row.findViewById(R.id.tv_suggest_title)).getText().toString());
        assertEquals("Write things down", ((TextView) row.findViewById(R.id.tv_suggest_desc)).getText().toString());
        // Distinct ColorDrawables let assertSame confirm that row 1 shows its own icon instance
        // from the list.
        assertSame(icons.get(1), ((ImageView) row.findViewById(R.id.iv_suggest)).getDrawable());
    }
}

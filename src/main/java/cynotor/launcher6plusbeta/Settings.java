/*
 * Runs the settings screen of three buttons. One restarts the launcher, one sets a bundled picture
 * as the system wallpaper, and one opens an About dialog that links to the store listing. Creating
 * the screen starts the ad SDK and, while the "Ads" preference is 1 or unset, shows an
 * interstitial each time.
 */
package cynotor.launcher6plusbeta;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

public class Settings extends ActionBarActivity {
    Button pin,wallpaper,about;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.settings);
        SharedPreferences sp = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int g=sp.getInt("Ads",1);
        // A missing entry reads as 1, so ads are on by default.
        boolean ads = (g == 1);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pin = (Button) findViewById(R.id.pin);
        wallpaper = (Button) findViewById(R.id.wallpaper);
        about = (Button) findViewById(R.id.about);
        // Html.fromHtml lets one button carry a bold large title and a small subtitle, split
        // across lines by the br tags.
        pin.setText(Html.fromHtml("<b><big>Clear Pinned Apps</big></b><br /><small>(Clear all pinned apps in Homescreen)</small><br />"));
        wallpaper.setText(Html.fromHtml("<b><big>Set Default Wallpaper</big></b><br /><small>(Sets the Launcher wallpaper)</small><br />"));
        about.setText(Html.fromHtml("<b><big>About</big></b><br /><small>(Beta V0.9)</small><br />"));
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int re1 = sp1.getInt("Ads",1);
        hideads();
        // An interstitial is requested every time this screen is created, unless ads are off.
        if (ads) StartAppAd.showAd(this);

        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This handler restarts the app. It starts this package's own launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing instance of
                // the target, then System.exit(0) ends the process. The intent is sent before the
                // exit so the request is already with the system when the process is gone.
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);


            }
        });
        wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
                int re1=sp1.getInt("Ads",1);
                boolean g1=(re1==1);
                if(g1){

                }
                Resources res = getResources();
                // The cast needs R.drawable.wallpaper to be a bitmap image; any other drawable
                // type would fail with ClassCastException.
                Drawable drawable = res.getDrawable(R.drawable.wallpaper);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                WallpaperManager wpm = WallpaperManager.getInstance(getBaseContext());
                try {
                    // setBitmap replaces the system wallpaper and needs the SET_WALLPAPER
                    // permission. An IOException is only printed, and the button does nothing
                    // else.
                    wpm.setBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on Settings.this because a dialog needs an activity context.
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle("About");
                // setCancelable(false) means back presses and outside taps do not close the
                // dialog; only its two buttons do.
                builder.setMessage("6 Plus Launcher is in Beta (Version 0.9). If you like our launcher please do leave a review, and help us improve this launcher." )
                        .setCancelable(false)
                        .setPositiveButton("Support Us", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The market: scheme needs a store app to handle it. Without one,
                                // startActivity throws ActivityNotFoundException, which is only printed.
                                intent.setData(Uri.parse("market://details?id=cynotor.launcher6plusbeta"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel just closes the dialog with no other effect.
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        SharedPreferences sp2 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int re=sp2.getInt("Ads",1);
        boolean g2=(re==1);
        if(g2){
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int re=sp1.getInt("Ads",1);
        boolean g2=(re==1);
        if(g2){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideads();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int re1=sp1.getInt("Ads",1);
        boolean g1=(re1==1);
        if(g1){

        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int g1=sp1.getInt("Ads",1);
        if(g1==1){
        }
        // The default back handling finishes this screen after the preference read above.
        super.onBackPressed();
    }
    public void hideads(){
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int g1=sp1.getInt("Ads",1);
    }
}

/*
 * Runs the launcher home screen: a ViewPager of fragment pages that opens on page 1, and a dock of
 * four buttons for the dialer, messaging, mail and browser. onTouch darkens a button while it is
 * pressed. onClick starts the matching system intent, then zooms and fades the whole layout out
 * from that button's spot. The Communicator callbacks launch an installed app by its label and
 * hand app entries to FragmentD once its tag is known. Two shared-preference files steer startup:
 * "MyPrefsFile" sends the first launch to the SplashMain tutorial, and otherwise "Ads" (1 when
 * unset) schedules a delayed interstitial.
 */
package cynotor.launcher6plusbeta;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener, Communicator {


    /**
     * Shows the pages of TabsPagerAdapter. Page 1 is where the screen opens and is the only page
     * given a transparent status bar.
     */
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    ImageButton phone, messages, mail, browser;
    /**
     * Pivot of the zoom as fractions of the layout, set by onClick just before it calls animate.
     * pY is always 1, the bottom edge, and pX runs from 0.1 for phone to 0.9 for browser.
     */
    private float pX, pY;
    RelativeLayout mainLayout;
    /**
     * Tag of the FragmentD instance. It stays null until getTag stores it, and PassView needs it
     * set first.
     */
    String FRAGMENTD_TAG;
    List<String> allapps;
    /**
     * While true, the ACTION_UP branch of onTouch does nothing, so a press tint stays until a move
     * event or clearcolor in onResume removes it.
     */
    private boolean disableaction = true;
    private boolean launching = false;
    /**
     * Written by OpenApp, onResume and onStop. It becomes false on resume when ads are on, and
     * true again on stop or after OpenApp starts an app.
     */
    boolean startappshow=true;
    /**
     * Created only when the delayed interstitial is scheduled, so it stays null on the first
     * launch or with ads off. onDestroy checks for that.
     */
    private Handler h;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is set up before anything else so the later showAd call has it ready; its own
        // splash ad is turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        SharedPreferences sp = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        // A missing "Ads" entry reads as 1, so ads count as on until another value is stored.
        int g=sp.getInt("Ads",1);
        if(g==1){
        }
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The flag defaults to true when absent, so the tutorial runs on the very first launch
        // only. commit() writes it synchronously. On every later creation, unless ads are off, an
        // interstitial is posted to show 15000 ms (15 s) later.
        if (settings.getBoolean("my_first_time", true)) {
            Intent splash = new Intent(this, SplashMain.class);
            startActivity(splash);
            settings.edit().putBoolean("my_first_time", false).commit();
        } else if (g == 1) {
            h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StartAppAd.showAd(MainActivity.this);


                }
            }, 15000);
        }
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        // Drops any animation still attached to the root layout, such as the zoom that animate
        // leaves in place with fill-after.
        mainLayout.clearAnimation();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int au=sp1.getInt("Ads",1);
        if(au==1){
        }

        phone = (ImageButton) findViewById(R.id.phone);
        messages = (ImageButton) findViewById(R.id.messages);
        mail = (ImageButton) findViewById(R.id.mail);
        browser = (ImageButton) findViewById(R.id.browser);
        // Each button gets both listeners. Because onTouch returns false, the touch still reaches
        // the button's own handling, and onClick fires after the press tint.
        phone.setOnTouchListener(this);
        messages.setOnTouchListener(this);
        mail.setOnTouchListener(this);
        browser.setOnTouchListener(this);
        phone.setOnClickListener(this);
        messages.setOnClickListener(this);
        mail.setOnClickListener(this);
        browser.setOnClickListener(this);


        // Initilization
        viewPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between nearby pages
        // does not destroy and recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        // The listener below is attached after this call, so onPageSelected does not set the
        // status bar colour for the start page.
        viewPager.setCurrentItem(1);
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> listcreate = pm.getInstalledApplications(0);
        // The labels keep the order returned by getInstalledApplications(0). OpenApp reads the
        // labels of a fresh query, so apps installed or removed since then are found.
        allapps = new ArrayList<>();
        for (int i = 0; i < listcreate.size(); i++) {
            allapps.add(listcreate.get(i).loadLabel(pm).toString());
        }

        // Page Change listener
        viewPager.setOnPageChangeListener(new
                                                  ViewPager.OnPageChangeListener() {
                                                      int pos;

                                                      @Override
                                                      public void onPageScrollStateChanged(int state) {
                                                      }

                                                      @Override
                                                      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                          pos = position;
                                                      }

                                                      @Override
                                                      public void onPageSelected(int position) {
                                                          // setStatusBarColor exists from API 21 only, and
                                                          // this check keeps older devices from calling it.
                                                          // @TargetApi on the helpers only silences the lint
                                                          // warning.
                                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                              if (position == 1) {
                                                                  setStatusTransparent();
                                                              } else {
                                                                  setStatusColor();
                                                              }
                                                          }
                                                      }
                                                  }
        );


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Multiplying by grey 150 at alpha 180 darkens the pressed icon. Only the button that was
        // touched is tinted.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.phone:
                    phone.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.messages:
                    messages.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.mail:
                    mail.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.browser:
                    browser.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
            }
        }

        // Any move or hover clears all four tints, so sliding a finger off a button drops its
        // pressed look.
        if ((event.getAction() == MotionEvent.ACTION_HOVER_MOVE) || (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) || event.getAction() == MotionEvent.ACTION_MOVE) {
            clearcolor();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!disableaction)
                switch (v.getId()) {
                    case R.id.phone:
                        phone.setColorFilter(Color.TRANSPARENT);
                        break;

                    case R.id.messages:
                        messages.setColorFilter(Color.TRANSPARENT);
                        break;

                    case R.id.mail:
                        mail.setColorFilter(Color.TRANSPARENT);
                        break;

                    case R.id.browser:
                        browser.setColorFilter(Color.TRANSPARENT);
                        break;
                }
        }
        // Returning false leaves the event unconsumed so the click listener still runs.
        return false;
    }

    @Override
    public void OpenApp(String appName) {

        // The list is queried again on each call instead of reusing allapps, so the match reflects
        // the apps installed right now.
        List<ApplicationInfo> list;
        PackageManager pm = getPackageManager();
        //pm returns all apps installed in your device
        list = pm.getInstalledApplications(0);

        try {
            for (int i = 0; i < list.size(); i++) {
                // Labels are compared ignoring case, and the loop goes on after a hit, so every
                // app with that label is started in turn. The try wraps the whole loop: the first
                // exception from a launch stops the search and is only printed.
                if (list.get(i).loadLabel(pm).toString().equalsIgnoreCase(appName)) {
                    // Getting the app launch Intent using the package classname
                    Intent launchIntent = pm.getLaunchIntentForPackage(list.get(i).packageName);
                    // Starting the app
                    startActivity(launchIntent);
                    startappshow=true;
                    launching = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void animate(float pX, float pY) {
        // The pivots are RELATIVE_TO_SELF, so pX and pY are fractions of the layout size. For
        // example, (0.5, 1) zooms from the bottom centre.
        ScaleAnimation scaleanimation = new ScaleAnimation(1, 4, 1, 4, Animation.RELATIVE_TO_SELF, pX, Animation.RELATIVE_TO_SELF, pY);
        // The layout grows from 1x to 4x around the pivot over 400 ms.
        scaleanimation.setDuration(400);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade starts 200 ms in and lasts 300 ms, so the layout is fully transparent at 500
        // ms, 100 ms after the zoom ends. The accelerate interpolator keeps it mostly visible
        // early on.
        fadeOut.setStartOffset(200);
        fadeOut.setDuration(300);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(scaleanimation);
        animation.addAnimation(fadeOut);
        animation.setFillEnabled(true);
        // With fill-after, the layout stays zoomed and invisible once the animation ends. onCreate
        // and onResume call clearAnimation to show it again.
        animation.setFillAfter(true);
        mainLayout.startAnimation(animation);
    }

    /**
     * A fully transparent filter colour no longer changes the icon.
     */
    public void clearcolor() {
        phone.setColorFilter(Color.TRANSPARENT);
        messages.setColorFilter(Color.TRANSPARENT);
        mail.setColorFilter(Color.TRANSPARENT);
        browser.setColorFilter(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {

        super.onResume();
        overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
        // Returning to the home screen undoes what a launch left behind: the grey tint from
        // onClick and the fill-after zoom from animate.
        clearcolor();
        mainLayout.clearAnimation();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int rt=sp1.getInt("Ads",1);
        // With ads on, startappshow is reset to false on every resume.
        if(rt==1){

            startappshow=false;
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pair sets the transition for leaving, unlike the fade_out2/fade_in2 pair used when
        // arriving.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Every case follows the same order: tint the button, set the zoom pivot, start the
        // intent. animate then runs with the pivot just set. For messages, pX 0.35 and pY 1 zoom
        // from 35 percent across the bottom edge.
        switch (v.getId()) {
            case R.id.phone:
                phone.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.1f;
                pY = 1;
                Intent dial = new Intent(Intent.ACTION_DIAL);
                startActivity(dial);
                break;

            case R.id.messages:
                messages.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.35f;
                pY = 1;
                Intent message = new Intent(Intent.ACTION_VIEW);
                // An "sms:" URI with no number opens the messaging app without a recipient.
                message.setData(Uri.parse("sms:"));
                startActivity(message);
                break;

            case R.id.mail:
                mail.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.65f;
                pY = 1;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // With empty strings this builds "mailto:?subject=&body=", which opens a blank
                // mail draft with no address.
                Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "");
                intent.setData(data);
                startActivity(intent);
                break;

            case R.id.browser:
                browser.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.9f;
                pY = 1;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
                startActivity(browserIntent);
                break;
        }
        // The animation starts after startActivity, so the zoom plays while the next activity is
        // opening.
        animate(pX, pY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int rt=sp1.getInt("Ads",1);

    }

    @Override
    public void passviewtoadapter(String appname, Drawable appicon) {

    }

    @Override
    public void PassView(String theappname, Drawable appicon) {
        // getTag must already have stored the tag and the fragment must be attached; otherwise
        // findFragmentByTag returns null.
        FragmentD fragmentD=(FragmentD)getSupportFragmentManager().findFragmentByTag(FRAGMENTD_TAG);
        fragmentD.adddata(theappname,appicon);
    }
    @Override
    public void getTag(String thetag){
        // Stores the tag handed over by the caller for the later lookup in PassView.
        FRAGMENTD_TAG=thetag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending interstitial must not show on this finished activity.
        if (h != null) h.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen sets startappshow back to true.
        startappshow=true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusColor() {
        // #60FFFFFF is white with alpha 0x60 (96 of 255). This faint white bar is used on every
        // page except page 1.
        getWindow().setStatusBarColor(Color.parseColor("#60FFFFFF"));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusTransparent() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

}

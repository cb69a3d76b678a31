/*
 * Runs the first-launch tutorial: a three-page ViewPager from SplashPagerAdapter with a next
 * button below it. The button blinks and reads "Swipe to Continue" on pages 0 and 1, then reads "I
 * Understand" and stops blinking on page 2. Tapping it moves one page forward, and on page 2 it
 * opens MainActivity and finishes. onStop also finishes, so once left, the tutorial cannot be
 * returned to.
 */
package cynotor.launcher6plusbeta;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashMain extends FragmentActivity {

    ViewPager viewPager;
    SplashPagerAdapter mAdapter;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int rt=sp1.getInt("Ads",1);
        if(rt==1){
        }
        setContentView(R.layout.splash_main);
        viewPager = (ViewPager) findViewById(R.id.splashpager);
        next = (Button) findViewById(R.id.next);
        mAdapter = new SplashPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // onPageSelected is not called for the page shown at start, so the first blink is started
        // here.
        animate();

        // Page Change listener
        viewPager.setOnPageChangeListener(new
                                                  ViewPager.OnPageChangeListener() {

                                                      @Override
                                                      public void onPageScrollStateChanged(int state) {
                                                      }

                                                      @Override
                                                      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                      }

                                                      @Override
                                                      public void onPageSelected(int position) {
                                                          // Pages 0 and 1 restart the blink each time they are
                                                          // selected, because page 2 clears it.
                                                          if(position==0){
                                                              next.setText("Swipe to Continue");
                                                              animate();
                                                          }
                                                          if(position==1){
                                                              next.setText("Swipe to Continue");
                                                              animate();
                                                          }
                                                          if(position==2){
                                                              next.setText("I Understand");
                                                              next.clearAnimation();
                                                          }

                                                      }
                                                  }
        );

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem triggers onPageSelected, which updates the text and the blink, so
                // this handler only moves the page.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);

                } else if (viewPager.getCurrentItem() == 2) {
                    Intent launcher = new Intent(SplashMain.this, MainActivity.class);
                    // finish removes the tutorial from the back stack, so pressing back in the
                    // launcher does not return to it. "Please wait..." shows for the short time
                    // before the activity closes.
                    startActivity(launcher);
                    next.setText("Please wait...");

                    finish();


                }
            }
        });
    }
    /**
     * Each call loads a new fadeinandout instance and attaches it to next, replacing any animation
     * it had.
     */
    public void animate() {
        // Load the animation like this
        Animation a = AnimationUtils.loadAnimation(this,R.anim.fadeinandout);
        // Set the animation on the button
        next.setAnimation(a);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means any way of leaving the tutorial, such as pressing home, ends it.
        // MainActivity only starts it again while "my_first_time" is true.
        finish();

    }

}

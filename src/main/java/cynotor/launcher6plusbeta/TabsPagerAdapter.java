package cynotor.launcher6plusbeta;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Home pager: page 0 is the app drawer, page 1 the grid of pinned apps.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        if (index == 0) {
            return new FragmentA();
        }
        return new FragmentD();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

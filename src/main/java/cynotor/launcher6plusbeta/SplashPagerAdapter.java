/*
 * Supplies the tutorial's pages. getItem builds a fresh Page and hands it one drawable id through
 * its argument bundle. Page reads that id back when it makes its view, a centre-cropped image
 * filling the page.
 */
package cynotor.launcher6plusbeta;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Tutorial pager: three pages, each showing its own image.
 */
public class SplashPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count follows this array's length, and getItem indexes it directly, so only indices
     * below the length are valid.
     */
    static final int[] PAGES = {R.drawable.tutorial1, R.drawable.tutorial2, R.drawable.tutorial3};

    public SplashPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Page page = new Page();
        Bundle args = new Bundle();
        // The id travels in the arguments rather than a field, so a Page recreated by the fragment
        // manager still finds it.
        args.putInt("image", PAGES[index]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class Page extends Fragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(getArguments().getInt("image"));
            return image;
        }
    }
}

/*
 * Fills each cell of a reorderable grid with an app title and icon, handing the same name and icon
 * lists to the base class. getView inflates a cell or reuses one, keeps a CheeseViewHolder in the
 * view's tag, and passes the holder the title from getItem and the icon at the same position. The
 * holder's build then replaces that icon in stages: built-in drawables for a fixed set of titles,
 * then a name and icon pair stored through passviewtoadapter, then the icon listed beside a
 * matching name.
 */
package cynotor.launcher6plusbeta;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter whose cells show an app label and icon; icons and items keep the same lists
 * passed to the base class.
 */
public class CheeseDynamicAdapter extends BaseDynamicGridAdapter {

    /**
     * Replaced in the constructor by the caller's list, which is read by index in step with items.
     */
    List<Drawable> icons = new ArrayList<>();

    List<String> items = new ArrayList<>();

    /**
     * icons must line up with items index for index; both references are kept so the holder's
     * build can search them by name.
     */
    public CheeseDynamicAdapter(MainActivity context, List<String> items, List<Drawable> icons,
                                int columnCount) {
        super(context, items, icons, columnCount);


        this.icons = icons;
        this.items = items;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;
        // A null convertView means there is no cell to recycle, so one is inflated and its holder
        // is stored as the tag; a recycled cell reuses the holder already in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }
        // Requires icons to be at least as long as the item list and in the same order, or get
        // throws.
        holder.build(getItem(position).toString(), icons.get(position));

        return convertView;
    }

    /**
     * Only passviewtoadapter keeps state; the other Communicator callbacks do nothing here. The
     * stored pair belongs to this one holder, so it affects only the cells this holder builds.
     */
    public class CheeseViewHolder implements Communicator {
        public TextView titleText;
        public ImageView image;
        String appname;
        Drawable appicon;

        @Override
        public void getTag(String thetag) {
        }

        @Override
        public void OpenApp(String appName) {

        }

        @Override
        public void PassView(String appname, Drawable appicon) {

        }


        @Override
        public void passviewtoadapter(String appname, Drawable appicon) {
            this.appname = appname;
            this.appicon = appicon;
        }

        @Override
        public void animate(float pX, float pY) {

        }


        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            image = (ImageView) view.findViewById(R.id.item_img);

        }

        /**
         * Each later match overwrites the image set before it, so the last match wins.
         */
        void build(String title, Drawable icon) {
            titleText.setText(title);
            image.setImageDrawable(icon);


            // Titles are compared ignoring case, so "Camera" and "CAMERA" both select the camera
            // drawable.
            if (title.equalsIgnoreCase("calendar")) {
                image.setImageResource(R.drawable.calendar);
            }
            if (title.equalsIgnoreCase("calculator")) {
                image.setImageResource(R.drawable.calculator);
            }
            if (title.equalsIgnoreCase("clock")) {
                image.setImageResource(R.drawable.clock);
            }
            if (title.equalsIgnoreCase("camera")) {
                image.setImageResource(R.drawable.camera);
            }
            if (title.equalsIgnoreCase("gallery")) {
                image.setImageResource(R.drawable.gallery);
            }
            if (title.equalsIgnoreCase("people")) {
                image.setImageResource(R.drawable.people);
            }
            if (title.equalsIgnoreCase("files")) {
                image.setImageResource(R.drawable.files);
            }
            if (title.equalsIgnoreCase("tasks")) {
                image.setImageResource(R.drawable.tasks);
            }
            if (title.equalsIgnoreCase("play store")) {
                image.setImageResource(R.drawable.store);
            }
            if (title.equalsIgnoreCase("music")) {
                image.setImageResource(R.drawable.music);
            }
            if (title.equalsIgnoreCase("settings")) {
                image.setImageResource(R.drawable.settings);
            }
            if (title.equalsIgnoreCase("launcher")) {
                image.setImageResource(R.drawable.launchersettings);
            }
            // A null appname never matches, because equalsIgnoreCase returns false for null.
            if (title.equalsIgnoreCase(appname)){

                image.setImageDrawable(appicon);

            }
            // Runs last, so if the title appears in items, the icon at its last matching index
            // replaces everything above; for example, a title "Music" found at index 4 shows
            // icons.get(4), not the built-in music drawable.
            for (int i = 0; i < items.size(); i++) {

                if (title.equalsIgnoreCase(items.get(i)))
                    image.setImageDrawable(icons.get(i));

            }
        }
    }


}

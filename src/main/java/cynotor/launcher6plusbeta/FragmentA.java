/*
 * Lists installed apps in a ListView and lets the user launch, pin or uninstall them. When the
 * activity is created, it scans installed packages into three parallel lists of labels, icons and
 * package names, and gives the labels and icons to MyCustomAdapter. A tap stores the lowercased
 * label and calls OpenApp, which finds that label again among installed apps and starts its launch
 * intent. A long press adds an options overlay with pin, uninstall and cancel buttons. The host
 * activity must implement Communicator, because pinning reports the chosen app through it.
 */
package cynotor.launcher6plusbeta;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentA extends Fragment {
    /**
     * Set by casting the host activity, which throws ClassCastException if the activity does not
     * implement Communicator.
     */
    Communicator comm;
    ListView list;
    /**
     * appnames, packagenames and icons are filled together, so one index refers to the same app in
     * all three.
     */
    List<String> appnames;
    List<String> packagenames;
    List<Drawable> icons;
    private String appName;
    /**
     * True from a tap until OpenApp finishes, so a second tap cannot start another lookup.
     */
    private boolean launching = false;
    RelativeLayout fragment_layout;
    View optionscreen;
    /**
     * True while the options overlay is shown; each of its three buttons sets it back to false,
     * and until then long presses are ignored.
     */
    boolean isOptions = false;
    /**
     * Full display size in pixels, used to centre the options overlay.
     */
    int screenHeight;
    int screenWidth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragment_layout = (RelativeLayout) getActivity().findViewById(R.id.fragment_layout);
        list = (ListView) getActivity().findViewById(R.id.list);
        comm = (Communicator) getActivity();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        appnames = new ArrayList<>();

        packagenames = new ArrayList<>();

        icons = new ArrayList<>();

        final PackageManager pm = getActivity().getPackageManager();
        // Flags of 0 return every installed application, and the loop below filters the list
        // itself.
        final List<ApplicationInfo> applications = pm.getInstalledApplications(0);


        for (int n = 0; n < applications.size(); n++) {
            int flags = applications.get(n).flags;
            // Only non-system apps whose label is not a raw package name
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM && !applications.get(n).loadLabel(pm).toString().toLowerCase().contains("com.")) {


                appnames.add(applications.get(n).loadLabel(pm).toString());

                icons.add(applications.get(n).loadIcon(pm));

                packagenames.add(applications.get(n).packageName);

            }
        }


        // Click positions index appnames and packagenames, the lists built alongside the ones
        // given to the adapter.
        list.setAdapter(new MyCustomAdapter(getActivity(), appnames, icons));


            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores further taps while a launch is in progress; OpenApp clears the flag
                    // when it is done, whether or not it finds a match.
                    if (!launching) {
                        launching = true;
                        appName = appnames.get(position).toLowerCase();
                        OpenApp();
                    }

                }
            });
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (!isOptions) {
                        isOptions = true;

                        // The position is used for both the package name here and the name and
                        // icon later read when pin is pressed.
                        OptionScreen(position, packagenames.get(position));

                    }
                    // Returning true consumes the long press, so the item click listener does not
                    // also fire.
                    return true;
                }
            });

    }

    /**
     * Inflates edit_app without a parent and adds it on top of fragment_layout, centred
     * horizontally and placed a quarter of the screen height from the top.
     */
    public void OptionScreen(final int position, final String packagename) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        optionscreen = inflater.inflate(R.layout.edit_app, null,
                false);
        fragment_layout.addView(optionscreen);

        optionscreen.bringToFront();

        // Converts 260dp to pixels for the current density; at density 3.0 this gives 780.
        int width =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());


        final Button pinapp = (Button) optionscreen.findViewById(R.id.pinapp);

        Button uninstallbutton = (Button) optionscreen.findViewById(R.id.uninstallbutton);

        Button cancel = (Button) optionscreen.findViewById(R.id.cancel);

        // With integer division, a 1080 by 1920 screen and the 780px width above give x = 540 -
        // 390 = 150 and y = 960 - 480 = 480.
        optionscreen.setX((screenWidth / 2 - width / 2));
        optionscreen.setY((screenHeight / 2) - (screenHeight / 4));

        // Scales from 70% to full size over 200 ms; the pivot values are pixel offsets from the
        // overlay's own top-left corner.
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, screenWidth/2, screenHeight/2);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        // Keeps the final full scale after the animation ends instead of snapping back.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        optionscreen.startAnimation(animation);

        pinapp.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // Sends the same name and icon through both callbacks before the overlay is
                // removed.
                comm.PassView(appnames.get(position), icons.get(position));
                comm.passviewtoadapter(appnames.get(position), icons.get(position));
                fragment_layout.removeView(optionscreen);
                isOptions = false;
            }
        });
        uninstallbutton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // ACTION_DELETE with a "package:" URI asks the system to uninstall that package;
                // the overlay closes at once, and the lists here are not rebuilt.
                Uri packageURI = Uri.parse("package:" + packagename);
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                startActivity(uninstallIntent);

                fragment_layout.removeView(optionscreen);
                isOptions = false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment_layout.removeView(optionscreen);
                isOptions = false;

            }
        });


    }


    /**
     * Scans installed applications again, system apps included, and compares each lowercased label
     * with appName.
     */
    public void OpenApp() {
        final PackageManager pm = getActivity().getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);

        final List<String> allapps = new ArrayList<>();

        try {
            for (int n = 0; n < list.size(); n++) {
                // One label is added per loop pass, so allapps index n always matches list index
                // n.
                allapps.add(list.get(n).loadLabel(pm).toString());

                // Launches the first package whose label, lowercased, equals appName.
                if (allapps.get(n).toLowerCase().equals(appName)) {
                    Intent i = pm.getLaunchIntentForPackage(list.get(n).packageName);
                    // Cleared before startActivity, so if the launch throws, the catch path still
                    // leaves the flag cleared.
                    launching = false;
                    startActivity(i);

                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a launch, when no label matches, or after an exception, so taps always
        // work again afterwards.
        launching = false;

    }
}

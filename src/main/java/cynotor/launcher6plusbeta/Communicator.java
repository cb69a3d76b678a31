/*
 * Five callbacks; FragmentA's host activity must implement them, and pinning an app sends its name
 * and icon through two of them.
 */
package cynotor.launcher6plusbeta;

import android.graphics.drawable.Drawable;

public interface Communicator {
    void PassView(String appname, Drawable appicon);

    void OpenApp(String appName);

    void passviewtoadapter(String appname, Drawable appicon);

    void getTag(String thetag);

    void animate(float pX, float pY);
}

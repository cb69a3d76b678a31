/*
 * Stand-in for the StartApp ad SDK, which is an outside ad service and is not rebuilt here: no
 * network and no screen. Each call writes one log line so that a run can see what the app asked.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
        Log.i("StartAppAd", "disableSplash");
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd " + context.getClass().getSimpleName());
    }
}

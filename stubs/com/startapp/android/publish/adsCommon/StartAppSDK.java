/*
 * Stand-in for the StartApp ad SDK, which is an outside ad service and is not rebuilt here: no
 * network and no screen. Each call writes one log line so that a run can see what the app asked.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}

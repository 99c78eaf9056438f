// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {
    /**
     * Only logs here; the SDK initializes itself.
     */
    public static void init(Context context) {
        Log.i("HwAds", "init " + context.getPackageName());
    }
}

// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static HiAd instance;

    public static HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    /**
     * Only logs here; the SDK sets its own logging.
     */
    public void initLog(boolean enable, int level) {
        Log.i("HiAd", "initLog enable:" + enable + " level:" + level);
    }

    public void enableUserInfo(boolean enable) {
    }
}

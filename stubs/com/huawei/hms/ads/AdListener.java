// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

public abstract class VideoOperator {
    public abstract boolean hasVideo();

    public abstract void setVideoLifecycleListener(VideoLifecycleListener listener);

    public static abstract class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoEnd() {
        }
    }
}

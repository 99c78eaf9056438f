// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        /**
         * Setters ignore their values here; the SDK keeps them.
         */
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}

// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

public class AdParam {
    /**
     * The error code of a load or show that cannot be served, such as one with no ad id.
     */
    public static final int INVALID_REQUEST = 1;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

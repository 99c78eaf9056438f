// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.VideoOperator;

/**
 * An image ad with a title, a source and a price; it has no video.
 */
public class NativeAd {
    private final String title;
    private final String adSource;
    private final String price;
    final AdListener adListener;

    NativeAd(String title, String adSource, String price, AdListener adListener) {
        this.title = title;
        this.adSource = adSource;
        this.price = price;
        this.adListener = adListener;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getPrice() {
        return price;
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /**
     * Null here; the SDK returns an operator whose hasVideo reports video.
     */
    public VideoOperator getVideoOperator() {
        return null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

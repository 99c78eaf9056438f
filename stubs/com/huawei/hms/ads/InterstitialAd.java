// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Loads when it has an ad id; a loaded ad shows once and then closes, any other show fails.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the configuration here; the SDK applies it to the interstitial's video.
     */
    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void loadAd(AdParam adParam) {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(adId);
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailed(AdParam.INVALID_REQUEST);
            }
        });
    }

    public void show(Activity activity) {
        if (loaded) {
            loaded = false;
            handler.post(() -> {
                adListener.onAdOpened();
                adListener.onAdClosed();
            });
        } else {
            handler.post(() -> adListener.onAdFailed(AdParam.INVALID_REQUEST));
        }
    }
}

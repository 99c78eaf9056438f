// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/**
 * A banner that loads when it has an ad id and then shows as a solid bar; a tap is a click.
 */
public class BannerView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adId;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> adListener.onAdClicked());
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Ignored here, as is the refresh below, so the bar takes only its minimum height; the SDK
     * sizes the banner by it.
     */
    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                adListener.onAdFailed(AdParam.INVALID_REQUEST);
                return;
            }
            setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

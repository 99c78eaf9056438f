/*
 * Loads and shows a Huawei full-screen interstitial on the main activity. A real load, done only
 * when preloading or load-with-show is set, creates a fresh InterstitialAd and forwards its
 * listener events to the handle's onLoad, onClick, onShow and onClose callbacks. doShow depends on
 * an earlier real load having set intersAd, and show success is reported when the SDK opens the
 * ad, not when show is called.
 */
package com.lt.sdk.ad.huawei.ad;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.lt.sdk.ad.huawei.HuaweiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;

public class IntersAd extends HuaweiAdHandle {
    private InterstitialAd intersAd;

    @Override
    protected void doInit() {
        super.doInit();
        // Sets the inherited recordShowTimeSpace to 500 ms for this ad type.
        recordShowTimeSpace = 500L;
    }

    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);
        if (!isPreload && !loadWithShow) {
            onLoad(true,"not preload");
            return;
        }
        Log.d("IntersAd doLoad");

        // Each real load builds a new InterstitialAd and replaces the previous reference.
        intersAd = new InterstitialAd(SDKPlatform.getInstance().getMainActivity());
        intersAd.setAdId(adId);
        //设置广告关联监听器
        intersAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onLoad(true, null);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onClick();
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                onLoad(false, "onAdFailed, code:" + errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                onShow(true, null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onClose();
                hide();
            }
        });
        //加载广告
        intersAd.loadAd(new AdParam.Builder().build());
    }


    @Override
    protected void doShow() {
        super.doShow();
        VideoConfiguration.Builder videoConfBuild = new VideoConfiguration.Builder();
        videoConfBuild.setAutoPlayNetwork(0);
        videoConfBuild.setStartMuted(false);
        intersAd.setVideoConfiguration(videoConfBuild.build());
        intersAd.show(SDKPlatform.getInstance().getMainActivity());
    }

    @Override
    protected void doHide() {
        super.doHide();
        // There is no view or SDK object to release here, so hiding only reports onHide, and
        // intersAd is kept.
        onHide();
    }
}

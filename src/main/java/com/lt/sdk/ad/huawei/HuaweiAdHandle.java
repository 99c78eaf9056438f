/*
 * Base handler for Huawei ad formats that adds revenue reporting from the native ad price and a
 * load-on-show mode. When preloading is off, show starts a load with loadWithShow set. On success
 * onLoad calls show again, which now reaches super.show. onShow clears the flag whatever the
 * outcome.
 */
package com.lt.sdk.ad.huawei;

import android.text.TextUtils;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.plugin.ad.AdHandler;

public class HuaweiAdHandle extends AdHandler {
    protected boolean isPreload;
    protected NativeAd huaweiNativeAd;
    protected String adId;
    protected boolean loadWithShow;
    protected boolean loadSuccess2show;

    public HuaweiAdHandle() {
        isPreload = false;
        loadWithShow = false;
        loadSuccess2show = false;
    }
    /**
     * Null or empty text yields 0; any other text goes to Double.parseDouble, which throws on
     * non-numeric input.
     */
    private double str2Double(String str) {
        double revenue = 0;
        if (str != null && !TextUtils.isEmpty(str)) {
            revenue = Double.parseDouble(str);
        }
        return revenue;
    }

    @Override
    protected void doInit() {
        super.doInit();
        isPreload = HuaweiAdCtrl.getInstance().isAdPreload();
    }

    @Override
    protected AdParams genAdParams() {
        // Revenue is the price as given and ecpm is that price times 1000. For example, price
        // "0.002" gives revenue 0.002 and ecpm 2.0. With no native ad, both are 0.
        AdParams adParams =  super.genAdParams().setAdPlugName("huawei");
        if (huaweiNativeAd != null) {
            adParams.setRevenue(str2Double(huaweiNativeAd.getPrice())).setEcpm(str2Double(huaweiNativeAd.getPrice()) * 1000);
        } else {
            adParams.setRevenue(0).setEcpm(0);
        }
        return adParams;
    }

    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);
        // During a show-triggered load the passed id is not stored, so adId keeps the id from the
        // last ordinary load.
        if (!loadWithShow) {
            this.adId = adId;
        }

    }

    @Override
    protected void onLoad(boolean success, String msg) {
        if (!success) {
            // Clearing the ad on failure stops genAdParams from reporting a stale price.
            huaweiNativeAd = null;
        }
        if (!isPreload) {
            if (success && loadWithShow) {
                show();
                return;
            }else if(loadWithShow) {
                super.onLoad(false, msg);
                onShow(false, "preload fail");
                return;
            }
        }
        super.onLoad(success, msg);
    }

    @Override
    public void show() {
        if (!isPreload && !loadWithShow) {
            loadWithShow = true;
            doLoad(adId);
            return;
        }
        super.show();
    }

    @Override
    protected void onShow(boolean success, String msg) {
        // Reset on every result, so after a failed show the next show call loads again.
        loadWithShow = false;
        super.onShow(success, msg);
    }
}

/*
 * Reads the Huawei ad configuration from server parameters, starts the Huawei ads SDK, and creates
 * the per-format handlers that the base AdCtrl drives. One lazily created instance is shared by
 * HuaweiAd and SplashAdActivity. onAppCreate fills the id lists and flags. init then calls
 * initAdSDK, which initialises the SDK synchronously and reports success to each waiting listener.
 */
package com.lt.sdk.ad.huawei;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lt.sdk.ad.huawei.ad.BannerAd;
import com.lt.sdk.ad.huawei.ad.IntersAd;
import com.lt.sdk.ad.huawei.ad.NativeIntersAd;
import com.lt.sdk.ad.huawei.ad.VideoAd;
import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.plugin.ad.AdCtrl;
import com.lt.sdk.base.plugin.ad.AdHandler;
import com.lt.sdk.base.server.ServerManager;

import java.util.ArrayList;
import java.util.List;

public class HuaweiAdCtrl extends AdCtrl {
    private boolean testMode;
    private static HuaweiAdCtrl instance;

    private String[] splashIdList;
    private List<AdSDKInitListener> adSdkInitListeners = new ArrayList<>();
    private boolean isInit = false;
    private boolean initSDKSuccess = false;
    private String splashOrientation;//传给splash
    private boolean adPreload;

    public HuaweiAdCtrl() {
        testMode = false;
        splashOrientation = "portrait";
        adPreload = false;
    }

    public static HuaweiAdCtrl getInstance() {
        if (instance == null) {
            instance = new HuaweiAdCtrl();
        }
        return instance;
    }

    public void onAppCreate() {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        // Test mode needs the key to be present and true, so an absent key leaves it false; it
        // only decides whether initAdSDK turns on SDK logging.
        testMode = params.contains("HUAWEI_TEST") && params.getBoolean("HUAWEI_TEST");
        splashOrientation = params.contains("HUAWEI_SPLASH_ORIENTATION") ? params.getString("HUAWEI_SPLASH_ORIENTATION") : "portrait";

        // A missing key becomes an empty string, so splitAndConfuseIds is never given null;
        // bannerIdList and the other three lists are not declared here and come from AdCtrl.
        splashIdList = splitAndConfuseIds(params.contains("HUAWEI_SPLASH_IDS") ? params.getString("HUAWEI_SPLASH_IDS") : "");
        bannerIdList = splitAndConfuseIds(params.contains("HUAWEI_BANNER_IDS") ? params.getString("HUAWEI_BANNER_IDS") : "");
        intersIdList = splitAndConfuseIds(params.contains("HUAWEI_INTERS_IDS") ? params.getString("HUAWEI_INTERS_IDS") : "");
        videoIdList = splitAndConfuseIds(params.contains("HUAWEI_VIDEO_IDS") ? params.getString("HUAWEI_VIDEO_IDS") : "");
        nativeIntersIdList = splitAndConfuseIds(params.contains("HUAWEI_NATIVE_INTERS_IDS") ? params.getString("HUAWEI_NATIVE_INTERS_IDS") : "");
        adPreload = params.contains("HUAWEI_AD_PRELOAD") ? params.getBoolean("HUAWEI_AD_PRELOAD") : false;
    }

    @Override
    public void init() {
        initAdSDK(flag -> {
            if (flag) {
                onInitSuccess();
            }
        });
    }

    /**
     * On the first call the listener is queued, isInit is set, HwAds.init runs synchronously,
     * initSDKSuccess becomes true and every queued listener receives true. The list is never
     * cleared and success is set before returning, so a later call takes the isInit branch and is
     * answered with true at once. SplashAdActivity relies on this when init has already run.
     */
    public void initAdSDK(AdSDKInitListener adSdkInitListener) {
        if (isInit) {
            //正在初始化
            if (adSdkInitListeners.size() > 0) {
                //已初始化完成
                if (initSDKSuccess) {
                    adSdkInitListener.onInitResult(true);
                } else {
                    //未初始化完成
                    adSdkInitListeners.add(adSdkInitListener);
                }
            }
            return;
        }

        adSdkInitListeners.add(adSdkInitListener);

        isInit = true;

        HwAds.init(ApplicationHolder.getCurrApplication());
        if (testMode) {
            // Test mode turns on HiAd SDK logging right after HwAds.init.
            HiAd.getInstance(ApplicationHolder.getCurrApplication()).initLog(true, 3);
        }

        initSDKSuccess = true;
        for (AdSDKInitListener item : adSdkInitListeners) {
            item.onInitResult(true);
        }
    }

    @Override
    protected AdHandler genAd(AdInstType type) {
        // Any AdInstType other than these four gets null; splash ads are not built here but by
        // SplashAdActivity from getSplashIdList.
        switch (type) {
            case Inters:
                return new IntersAd();
            case Video:
                return new VideoAd();
            case Banner:
                return new BannerAd();
            case NativeInters:
                return new NativeIntersAd();
            default:
                return null;
        }
    }


    /**
     * This is null until onAppCreate has run; SplashAdActivity treats null or empty as no splash.
     */
    public String[] getSplashIdList() {
        return splashIdList;
    }

    public String getSplashOrientation() {
        return splashOrientation;
    }

    public boolean isAdPreload() {
        return adPreload;
    }

    public interface AdSDKInitListener {
        void onInitResult(boolean flag);
    }
}

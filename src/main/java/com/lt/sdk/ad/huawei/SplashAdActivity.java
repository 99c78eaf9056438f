/*
 * Shows a Huawei splash ad at launch and then opens the game activity, which is looked up by class
 * name. onCreate takes the first configured splash id, makes sure the ads SDK is initialised and
 * calls loadSplashAd. A missing id, multi-window mode, load failure, dismissal, timeout or return
 * from the background each end in jump or startGameActivity. The lifecycle callbacks and jump
 * share hasPaused, so jump starts the game only once and never while the activity is stopped.
 */
package com.lt.sdk.ad.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.ResourceHelper;
import com.lt.sdk.base.common.utils.StoreUtils;

public class SplashAdActivity extends Activity {
    private static final int MSG_AD_TIMEOUT = 1001;
    private SplashView splashAdView;
    private String splashAdId = "";
    private boolean hasPaused = false;
    /**
     * Fires when the load timeout elapses, but it only leaves the splash if the window has focus.
     * Returning false lets the Handler's own empty handleMessage run as well.
     */
    private final Handler timeoutHandler = new Handler(msg -> {
        if (hasWindowFocus()) {
            Log.d("huawei splash timeout...");
            jump();
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        String[] nativeSplashIds = HuaweiAdCtrl.getInstance().getSplashIdList();
        // Only the first id is used; with no ids configured, the game starts immediately.
        if (nativeSplashIds == null || nativeSplashIds.length == 0) {
            startGameActivity();
            return;
        }
        splashAdId = nativeSplashIds[0];
        if (TextUtils.isEmpty(splashAdId)) {
            startGameActivity();
            return;
        }

        // The callback arrives within this call: at once with true if init already ran, otherwise
        // after the SDK is initialised here.
        HuaweiAdCtrl.getInstance().initAdSDK(flag -> {
            if (flag) {
                loadSplashAd();
            } else {
                startGameActivity();
            }
        });
    }

    private void loadSplashAd() {
        if (isMultiWindows()) {
            startGameActivity();
            return;
        }

        HiAd.getInstance(this).enableUserInfo(true);

        // 媒体侧开屏页的Logo栏可自行实现，也可以通过hiad提供的控件显示
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.huawei_splash_layout"));

        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Only the exact value "landscape" switches to landscape; any other value stays portrait.
        // The same orientation is also passed to load.
        if (HuaweiAdCtrl.getInstance().getSplashOrientation().equals("landscape")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        setRequestedOrientation(orientation);

        splashAdView = findViewById(ResourceHelper.getIdentifier(this, "R.id.huawei_splash_view"));
        //媒体logo和slogan选择其中一种，两者都设置以slogan为主。
        //设置自己的slogan图片
        splashAdView.setSloganResId(ResourceHelper.getIdentifier(this, "R.drawable.default_slogan"));
        // 设置焦点的类型后，可自动处理焦点的获取和失去。
        splashAdView.setAudioFocusType(1);
        //媒体可以自定义自己的Logo图片，设置锁屏时Logo图标
        splashAdView.setLogo(findViewById(ResourceHelper.getIdentifier(this, "R.id.huawei_splash_logo")));

        //媒体方可以指定应用自己的图标。
        splashAdView.setLogoResId(ResourceHelper.getIdentifier(this, "R.drawable.huawei_app_logo"));
        //媒体方可以指定自己应用的名称，设置锁屏时的应用名称
        splashAdView.setMediaNameResId(ResourceHelper.getIdentifier(this, "R.string.huawei_app_name"));

        splashAdView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {

            }
        });

        splashAdView.load(splashAdId, orientation, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("onAdFailedToLoad, code:" + errorCode);
                jump();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                Log.d("onAdDismissed");
                jump();
            }
        });
        // When the stored splashShowTimes is 0, the timeout is 500 ms and the counter is saved as
        // 1. Every later launch finds 1 and waits 10000 ms. Removing pending messages first keeps
        // only one timer running.
        long adTimeOut;
        long splashShowTimes = StoreUtils.getLong(this, "splashShowTimes", 0L);
        if (splashShowTimes <= 0) {
            adTimeOut = 500;
            splashShowTimes += 1;
            StoreUtils.putlong(this, "splashShowTimes", splashShowTimes);
        } else {
            adTimeOut = 10000;
        }
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, adTimeOut);
    }

    @Override
    protected void onStop() {
        // While stopped, the timeout is cancelled and hasPaused blocks jump, so nothing is started
        // in the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Coming back after a stop clears hasPaused and goes straight to the game instead of
        // resuming the splash.
        super.onRestart();
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAdView != null) {
            splashAdView.destroyView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAdView != null) {
            splashAdView.pauseView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAdView != null) {
            splashAdView.resumeView();
        }
    }

    /**
     * 是否处于多窗口模式
     *
     * @return true 是处于多窗口模式 false 不是处于多窗口模式
     */
    private boolean isMultiWindows() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    private void jump() {
        // hasPaused is set before starting, so a second trigger from a timeout, dismissal or
        // failure does nothing.
        if (!hasPaused) {
            hasPaused = true;
            startGameActivity();
            finish();
        }
    }

    private void startGameActivity() {
        try {
            // The game activity class is resolved by name at run time; if it cannot be found, the
            // exception is printed and this activity stays open.
            startActivity(new Intent(this, Class.forName("org.cocos2dx.javascript.AppActivity")));
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

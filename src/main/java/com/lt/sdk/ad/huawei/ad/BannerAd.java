/*
 * Displays a Huawei banner over the main activity's content view through the doLoad, doShow and
 * doHide hooks of the inherited handle. When neither preloading nor load-with-show is set, doLoad
 * reports a successful load without requesting anything. Otherwise a load tears down any earlier
 * banner and container, builds a new BannerView sized for the current orientation, and wraps it in
 * a LinearLayout that getContainer adds to android.R.id.content. The banner and its container are
 * shared fields, so a show depends on an earlier real load having created the container, and a
 * close from the SDK is followed by hide().
 */
package com.lt.sdk.ad.huawei.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.lt.sdk.ad.huawei.HuaweiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.pub.SDKPlatform;

/**
 * Huawei banner handle: load builds a fresh BannerView inside a new container and keeps that
 * container hidden, show places it at the asked position and makes it visible, hide destroys the view.
 */
public class BannerAd extends HuaweiAdHandle {
    /**
     * Created on each real load, then destroyed and set to null in doHide; the container field is
     * not cleared there, so the container outlives the banner it held.
     */
    private BannerView bannerAd;
    /**
     * The LinearLayout that holds bannerAd; it stays attached to the content view between loads
     * and is detached only at the start of the next real load.
     */
    private ViewGroup bannerAdContainer;

    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);
        // Example: isPreload false and loadWithShow false gives onLoad(true, "not preload") with
        // no request; any other combination goes on to a real load.
        if (!isPreload && !loadWithShow) {
            onLoad(true, "not preload");
            return;
        }
        Log.d("BannerAd doLoad");
        final Activity context = SDKPlatform.getInstance().getMainActivity();
        // The earlier banner is detached from its container and destroyed before a new one is
        // built, so this handle keeps at most one live BannerView.
        if (bannerAd != null) {
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            bannerAd.destroy();
            bannerAd = null;
        }

        bannerAd = new BannerView(context);
        bannerAd.setAdId(adId);
        // Any non-landscape orientation uses the smart size; landscape uses the fixed 360x57 size,
        // which suits the half-width container that getContainer makes in landscape.
        if (!(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            bannerAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART);
        } else {
            bannerAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        }
        // The refresh interval comes from the shared AdControl settings, not from this handle.
        bannerAd.setBannerRefresh(AdControl.getInstance().getBannerRefreshTime());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onClick();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onClose();
                hide();
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                onLoad(false, "onAdFailed, code:" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onLoad(true, null);
            }
        });
        // Every load calls getContainer, which adds a new LinearLayout to the content view, so the
        // earlier container is removed first.
        if (bannerAdContainer != null && bannerAdContainer.getParent() != null) {
            ((ViewGroup) bannerAdContainer.getParent()).removeView(bannerAdContainer);
        }
        // bannerShowPos is read at load time: 1 puts the container at the top, and any other value
        // puts it at the bottom.
        bannerAdContainer = getContainer(bannerShowPos);
        bannerAdContainer.removeAllViews();
        // The container stays hidden after the banner is attached, so a load, including a preload,
        // draws nothing until doShow makes it visible.
        bannerAdContainer.setVisibility(View.GONE);
        bannerAdContainer.addView(bannerAd);
        bannerAd.loadAd(new AdParam.Builder().build());
    }

    @Override
    protected void doShow() {
        super.doShow();
        if (bannerAdContainer != null) {
            // A preloaded container was placed before this show's position was set.
            setPosition(bannerAdContainer, bannerShowPos);
            // Success is reported before the container becomes visible; failure is reported only
            // when no real load has built a container.
            onShow(true, null);
            bannerAdContainer.setVisibility(View.VISIBLE);
        } else {
            onShow(false, "bannerAdContainer is null");
        }
    }


    @Override
    protected void doHide() {
        super.doHide();
        if (bannerAdContainer != null) {
            bannerAdContainer.setVisibility(View.GONE);
        }
        if (bannerAd != null) {
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            bannerAd.destroy();
            bannerAd = null;
        }
        onHide();
    }

    /*自定义视图容器
     * pos 1:屏幕顶部 其他:屏幕底部
     * */
    private ViewGroup getContainer(int pos) {
        Activity activity = SDKPlatform.getInstance().getMainActivity();
        FrameLayout contentParent = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.FILL_HORIZONTAL);
        LinearLayout.LayoutParams bannerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: in landscape on a display 2400 px wide, the container is 1200 px wide; in other
        // orientations it matches the parent width.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 若当前屏幕设备是横屏，更新banner广告的宽度为屏幕宽度的一半
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            bannerLp = new LinearLayout.LayoutParams(metrics.widthPixels / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The content view is a FrameLayout, which turns these LinearLayout params into its own
        // FrameLayout.LayoutParams, so the cast in setPosition holds.
        contentParent.addView(linearLayout, bannerLp);
        setPosition(linearLayout, pos);
        return linearLayout;
    }

    private void setPosition(ViewGroup linearLayout, int pos) {
        // Only the vertical edge changes with pos; the container is always centred horizontally.
        if (pos == 1) {
            ((FrameLayout.LayoutParams) linearLayout.getLayoutParams()).gravity = Gravity.TOP| Gravity.CENTER_HORIZONTAL;
        } else {
            ((FrameLayout.LayoutParams) linearLayout.getLayoutParams()).gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
        }
        // requestLayout makes the new gravity take effect on a container that is already attached.
        linearLayout.requestLayout();
    }
}

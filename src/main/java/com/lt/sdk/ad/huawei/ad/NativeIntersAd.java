/*
 * Shows a Huawei native ad as a full-screen interstitial built from the huawei_native_inters
 * layout resource. A real load, done only when preloading or load-with-show is set, requests a
 * native ad through NativeAdLoader. When the ad arrives, buildView inflates the layout, adds it
 * hidden to the activity content, binds the ad's title, media and source into the NativeView and
 * wires the close button, and only then is onLoad success reported. doShow and doHide just toggle
 * the visibility of that prepared view, so a show needs a completed load. Clicks and SDK closes
 * are forwarded through the AdListener.
 */
package com.lt.sdk.ad.huawei.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.lt.sdk.ad.huawei.HuaweiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;

public class NativeIntersAd extends HuaweiAdHandle {
    /**
     * The ad currently bound into view; it is replaced each time a new ad is delivered.
     */
    private NativeAd nativeIntersAd;
    /**
     * Root of the inflated layout, attached to the activity content; buildView detaches the
     * previous root before inflating a new one, so only one overlay from this handle stays
     * attached.
     */
    private ViewGroup view;

    @Override
    protected void doInit() {
        super.doInit();
        recordShowTimeSpace = 500L;
    }

    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);
        if (!isPreload && !loadWithShow) {
            onLoad(true,"not preload");
            return;
        }
        Log.d("NativeIntersAd doLoad");
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(SDKPlatform.getInstance().getMainActivity(), adId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // A null delivery is reported as a load failure and leaves the previous ad and
                // view in place.
                if(nativeAd == null){
                    onLoad(false, "nativeAd is null");
                    return;
                }
                nativeIntersAd = nativeAd;
                // The same object is also stored in the inherited huaweiNativeAd field.
                huaweiNativeAd = nativeAd;
                // buildView runs before onLoad, so by the time success is reported the view exists
                // and doShow can find it.
                buildView();
                onLoad(true, null);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Load success is reported from onNativeAdLoaded, where the NativeAd itself is
                // delivered, so this callback adds nothing.
                super.onAdLoaded();
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                onLoad(false, "onAdFailed, code:" + errorCode);
            }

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
        });
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setAutoPlayNetwork(0)
                .setStartMuted(false)
                .build();
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder()
                // Set the position of the ad choices icon.
                .setChoicesPosition(2)
                // Set the configuration of video content.
                .setVideoConfiguration(videoConfiguration)
                // Request multiple images.
                .setRequestMultiImages(true).build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(nativeAdConfiguration).build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    @Override
    protected void doShow() {
        super.doShow();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            onShow(true, null);
        } else {
            onShow(false,"view is null");
        }
    }

    @Override
    protected void doHide() {
        super.doHide();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        onHide();
    }

    private View findId(ViewGroup v,Context c,String idName){
        // Looks a view up by its resource name, resolved through getIdentifier against the
        // activity's package, so the ids come from the app's own resources; the result is null
        // when no view matches.
        return v.findViewById(c.getResources().getIdentifier(idName,"id",c.getPackageName()));
    }

    private void buildView(){
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        final Activity activity = SDKPlatform.getInstance().getMainActivity();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // The layout is inflated with a null parent, so it has no layout params until
        // addContentView applies the full-screen params.
        view = (ViewGroup) layoutInflater.inflate(activity.getResources().getIdentifier("huawei_native_inters","layout",activity.getPackageName()),null);
        // A clickable root consumes touches on the overlay, so they do not reach the views beneath
        // it.
        view.setClickable(true);
        view.setAlpha(0.95f);
        activity.addContentView(view, params);
        // The view is hidden right after it is attached; doShow is what makes it visible.
        view.setVisibility(View.GONE);

        NativeView nativeView = (NativeView) findId(view, activity, "native_inters_layout");
        // Set the title ad.
        nativeView.setTitleView(findId(view, activity, "native_inters_title"));
        // Set main ad materials.
        nativeView.setMediaView((MediaView) findId(view, activity, "native_inters_big_img"));
        // Set the ad source view.
        nativeView.setAdSourceView(findId(view, activity, "native_inters_desc"));
        // Set call-to-action button.
        if(findId(view, activity, "native_inters_click_btn") != null){
            // The call-to-action button is optional in the layout, while the title, media and
            // source views are used without a check.
            nativeView.setCallToActionView(findId(view, activity, "native_inters_click_btn"));
        }

        // Fill the ad material data into the views.
        if(nativeIntersAd.getMediaContent() != null){
            nativeView.getMediaView().setMediaContent(nativeIntersAd.getMediaContent());
        }
        if(nativeIntersAd.getTitle() != null){
            ((TextView) nativeView.getTitleView()).setText(nativeIntersAd.getTitle());
        }
        if(nativeIntersAd.getAdSource() != null){
            ((TextView) nativeView.getAdSourceView()).setText(nativeIntersAd.getAdSource());
        }

        // Show the ad source only when present.
        if (nativeIntersAd.getAdSource() != null) {
            nativeView.getAdSourceView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the source view's space in the layout when the ad
            // has no source.
            nativeView.getAdSourceView().setVisibility(View.INVISIBLE);
        }
        // Call the NativeView.setNativeAd method to register a native ad object.
        nativeView.setNativeAd(nativeIntersAd);
        // Obtain a video controller.
        VideoOperator videoOperator = nativeIntersAd.getVideoOperator();
        // The listener is attached only when the ad carries video, and its callbacks only log.
        if (null != videoOperator && videoOperator.hasVideo()) {
            VideoOperator.VideoLifecycleListener videoListener = new VideoOperator.VideoLifecycleListener() {

                @Override
                public void onVideoStart() {
                    Log.d("NativeIntersAd onVideoStart");
                }

                @Override
                public void onVideoPlay() {
                    Log.d("NativeIntersAd onVideoPlay");
                }

                @Override
                public void onVideoEnd() {
                    Log.d("NativeIntersAd onVideoEnd");
                }
            };
            videoOperator.setVideoLifecycleListener(videoListener);
        }

        // The close button is found through the activity rather than the inflated view; this works
        // because the view was just added to the content. A click on it calls hide().
        View native_inters_close = activity.findViewById(activity.getResources().getIdentifier("native_inters_close","id",activity.getPackageName()));
        native_inters_close.setOnClickListener(v -> {
            hide();
        });

        View native_inters_btn_bg = findId(view, activity, "native_inters_btn_bg");
        // The animated button background is optional; when present, its background is cast to
        // AnimationDrawable and started.
        if(native_inters_btn_bg != null){
            // 取得引用
            AnimationDrawable animationDrawable = (AnimationDrawable) native_inters_btn_bg.getBackground();
            // 开始播放
            animationDrawable.start();
        }

    }
}

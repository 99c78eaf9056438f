package com.lt.sdk.base.plugin.ad;

import android.app.Activity;
import android.content.Context;

import com.lt.sdk.base.model.AdType;

/**
 * An ad plug-in: created at app start, initialised with the game's activity, then asked by the game
 * for its ads.
 */
public abstract class IBAd {

    /**
     * Called by PluginManager right after creation; if it throws, no plug-in is kept.
     */
    public abstract void onAppCreate(Context context);

    /**
     * Called from SDKPlatform.init with the game's activity, and only when a plug-in was loaded.
     */
    public abstract void init(Activity activity);

    public abstract boolean isReady(AdType adType, String sceneId);

    public abstract void show(AdType adType, String sceneId);

    public abstract void hide(AdType adType);

    /**
     * @param position 1 top, any other bottom
     */
    public abstract void showBanner(int position);

    public abstract void hideBanner();

    public abstract boolean getIntersFlag();

    public abstract void showInters();

    public abstract boolean getVideoFlag();

    public abstract void showVideo();

    public abstract boolean getNativeBigFlag();

    public abstract void showNativeBig();

    public abstract void hideNativeBig();

    public abstract boolean getFloatIconFlag();

    public abstract void showFloatIcon(double px, double py);

    public abstract void hideFloatIcon();
}

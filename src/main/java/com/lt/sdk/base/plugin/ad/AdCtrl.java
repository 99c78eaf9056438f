/*
 * Base for a plug-in's ad controller. A subclass fills the id arrays and calls onInitSuccess once
 * its ad SDK has started; onInitSuccess asks genAd for one handler per kind that has ids, stores
 * it and starts its first load. Every game call, by AdType or through the named methods, maps to
 * an AdInstType and reaches that stored handler, so both routes share the same state.
 * onInitSuccess covers four kinds, and FloatIcon gets no handler there, so its flag stays false
 * and its show and hide do nothing.
 */
package com.lt.sdk.base.plugin.ad;

import android.text.TextUtils;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one handler for each ad kind that has ids and routes the game's calls to it; a kind with no
 * handler answers false and does nothing.
 */
public abstract class AdCtrl {
    protected String[] bannerIdList;
    protected String[] intersIdList;
    protected String[] videoIdList;
    protected String[] nativeIntersIdList;
    /**
     * An EnumMap keyed by kind, so it holds at most one handler per kind; a second put for a kind
     * replaces the first.
     */
    private final Map<AdInstType, AdHandler> handlers = new EnumMap<>(AdInstType.class);

    /**
     * Splits a comma-separated id list, dropping blank ids.
     */
    protected String[] splitAndConfuseIds(String ids) {
        List<String> idList = new ArrayList<>();
        // For example, " a,, ,b," gives ["a","b"]: split drops the trailing empty piece, and the
        // trim check drops the empty and space-only pieces.
        for (String id : ids.split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                idList.add(id.trim());
            }
        }
        return idList.toArray(new String[0]);
    }

    public abstract void init();

    protected abstract AdHandler genAd(AdInstType type);

    /**
     * Called once the ad SDK has started: creates and loads the handlers.
     */
    protected void onInitSuccess() {
        initHandler(AdInstType.Banner, bannerIdList);
        initHandler(AdInstType.Inters, intersIdList);
        initHandler(AdInstType.Video, videoIdList);
        initHandler(AdInstType.NativeInters, nativeIntersIdList);
    }

    private void initHandler(AdInstType type, String[] ids) {
        // A null or empty list means the kind has no ids, so no handler is made and calls for that
        // kind stay inert.
        if (ids == null || ids.length == 0) {
            return;
        }
        AdHandler handler = genAd(type);
        // genAd may return null for a kind the subclass does not serve, and then nothing is
        // stored.
        if (handler != null) {
            handlers.put(type, handler);
            handler.init(type, ids);
        }
    }

    private boolean isHandlerReady(AdInstType type) {
        AdHandler handler = handlers.get(type);
        return handler != null && handler.isReady();
    }

    private void showHandler(AdInstType type) {
        AdHandler handler = handlers.get(type);
        if (handler != null) {
            handler.show();
        }
    }

    private void hideHandler(AdInstType type) {
        AdHandler handler = handlers.get(type);
        if (handler != null) {
            handler.hide();
        }
    }

    public boolean isReady(AdType type, String sceneId) {
        return isHandlerReady(type.getInstType());
    }

    public void show(AdType type, String sceneId) {
        showHandler(type.getInstType());
    }

    public void hide(AdType type) {
        hideHandler(type.getInstType());
    }

    public void showBanner(int position) {
        AdHandler handler = handlers.get(AdInstType.Banner);
        if (handler != null) {
            // The position must be set before show, since show reads it: 1 places the banner on
            // top and any other value at the bottom.
            handler.bannerShowPos = position;
            handler.show();
        }
    }

    public void hideBanner() {
        hideHandler(AdInstType.Banner);
    }

    public boolean getIntersFlag() {
        return isHandlerReady(AdInstType.Inters);
    }

    public void showInters() {
        showHandler(AdInstType.Inters);
    }

    public boolean getVideoFlag() {
        return isHandlerReady(AdInstType.Video);
    }

    public void showVideo() {
        showHandler(AdInstType.Video);
    }

    public boolean getNativeBigFlag() {
        return isHandlerReady(AdInstType.NativeInters);
    }

    public void showNativeBig() {
        showHandler(AdInstType.NativeInters);
    }

    public void hideNativeBig() {
        hideHandler(AdInstType.NativeInters);
    }

    public boolean getFloatIconFlag() {
        return isHandlerReady(AdInstType.FloatIcon);
    }

    public void showFloatIcon(double px, double py) {
        showHandler(AdInstType.FloatIcon);
    }

    public void hideFloatIcon() {
        hideHandler(AdInstType.FloatIcon);
    }
}

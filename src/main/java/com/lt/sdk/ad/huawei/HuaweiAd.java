/*
 * Adapts the generic IBAd plugin interface to the Huawei ad integration by forwarding every
 * lifecycle, availability and show or hide call unchanged to the shared HuaweiAdCtrl singleton. It
 * keeps no state of its own, so calls made through any instance act on the same controller.
 * onAppCreate must run before init, because the controller reads its server parameters there and
 * init then starts the Huawei SDK.
 */
package com.lt.sdk.ad.huawei;

import android.app.Activity;
import android.content.Context;

import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.ad.IBAd;

public class HuaweiAd extends IBAd {

    @Override
    public void onAppCreate(Context context) {
        HuaweiAdCtrl.getInstance().onAppCreate();
    }

    @Override
    public void init(Activity activity) {
        HuaweiAdCtrl.getInstance().init();
    }

    @Override
    public boolean isReady(AdType adType, String sceneId) {
        return HuaweiAdCtrl.getInstance().isReady(adType, sceneId);
    }

    @Override
    public void show(AdType adType, String sceneId) {
        HuaweiAdCtrl.getInstance().show(adType, sceneId);
    }

    @Override
    public void hide(AdType adType) {
        HuaweiAdCtrl.getInstance().hide(adType);
    }

    @Override
    public void showBanner(int position) {
        HuaweiAdCtrl.getInstance().showBanner(position);
    }

    @Override
    public void hideBanner() {
        HuaweiAdCtrl.getInstance().hideBanner();
    }

    @Override
    public boolean getIntersFlag() {
        return HuaweiAdCtrl.getInstance().getIntersFlag();
    }

    @Override
    public void showInters() {
        HuaweiAdCtrl.getInstance().showInters();
    }

    @Override
    public boolean getVideoFlag() {
        return HuaweiAdCtrl.getInstance().getVideoFlag();
    }

    @Override
    public void showVideo() {
        HuaweiAdCtrl.getInstance().showVideo();
    }

    @Override
    public boolean getNativeBigFlag() {
        return HuaweiAdCtrl.getInstance().getNativeBigFlag();
    }

    @Override
    public void showNativeBig() {
        HuaweiAdCtrl.getInstance().showNativeBig();
    }

    @Override
    public void hideNativeBig() {
        HuaweiAdCtrl.getInstance().hideNativeBig();
    }

    @Override
    public boolean getFloatIconFlag() {
        return HuaweiAdCtrl.getInstance().getFloatIconFlag();
    }

    @Override
    public void showFloatIcon(double px, double py) {
        HuaweiAdCtrl.getInstance().showFloatIcon(px, py);
    }

    @Override
    public void hideFloatIcon() {
        HuaweiAdCtrl.getInstance().hideFloatIcon();
    }
}

package com.lt.sdk.base.plugin.ad;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.pub.SDKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad kind of a plug-in. The do* methods do the ad network's work; the on* methods take its
 * answers and report each to the game through SDKPlatform.reportEvent.
 */
public abstract class AdHandler {
    /**
     * Every ad event goes to the game with this type.
     */
    private static final int EVENT_TYPE_AD = 20;
    /**
     * Successful shows closer together than this (ms) are recorded once.
     */
    protected long recordShowTimeSpace = 0L;
    /**
     * 1 top, any other bottom.
     */
    protected int bannerShowPos = 0;
    private AdInstType adType;
    private String[] adIds;
    private int loadTimes = 0;
    private String currAdId;
    private boolean ready = false;
    private long lastShowTime = 0L;

    /**
     * adIds must not be empty, because load takes the remainder of dividing by their length;
     * AdCtrl skips empty lists.
     */
    void init(AdInstType adType, String[] adIds) {
        this.adType = adType;
        this.adIds = adIds;
        doInit();
        load();
    }

    protected void doInit() {
    }

    /**
     * Loads with the next of the handler's ids in turn.
     */
    public void load() {
        // Takes ids in rotation: with three ids, loads use 0, 1, 2, 0, ...
        doLoad(adIds[loadTimes++ % adIds.length]);
    }

    protected void doLoad(String adId) {
        Log.d(adType + " doLoad adId:" + adId);
        currAdId = adId;
        // Not ready while a load is pending, so isReady is false until onLoad answers.
        ready = false;
    }

    protected void onLoad(boolean success, String msg) {
        Log.d(adType + " onLoad success:" + success + " msg:" + msg);
        ready = success;
        report("ad_load", "success", success);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        doShow();
    }

    protected void doShow() {
        Log.d(adType + " doShow");
    }

    /**
     * With recordShowTimeSpace 5000, shows at 0 and 3000 ms record only the first, and a show at
     * 6000 ms is recorded. Failed shows are always reported and do not move lastShowTime.
     */
    protected void onShow(boolean success, String msg) {
        Log.d(adType + " onShow success:" + success + " msg:" + msg);
        if (success) {
            long now = System.currentTimeMillis();
            if (now - lastShowTime < recordShowTimeSpace) {
                return;
            }
            lastShowTime = now;
        }
        report("ad_show", "success", success);
    }

    public void hide() {
        doHide();
    }

    protected void doHide() {
        Log.d(adType + " doHide");
    }

    /**
     * After a hide the next ad is loaded.
     */
    protected void onHide() {
        // Reported before load, because doLoad replaces currAdId and the event would otherwise
        // carry the next ad's id.
        report("ad_hide", null, null);
        load();
    }

    protected void onClick() {
        report("ad_click", null, null);
    }

    protected void onClose() {
        report("ad_close", null, null);
    }

    protected void onReward(boolean reward) {
        report("ad_reward", "reward", reward);
    }

    /**
     * Subclasses override this to add a plug name or price; here the name is empty and the price
     * is 0.
     */
    protected AdParams genAdParams() {
        return new AdParams(adType.name(), currAdId);
    }

    /**
     * With a null key nothing is added; on a JSON error the event is logged and not sent.
     */
    private void report(String event, String key, Object value) {
        try {
            JSONObject data = genAdParams().toJSON();
            if (key != null) {
                data.put(key, value);
            }
            SDKPlatform.getInstance().reportEvent(EVENT_TYPE_AD, event, data);
        } catch (JSONException e) {
            Log.e(adType + " report " + event + " fail:" + e);
        }
    }
}

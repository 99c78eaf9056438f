package com.lt.sdk.base.pub;

import android.app.Activity;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.ad.IBAd;

import org.json.JSONObject;

/**
 * The game's way into the SDK: it hands over its activity, and hears the SDK's events.
 */
public class SDKPlatform {
    private static SDKPlatform instance;
    private Activity mainActivity;
    private EventListener eventListener;

    public static SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    /**
     * Called by the game with its activity, which the ads then show over.
     */
    public void init(Activity activity) {
        // Stored before the plug-in's init, so the plug-in can already reach it through
        // getMainActivity.
        mainActivity = activity;
        IBAd adPlugin = PluginManager.getInstance().getAdPlugin();
        // With no plug-in, for example AD_PLUGIN absent or failed, the activity is kept and there
        // are no ads.
        if (adPlugin != null) {
            adPlugin.init(activity);
        }
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void setEventListener(EventListener eventListener) {
        // One listener at a time; setting one replaces the last.
        this.eventListener = eventListener;
    }

    /**
     * Every event is logged; with no listener it is dropped, not kept for later.
     */
    public void reportEvent(int eventType, String eventName, JSONObject data) {
        Log.d("reportEvent type:" + eventType + " name:" + eventName + " data:" + data);
        if (eventListener != null) {
            eventListener.onEvent(eventType, eventName, data);
        }
    }

    public interface EventListener {
        void onEvent(int eventType, String eventName, JSONObject data);
    }
}

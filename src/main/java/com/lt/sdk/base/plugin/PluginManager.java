package com.lt.sdk.base.plugin;

import android.app.Application;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.plugin.ad.IBAd;
import com.lt.sdk.base.server.ServerManager;

/**
 * Creates the ad plug-in that the SDK params name and keeps it for the SDK and the game.
 */
public class PluginManager {
    private static final String AD_PLUGIN_KEY = "AD_PLUGIN";
    private static PluginManager instance;
    private IBAd adPlugin;

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * A plug-in class that cannot be created is logged and leaves no plug-in.
     */
    public void loadPlugins(Application application) {
        // Cleared first, so a reload that fails leaves no plug-in rather than the previous one.
        adPlugin = null;
        SDKParams params = ServerManager.getInstance().getSDKParams();
        if (!params.contains(AD_PLUGIN_KEY)) {
            return;
        }
        try {
            // The class must extend IBAd and have an accessible no-argument constructor; otherwise
            // the exception is caught below.
            IBAd plugin = (IBAd) Class.forName(params.getString(AD_PLUGIN_KEY)).getDeclaredConstructor().newInstance();
            plugin.onAppCreate(application);
            // Kept only after onAppCreate returns, so an onAppCreate that throws also leaves no
            // plug-in.
            adPlugin = plugin;
        } catch (Exception e) {
            Log.e("load ad plugin fail:" + e);
        }
    }

    public IBAd getAdPlugin() {
        return adPlugin;
    }
}

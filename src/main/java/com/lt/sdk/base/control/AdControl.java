package com.lt.sdk.base.control;

import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.server.ServerManager;

/**
 * Ad settings common to every ad plug-in, from the SDK params.
 */
public class AdControl {
    private static final int DEFAULT_BANNER_REFRESH_TIME = 30;
    private static AdControl instance;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    /**
     * @return seconds between banner refreshes, BANNER_REFRESH_TIME or 30
     */
    public int getBannerRefreshTime() {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        // Read on every call, so a changed param counts at the next refresh; a value that is not
        // an integer throws NumberFormatException.
        return params.contains("BANNER_REFRESH_TIME") ? Integer.parseInt(params.getString("BANNER_REFRESH_TIME")) : DEFAULT_BANNER_REFRESH_TIME;
    }
}

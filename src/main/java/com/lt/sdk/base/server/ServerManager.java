package com.lt.sdk.base.server;

import android.content.Context;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the SDK params, read from the properties file the app ships in its assets.
 */
public class ServerManager {
    private static final String SDK_PARAMS_FILE = "lt_sdk_params.properties";
    private static ServerManager instance;
    /**
     * Starts empty, so getSDKParams never returns null, even before initSDKParam.
     */
    private SDKParams sdkParams = new SDKParams(new Properties());

    public static ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    /**
     * A missing or unreadable file is logged and leaves the params empty.
     */
    public void initSDKParam(Context context) {
        Properties properties = new Properties();
        // The stream is closed whether or not the load succeeds.
        try (InputStream in = context.getAssets().open(SDK_PARAMS_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            Log.e("read " + SDK_PARAMS_FILE + " fail:" + e);
        }
        // Replaces the params even after an error, keeping only the lines read before it.
        sdkParams = new SDKParams(properties);
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }
}

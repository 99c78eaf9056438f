/*
 * A read-only view over the shipped properties. getBoolean is true only for the text "true" in any
 * letter case, so a missing key or any other value reads as false.
 */
package com.lt.sdk.base.model;

import java.util.Properties;

/**
 * The SDK params the app ships, read by key.
 */
public class SDKParams {
    private final Properties params;

    public SDKParams(Properties params) {
        this.params = params;
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public String getString(String key) {
        return params.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}

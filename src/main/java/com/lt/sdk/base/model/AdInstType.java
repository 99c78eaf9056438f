package com.lt.sdk.base.model;

/**
 * The kinds of ad handler an AdCtrl creates.
 */
public enum AdInstType {
    /**
     * These names, not AdType's, are the adType that ad events carry, e.g. "NativeInters".
     */
    Banner, Inters, Video, NativeInters, FloatIcon
}

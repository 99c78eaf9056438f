package com.lt.sdk.base.common.log;

import android.content.Context;

/**
 * SDK log under one tag; silent until init and again after destory.
 */
public class Log {
    private static final String TAG = "LTSDK";
    private static boolean enable = false;

    /**
     * The context is not used; any call turns logging on until destory is called.
     */
    public static void init(Context context) {
        enable = true;
    }

    /**
     * Messages sent before init or after destory are dropped, not queued.
     */
    public static void d(String msg) {
        if (enable) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (enable) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void destory() {
        enable = false;
    }
}

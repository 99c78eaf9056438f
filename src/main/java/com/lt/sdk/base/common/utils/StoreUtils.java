/*
 * Keeps long values across app restarts in one private SharedPreferences file shared by every
 * caller. getLong returns the given default for a key never stored, and putlong writes
 * asynchronously through apply.
 */
package com.lt.sdk.base.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps across restarts, in its own SharedPreferences.
 */
public class StoreUtils {
    private static final String PREFS_NAME = "lt_sdk_store";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return getPrefs(context).getLong(key, def);
    }

    public static void putlong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}

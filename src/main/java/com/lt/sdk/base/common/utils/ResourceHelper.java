package com.lt.sdk.base.common.utils;

import android.content.Context;

/**
 * Finds the app's resources by name, so the SDK needs no generated R class.
 */
public class ResourceHelper {

    /**
     * @param name like "R.layout.huawei_splash_layout"; 0 when there is no such resource
     */
    public static int getIdentifier(Context context, String name) {
        // The type is the second dot-separated part and the entry the third; a name with fewer
        // than three parts throws.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}

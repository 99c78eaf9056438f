/*
 * Forwards each Application lifecycle callback to ApplicationHolder's static handlers, always
 * after the superclass call, so the holder receives the attached base context before onCreate
 * runs.
 */
package com.lt.sdk.base.app;

import android.app.Application;
import android.content.Context;

public class EasyApplication extends Application {


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The base context goes along separately because Log is initialized from it while this
        // application is stored.
        ApplicationHolder.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.onApplicationCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ApplicationHolder.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ApplicationHolder.onTrimMemory(this, level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ApplicationHolder.onTerminate(this);
    }

}

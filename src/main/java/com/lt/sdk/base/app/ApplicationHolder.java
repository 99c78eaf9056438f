/*
 * Keeps process-wide static state that the Application callbacks feed, and runs its work only in
 * the app's main process. attachBaseContext stores the Application and starts Log.
 * onApplicationCreate then initializes server parameters, loads plugins and registers activity
 * lifecycle callbacks. Those callbacks count started activities to derive a foreground flag and
 * remember the latest started activity. Memory callbacks report events through SDKPlatform, and
 * closeToClick can finish the remembered activity.
 */
package com.lt.sdk.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import org.json.JSONObject;

public class ApplicationHolder {

    private static Application currApplication;
    /**
     * Number of activities started but not yet stopped; the foreground flag changes only when this
     * crosses between 0 and 1.
     */
    private static int activityAmount = 0;
    /**
     * Starts true, so reads made before any activity has started report foreground.
     */
    private static boolean isForeground = true;
    /**
     * Latest activity passed to onActivityStarted; stopping it does not clear this, only
     * closeToClick does.
     */
    private static Activity activityNow;

    /**
     * Android names the default process after the package, so a secondary process such as one with
     * a ":suffix" name yields false. If the lookup throws, the process is treated as main.
     */
    private static boolean isMainProcess(Context context){
        try {
            return context.getPackageName().equals(getCurrentProcessName(context));
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * When no running process has this pid, the empty string is returned, which makes
     * isMainProcess false.
     */
    private static String getCurrentProcessName(Context context){
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    /**
     * Must run before onApplicationCreate, because registerActivityLifecycle reads
     * currApplication; Log is set up here from the base context before any Log.d call.
     */
    public static void attachBaseContext(Application application, Context context){
        if(isMainProcess(application)) {
            currApplication = application;
            Log.init(context);
            Log.d("attachBaseContext");
        }
    }

    public static void onApplicationCreate(Application application){
        if(isMainProcess(application)) {
            Log.d("base call onApplicationCreate");
            // Server parameters, then plugins, then lifecycle tracking: this order is kept for
            // each main-process start.
            ServerManager.getInstance().initSDKParam(application);
            PluginManager.getInstance().loadPlugins(application);
            registerActivityLifecycle();
        }
    }

    public static void onLowMemory(Application application){
        if(isMainProcess(application)) {
            Log.d("base call onLowMemory");
            try {
                // Fixed payload {"key":1} under event 10 "memory_low"; failures building or
                // reporting it are printed, not rethrown.
                JSONObject json = new JSONObject();
                json.put("key", 1);
                SDKPlatform.getInstance().reportEvent(10, "memory_low", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onTrimMemory(Application application, int level){
        if(isMainProcess(application)) {
            Log.d("base call onTrimMemory level:" + level);
            try {
                // Same event id 10 but named "memory_level", e.g. level 20 sends {"level":20}.
                JSONObject json = new JSONObject();
                json.put("level", level);
                SDKPlatform.getInstance().reportEvent(10, "memory_level", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onTerminate(Application application){
        if(isMainProcess(application))
            Log.destory();
    }

    public static void registerActivityLifecycle(){
        if(isMainProcess(currApplication)) {
            Log.d("add ================ registerActivityLifecycle");
            //当活动的生命周期发生改变时将会调用该方法
            currApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                //每个Activity创建的时候都会被调用
                @Override
                public void onActivityCreated(
                        Activity activity,
                        Bundle savedInstanceState) {
                    Log.d("onActivityCreated name:" + activity.getClass().getName());
                }

                //在Activity由不可见切换到可见的时候其回调方法会被调用
                @Override
                public void onActivityStarted(Activity activity) {
                    Log.d("onActivityStarted name:" + activity.getClass().getName() + ",activityAmount:" + activityAmount);
                    activityNow = activity;
                    // Only the 0 to 1 transition, e.g. returning from background, sets foreground;
                    // later starts only raise the count.
                    if(activityAmount == 0){
                        isForeground = true;
                    }
                    activityAmount++;
                }

                //每个Activity在界面成为前台Activity的时候都会被调用
                @Override
                public void onActivityResumed(Activity activity) {
                    Log.d("onActivityResumed name:" + activity.getClass().getName());
                }

                //每个Activity在界面失去焦点的时候被调用
                @Override
                public void onActivityPaused(Activity activity) {
                    Log.d("onActivityPaused name:" + activity.getClass().getName());
                }

                //每个Activity停止的时候都会被调用
                @Override
                public void onActivityStopped(Activity activity) {
                    Log.d("onActivityStopped name:" + activity.getClass().getName() + ",activityAmount:" + activityAmount);
                    activityAmount--;
                    // Android starts the next activity before stopping the previous one, so
                    // switching screens keeps the count above zero; only the last stop, 1 to 0,
                    // marks background.
                    if(activityAmount == 0){
                        isForeground = false;
                    }
                }

                //当Activity被销毁时被调用
                @Override
                public void onActivityDestroyed(Activity activity) {
                }


                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    /**
     * Matches the remembered activity's class name case-insensitively against "banner"; on a match
     * it finishes that activity, forgets it and returns true, otherwise false.
     */
    public static boolean closeToClick(){
        Log.d("game =============================================== begin");
        if(activityNow != null) {
            if(activityNow.getClass().getName().toLowerCase().contains("banner")) {
                Log.d("game =============================================== close");
                activityNow.finish();
                activityNow = null;
                return true;
            }
        }
        return false;
    }

    public static Application getCurrApplication(){
        return currApplication;
    }

    /**
     *
     * @return true 在前台  false 在后台
     */
    public static boolean getForeGroundFlag(){
        return isForeground;
    }
}

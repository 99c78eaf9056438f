package com.lt.sdk.base.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lt.sdk.TestSupport;
import com.lt.sdk.ad.huawei.HuaweiAd;
import com.lt.sdk.ad.huawei.HuaweiAdCtrl;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Job 1, and the README's start: the launcher of the manifest runs through the splash screen to
     * the game.
     */
    @Test
    public void launcherRunsFromTheApplicationToTheGame() throws Exception {
        EasyApplication app = (EasyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationHolder.getCurrApplication());
        assertTrue(PluginManager.getInstance().getAdPlugin() instanceof HuaweiAd);
        assertArrayEquals(new String[]{"splash-sample-1"}, HuaweiAdCtrl.getInstance().getSplashIdList());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        splash.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent game = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        AppActivity gameActivity = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        assertSame(gameActivity, SDKPlatform.getInstance().getMainActivity());
    }
}

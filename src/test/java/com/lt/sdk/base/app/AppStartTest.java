/*
 * Robolectric tests of app start-up and the application-level hooks. The launcher intent is
 * followed through the splash to the game, which must register itself with SDKPlatform.
 * ApplicationHolder's count of started activities drives the foreground flag and closeToClick.
 * Memory callbacks become game events, onTerminate silences the log, and a plug-in class that
 * cannot be created is only logged.
 */
package com.lt.sdk.base.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lt.sdk.TestSupport;
import com.lt.sdk.ad.huawei.HuaweiAd;
import com.lt.sdk.ad.huawei.HuaweiAdCtrl;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The README's start: the launcher of the manifest runs through the splash screen to the game.
     */
    @Test
    public void launcherRunsFromTheApplicationToTheGame() throws Exception {
        EasyApplication app = (EasyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationHolder.getCurrApplication());
        // No test code loads plug-ins, so this checks that application start already created the
        // plug-in named in the params.
        assertTrue(PluginManager.getInstance().getAdPlugin() instanceof HuaweiAd);
        assertArrayEquals(new String[]{"splash-sample-1"}, HuaweiAdCtrl.getInstance().getSplashIdList());

        // The splash class comes from the package manager's launch intent rather than being named,
        // so the test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        splash.windowFocusChanged(true);
        // One second covers the first-launch handoff, which the splash tests place between 400 and
        // 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent game = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        // The game is built with the intent the splash started, and creating it must hand the
        // activity to SDKPlatform.
        AppActivity gameActivity = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        assertSame(gameActivity, SDKPlatform.getInstance().getMainActivity());
    }

    @Test
    public void foregroundFollowsStartedActivitiesAndCloseToClickFinishesOnlyABanner() throws Exception {
        // Robolectric keeps the app's statics from test to test: count from no started activity.
        Field amount = ApplicationHolder.class.getDeclaredField("activityAmount");
        amount.setAccessible(true);
        amount.setInt(null, 0);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // With only the game started, closeToClick returns false and leaves the game running.
        assertFalse(ApplicationHolder.closeToClick());
        assertFalse(game.get().isFinishing());
        game.pause().stop();
        // After stop, no activity is counted as started, so the flag is false.
        assertFalse(ApplicationHolder.getForeGroundFlag());

        Activity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        assertTrue(ApplicationHolder.getForeGroundFlag());
        // Another activity class counts as foreground again; for it closeToClick returns true and
        // finishes it, where for the game it did neither.
        assertTrue(ApplicationHolder.closeToClick());
        assertTrue(banner.isFinishing());
    }

    @Test
    public void memoryEventsReachTheGameAndTerminateEndsTheLog() throws Exception {
        TestSupport events = TestSupport.listen();
        Application app = RuntimeEnvironment.getApplication();
        app.onLowMemory();
        app.onTrimMemory(40);
        // These events carry no adType, so they are looked up under an empty one; both have event
        // type 10, not the ad events' 20.
        assertEquals(1, events.last("memory_low", "").getInt("key"));
        assertEquals(40, events.last("memory_level", "").getInt("level"));
        assertEquals(java.util.Arrays.asList(10, 10), events.types);

        app.onTerminate();
        // The count is taken after terminate, so the extra Log.d must add no line once logging is
        // off.
        int logged = ShadowLog.getLogsForTag("LTSDK").size();
        Log.d("after terminate");
        assertEquals(logged, ShadowLog.getLogsForTag("LTSDK").size());
    }

    @Test
    public void aPluginClassThatCannotBeCreatedIsLoggedNotThrown() throws Exception {
        // A class name that does not exist makes Class.forName throw; loadPlugins must catch it,
        // leave no plug-in, and log a message that contains the name.
        TestSupport.setParam("AD_PLUGIN", "com.lt.sdk.ad.missing.MissingAd");
        PluginManager.getInstance().loadPlugins(RuntimeEnvironment.getApplication());
        assertNull(PluginManager.getInstance().getAdPlugin());
        assertTrue(ShadowLog.getLogsForTag("LTSDK").stream().anyMatch(log -> log.msg.contains("MissingAd")));
    }

    public static class BannerActivity extends Activity {
    }
}

/*
 * Robolectric tests for the splash screen, driving the main looper clock to time its handoff to
 * the game activity. On a first launch the splash must show the ad view and logo in portrait,
 * leave splashShowTimes at 1, and start the game between 400 and 600 ms. A stored count of 1 makes
 * it wait for the ad instead. Coming back from the background, or having no splash ids, opens the
 * game at once.
 */
package com.lt.sdk.ad.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.huawei.hms.ads.splash.SplashView;
import com.lt.sdk.TestSupport;
import com.lt.sdk.base.common.utils.ResourceHelper;
import com.lt.sdk.base.common.utils.StoreUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private static ActivityController<SplashAdActivity> launch() {
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class).setup();
        // setup does not send window focus, so it is sent here as a real launch would.
        splash.windowFocusChanged(true);
        return splash;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertGameStarted(ShadowActivity splash) {
        assertEquals(AppActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchShowsTheSplashAdAndOpensTheGameAfter500Ms() {
        SplashAdActivity activity = launch().get();
        assertTrue(activity.findViewById(ResourceHelper.getIdentifier(activity, "R.id.huawei_splash_view")) instanceof SplashView);
        assertNotNull(activity.findViewById(ResourceHelper.getIdentifier(activity, "R.id.huawei_splash_logo")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(1L, StoreUtils.getLong(activity, "splashShowTimes", 0L));
        // Nothing is started at 400 ms, and the game is started after a further 200 ms, which
        // places the handoff after 400 ms and by 600 ms.
        idleFor(400);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(200);
        assertGameStarted(shadowOf(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchesWaitForTheAdAndOpenTheGameOnce() {
        // Writing the count before launch makes the splash act as on a later launch.
        StoreUtils.putlong(RuntimeEnvironment.getApplication(), "splashShowTimes", 1L);
        ShadowActivity splash = shadowOf(launch().get());
        idleFor(600);
        assertNull(splash.getNextStartedActivity());
        // The ad is dismissed after its display, then the 10 s timeout fires too.
        idleFor(11000);
        assertGameStarted(splash);
        // The second read is null, so the dismissal and the timeout together start the game only
        // once.
        assertNull(splash.getNextStartedActivity());
    }

    @Test
    public void noSplashIdOrComingBackFromTheBackgroundGoesStraightToTheGame() throws Exception {
        ActivityController<SplashAdActivity> splash = launch();
        // Pausing, stopping and restarting models a return from the background; the game must
        // already be started after the restart.
        splash.pause().stop().restart();
        assertGameStarted(shadowOf(splash.get()));

        // Removing the ids takes effect only once the controller re-runs onAppCreate, so both
        // happen before the second launch.
        TestSupport.setParam("HUAWEI_SPLASH_IDS", null);
        HuaweiAdCtrl.getInstance().onAppCreate();
        SplashAdActivity activity = launch().get();
        assertGameStarted(shadowOf(activity));
        assertNull(activity.findViewById(ResourceHelper.getIdentifier(activity, "R.id.huawei_splash_view")));
    }
}

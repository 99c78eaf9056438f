/*
 * Robolectric tests that drive the ad plug-in as the game does, through the IBAd that
 * PluginManager holds. They check the views it adds to the game's content and the events each
 * AdHandler reports. Before each test a fresh TestSupport listener is registered, and most tests
 * then start the game activity, after which the plug-in's kinds load. Idling the main looper lets
 * the queued ad answers arrive. Events are matched by name and adType, so assertions read the last
 * event of a kind or count how many arrived.
 */
package com.lt.sdk.base.plugin.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.lt.sdk.TestSupport;
import com.lt.sdk.ad.huawei.HuaweiAdCtrl;
import com.lt.sdk.ad.huawei.ad.IntersAd;
import com.lt.sdk.ad.huawei.ad.VideoAd;
import com.lt.sdk.base.common.utils.ResourceHelper;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The game's ad calls, through the plug-in that PluginManager created.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    private TestSupport events;
    private IBAd ad;

    @Before
    public void listen() {
        // The static SDKPlatform keeps its listener between tests, so replacing it here keeps
        // earlier tests' events out of this test's lists.
        events = TestSupport.listen();
        ad = PluginManager.getInstance().getAdPlugin();
    }

    private static View find(Activity game, String id) {
        return game.findViewById(ResourceHelper.getIdentifier(game, "R.id." + id));
    }

    private static ViewGroup shownBanner(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner is the first visible LinearLayout child of the content view; a hidden one is
        // skipped, so null means no banner is showing.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof LinearLayout && child.getVisibility() == View.VISIBLE) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    @Test
    public void theGameStartsTheAdSdkAndEachKindWithIdsLoads() throws Exception {
        AppActivity game = TestSupport.startGame();
        assertSame(game, SDKPlatform.getInstance().getMainActivity());
        // The kinds are AdInstType names, so NativeInters rather than NativeBig, because
        // genAdParams puts the handler's kind name into each event.
        for (String kind : new String[]{"Banner", "Inters", "Video", "NativeInters"}) {
            // The kind name is the assertion message, so a failure shows which kind did not load.
            assertTrue(kind, events.last("ad_load", kind).getBoolean("success"));
        }
        assertTrue(ad.getIntersFlag() && ad.getVideoFlag() && ad.getNativeBigFlag());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerShowsOnTopOrAtTheBottomAndHideDestroysIt() {
        AppActivity game = TestSupport.startGame();
        ad.showBanner(1);
        ViewGroup banner = shownBanner(game);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Position 1 gives top gravity; the later showBanner(0) gives bottom.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Under the land qualifier the banner spans half the display width; for example, a width
        // of 800 px gives a banner 400 px wide.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels / 2, params.width);

        ad.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // Hiding also empties the container, and after idling the next show builds a new
        // container, which assertNotSame checks.
        assertEquals(0, banner.getChildCount());
        TestSupport.idle();
        ad.showBanner(0);
        ViewGroup next = shownBanner(game);
        assertNotSame(banner, next);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) next.getLayoutParams()).gravity);
    }

    @Test
    public void intersShowsThenHidesAndLoadsTheNextWhenClosed() throws Exception {
        TestSupport.startGame();
        assertTrue(ad.getIntersFlag());
        ad.showInters();
        TestSupport.idle();
        assertTrue(events.last("ad_show", "Inters").getBoolean("success"));
        assertNotNull(events.last("ad_close", "Inters"));
        assertNotNull(events.last("ad_hide", "Inters"));
        // onHide calls load, so a single show ends with a second ad_load for Inters and the flag
        // true again.
        assertEquals(2, Collections.frequency(events.names, "ad_load:Inters"));
        assertTrue(ad.getIntersFlag());
    }

    /**
     * Also a video that closes without onRewarded.
     */
    @Test
    public void videoRewardReachesTheGameOnceThenResets() throws Exception {
        TestSupport.startGame();
        assertTrue(ad.getVideoFlag());
        ad.showVideo();
        TestSupport.idle();
        assertEquals(1, Collections.frequency(events.names, "ad_reward:Video"));
        assertTrue(events.last("ad_reward", "Video").getBoolean("reward"));

        // A hide after the reward adds a second ad_reward event, this time with reward false.
        ad.hide(AdType.Video);
        assertEquals(2, Collections.frequency(events.names, "ad_reward:Video"));
        assertFalse(events.last("ad_reward", "Video").getBoolean("reward"));
    }

    @Test
    public void nativeIntersIsDrawnOverTheGameAndItsCloseButtonHidesIt() {
        AppActivity game = TestSupport.startGame();
        assertTrue(ad.getNativeBigFlag());
        ad.showNativeBig();
        // The overlay is the parent of the inflated layout, and it is the view shown and later
        // hidden.
        View overlay = (View) find(game, "native_inters_layout").getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Ad native-inters-sample-1", ((TextView) find(game, "native_inters_title")).getText().toString());
        assertEquals(View.VISIBLE, find(game, "native_inters_desc").getVisibility());
        assertTrue(((AnimationDrawable) find(game, "native_inters_btn_bg").getBackground()).isRunning());

        // Clicking the close view hides the overlay with no call from the game.
        find(game, "native_inters_close").performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /**
     * Also a kind that has no handler.
     */
    @Test
    public void floatIconIsNotOfferedAndShowAndHideChangeNothing() {
        AppActivity game = TestSupport.startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        int views = content.getChildCount();
        int reported = events.names.size();
        // AdCtrl.onInitSuccess makes no FloatIcon handler, so show and hide change neither the
        // content view's child count nor the event list.
        assertFalse(ad.getFloatIconFlag());
        ad.showFloatIcon(0.5, 0.5);
        ad.hideFloatIcon();
        TestSupport.idle();
        assertEquals(views, content.getChildCount());
        assertEquals(reported, events.names.size());
    }

    @Test
    public void byTypeCallsReachTheSameHandlers() throws Exception {
        TestSupport.startGame();
        // Each AdType maps to its AdInstType, so NativeBig reaches the NativeInters handler and
        // FloatIcon reaches none.
        assertTrue(ad.isReady(AdType.Inters, "scene") && ad.isReady(AdType.Video, "scene") && ad.isReady(AdType.NativeBig, "scene"));
        assertFalse(ad.isReady(AdType.FloatIcon, "scene"));
        ad.show(AdType.NativeBig, "scene");
        // The event carries the handler kind, NativeInters, even though the call used NativeBig.
        assertTrue(events.last("ad_show", "NativeInters").getBoolean("success"));
        ad.hide(AdType.NativeBig);
        assertNotNull(events.last("ad_hide", "NativeInters"));
        // A by-type Banner show uses the position the handler last had, because only showBanner
        // sets bannerShowPos.
        ad.show(AdType.Banner, "scene");
        assertTrue(events.last("ad_show", "Banner").getBoolean("success"));
    }

    @Test
    public void adResultsCarryThePlugNameAndTheNativePrice() throws Exception {
        AppActivity game = TestSupport.startGame();
        ad.showNativeBig();
        find(game, "native_inters_click_btn").performClick();
        JSONObject click = events.last("ad_click", "NativeInters");
        assertEquals("huawei", click.getString("adPlugName"));
        // The native click carries a price: ecpm 2.0 and revenue 0.002, a thousandth of it.
        assertEquals(0.002, click.getDouble("revenue"), 1e-9);
        assertEquals(2.0, click.getDouble("ecpm"), 1e-9);

        ad.showBanner(0);
        shownBanner(game).getChildAt(0).performClick();
        click = events.last("ad_click", "Banner");
        assertEquals("huawei", click.getString("adPlugName"));
        // The banner click sets no price, so both values stay at AdParams' default of 0.
        assertEquals(0, click.getDouble("revenue"), 0);
        assertEquals(0, click.getDouble("ecpm"), 0);
    }

    @Test
    public void aFailedLoadLeavesTheFlagFalseAndAFailedShowIsReported() throws Exception {
        TestSupport.startGame();
        AdHandler video = new VideoAd();
        // init is package-private and reachable because this test shares the handler's package.
        // The blank id makes the load fail, so isReady stays false.
        video.init(AdInstType.Video, new String[]{""});
        TestSupport.idle();
        assertFalse(video.isReady());
        assertFalse(events.last("ad_load", "Video").getBoolean("success"));
        video.show();
        TestSupport.idle();
        assertFalse(events.last("ad_show", "Video").getBoolean("success"));
        // Showing the unready video reports exactly one failed show.
        assertEquals(1, Collections.frequency(events.names, "ad_show:Video"));

        AdHandler inters = new IntersAd();
        inters.init(AdInstType.Inters, new String[]{""});
        TestSupport.idle();
        inters.show();
        TestSupport.idle();
        // Unlike the video, the unready interstitial reports no show event at all.
        assertNull(events.last("ad_show", "Inters"));
    }

    @Test
    public void withoutPreloadAnAdIsReadyAtOnceAndLoadsWhenShown() throws Exception {
        // The param is changed and onAppCreate re-run before the game starts, so the controller
        // works with the new value.
        TestSupport.setParam("HUAWEI_AD_PRELOAD", "false");
        HuaweiAdCtrl.getInstance().onAppCreate();
        TestSupport.startGame();
        // Without preload the flag is already true, and the show event arrives only after idling.
        assertTrue(ad.getVideoFlag());
        ad.showVideo();
        assertNull(events.last("ad_show", "Video"));
        TestSupport.idle();
        assertTrue(events.last("ad_show", "Video").getBoolean("success"));
        assertTrue(events.last("ad_reward", "Video").getBoolean("reward"));

        AdHandler failing = new VideoAd();
        failing.init(AdInstType.Video, new String[]{""});
        failing.show();
        TestSupport.idle();
        // Each show of the failing handler issues one more load, so the count after the second
        // show is one above the count after the first.
        int loads = Collections.frequency(events.names, "ad_load:Video");
        failing.show();
        TestSupport.idle();
        assertEquals(loads + 1, Collections.frequency(events.names, "ad_load:Video"));
    }

    @Test
    public void splitAndConfuseIdsDropsBlankIds() {
        // Blank, space-only and trailing empty pieces are dropped, and the remaining ids are
        // trimmed.
        assertArrayEquals(new String[]{"a", "b"}, HuaweiAdCtrl.getInstance().splitAndConfuseIds(" a,, ,b,"));
    }
}

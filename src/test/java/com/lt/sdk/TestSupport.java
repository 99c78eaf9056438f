package com.lt.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * What the tests share: the game's event listener, and changes to the shipped SDK params.
 */
public class TestSupport implements SDKPlatform.EventListener {
    public final List<Integer> types = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public final List<JSONObject> data = new ArrayList<>();

    /**
     * Listens to the SDK's events as the game does.
     */
    public static TestSupport listen() {
        TestSupport events = new TestSupport();
        SDKPlatform.getInstance().setEventListener(events);
        return events;
    }

    @Override
    public void onEvent(int eventType, String eventName, JSONObject eventData) {
        types.add(eventType);
        // Keyed "event:adType"; events without an adType end in ":" because optString gives "".
        names.add(eventName + ":" + eventData.optString("adType"));
        data.add(eventData);
    }

    /**
     * The data of the last event of this name and ad type, or null.
     */
    public JSONObject last(String eventName, String adType) {
        // The latest matching event wins.
        int i = names.lastIndexOf(eventName + ":" + adType);
        return i < 0 ? null : data.get(i);
    }

    public static void idle() {
        // Runs the main-looper tasks due now; the ads' answers arrive only then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the game activity, which hands itself to the SDK, and lets the ads answer.
     */
    public static AppActivity startGame() {
        // setup takes the activity through create, start and resume.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return game;
    }

    /**
     * Changes one of the SDK params read from the asset at app start; null removes it.
     */
    public static void setParam(String key, String value) throws Exception {
        // Edits the live Properties, so later reads see the change, but values already read are
        // not updated. Callers then rerun onAppCreate, and a later initSDKParam drops the change.
        Field field = ServerManager.getInstance().getSDKParams().getClass().getDeclaredField("params");
        field.setAccessible(true);
        Properties params = (Properties) field.get(ServerManager.getInstance().getSDKParams());
        if (value == null) {
            params.remove(key);
        } else {
            params.setProperty(key, value);
        }
    }
}

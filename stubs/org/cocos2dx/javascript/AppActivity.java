// Stand-in for the game engine's activity, which the splash screen opens by name: it does the game's
// part and no more, handing itself to the SDK when created.
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.lt.sdk.base.pub.SDKPlatform;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKPlatform.getInstance().init(this);
    }
}

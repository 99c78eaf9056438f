// Stand-in for the Huawei ad SDK, which no registry here serves: only what the plug-in calls,
// answering on the main looper as the SDK does, with no network traffic.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows an ad's media as a solid block.
 */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only colours the view; the SDK shows the ad's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
        setBackgroundColor(Color.rgb(0x43, 0xa0, 0x47));
    }
}

/*
 * Loads and shows a Huawei rewarded video and reports whether the reward was earned when the ad is
 * hidden. A real load, done only when preloading or load-with-show is set, creates a new RewardAd.
 * doShow needs that object and passes a status listener whose callbacks set isReward and report
 * show results. On close the listener calls hide(), and doHide passes isReward to onReward before
 * clearing it, so a reward from one show does not carry into the next.
 */
package com.lt.sdk.ad.huawei.ad;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.lt.sdk.ad.huawei.HuaweiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;

public class VideoAd extends HuaweiAdHandle {
    private RewardAd videoAd;
    /**
     * Set to true by onRewarded during a show, and cleared both in doHide and on show failure.
     */
    private boolean isReward;
    public VideoAd() {
        isReward = false;
    }
    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);
        if (!isPreload && !loadWithShow) {
            onLoad(true,"not preload");
            return;
        }
        Log.d("VideoAd doLoad");
        // Each real load replaces videoAd and nothing here sets it back to null, so doShow fails
        // with "videoAd is null" only when no real load has run yet.
        videoAd = new RewardAd(SDKPlatform.getInstance().getMainActivity(), adId);
        videoAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                super.onRewardAdFailedToLoad(errorCode);
                onLoad(false, "onRewardAdFailedToLoad, code:" + errorCode);
            }

            @Override
            public void onRewardedLoaded() {
                super.onRewardedLoaded();
                onLoad(true, null);
            }
        });
    }


    @Override
    protected void doShow() {
        super.doShow();
        if (videoAd == null) {
            onShow(false, "videoAd is null");
            return;
        }
        VideoConfiguration.Builder videoConfBuild = new VideoConfiguration.Builder();
        videoConfBuild.setAutoPlayNetwork(0);
        videoConfBuild.setStartMuted(false);
        videoAd.setVideoConfiguration(videoConfBuild.build());
        videoAd.show(SDKPlatform.getInstance().getMainActivity(), new RewardAdStatusListener() {
            @Override
            public void onRewardAdOpened() {
                super.onRewardAdOpened();
                onShow(true, null);
            }

            @Override
            public void onRewardAdClosed() {
                super.onRewardAdClosed();
                onClose();
                hide();
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                super.onRewardAdFailedToShow(errorCode);
                isReward = false;
                // Success is reported only when the SDK opens the video, so this is the one result.
                onShow(false,"onRewardAdFailedToShow, code:" + errorCode);
            }

            @Override
            public void onRewarded(Reward reward) {
                super.onRewarded(reward);
                isReward = true;
            }
        });
    }

    @Override
    protected void doHide() {
        super.doHide();
        // The reward result is reported before onHide; for a closed video, it is true only if
        // onRewarded fired before the close.
        onReward(isReward);
        isReward = false;
        onHide();
    }
}

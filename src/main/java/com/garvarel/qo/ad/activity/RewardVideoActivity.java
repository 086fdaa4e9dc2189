/*
 * Opens a screen that exists only for one ad. onCreate gets an ad loader for this activity from
 * TTAdManagerHolder, and loadAd requests one reward video with the reward slot id. The load
 * callback stores the ad, attaches interaction callbacks and shows it over this activity. The
 * error callback and the close callback both finish the screen, so it ends on either outcome; show
 * and complete events are only logged.
 */
package com.garvarel.qo.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garvarel.qo.R;
import com.garvarel.qo.ad.config.TTAdManagerHolder;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.Logger;

/**
 * Plays one Pangolin reward video and closes when the video closes or the load fails.
 */
public class RewardVideoActivity extends AppCompatActivity {
    private static final String TAG = "RewardVideoActivity";
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        // Created before loadAd, which uses it straight away.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadAd();
    }

    private void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_REWARD_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // No retry: a failed load logs the code and message, then ends the screen.
                Logger.outPut(TAG, "onError : code = " + code + " message = " + message);
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.outPut(TAG, "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "onAdShow");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "onAdClose");
                        // The screen only exists to play the video, so it closes with it.
                        finish();
                    }
                });
                // Showing from inside the load callback starts the video as soon as it is ready,
                // with no user action.
                mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
            }
        });
    }
}

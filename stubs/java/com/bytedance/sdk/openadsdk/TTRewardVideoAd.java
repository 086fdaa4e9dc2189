/** Stand-in for the Pangolin ad SDK's TTRewardVideoAd: a loaded reward video (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A reward video: shown over an activity, it reports show, then complete and close.
 */
public interface TTRewardVideoAd {

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }
}

/** Stand-in for the Pangolin ad SDK's reward video behind TTRewardVideoAd: a placeholder shown over the activity for a few seconds (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * showRewardVideoAd puts a placeholder over the activity and reports onAdShow; after
 * {@link #VIDEO_TIME_MS} it removes the placeholder and reports onVideoComplete and onAdClose.
 */
class PlaceholderRewardVideoAd implements TTRewardVideoAd {

    private static final String TAG = "PlaceholderRewardVideo";
    static final long VIDEO_TIME_MS = 3000;

    private final Handler handler;
    private RewardAdInteractionListener listener;

    PlaceholderRewardVideoAd(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        View video = PlaceholderAdNative.adLabel(activity, Color.rgb(0x4C, 0xAF, 0x50));
        // Catches taps, so that nothing under the video is pressed while it plays.
        video.setClickable(true);
        activity.addContentView(video, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            Log.i(TAG, "onAdShow");
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The close comes by itself after the delay, right after completion; in the SDK, onAdClose
        // follows the user closing the video page.
        handler.postDelayed(() -> {
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            Log.i(TAG, "onVideoComplete, onAdClose");
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }, VIDEO_TIME_MS);
    }
}

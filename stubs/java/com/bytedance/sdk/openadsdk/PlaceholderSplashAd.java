/** Stand-in for the Pangolin ad SDK's splash ad behind TTSplashAd: a placeholder view that shows, skips or times over (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

/**
 * Its view reports onAdShow once attached to a window, onAdSkip when tapped and onAdTimeOver
 * {@link #SHOW_TIME_MS} after being shown; only one of skip and time-over is reported.
 */
class PlaceholderSplashAd implements TTSplashAd {

    private static final String TAG = "PlaceholderSplashAd";
    static final long SHOW_TIME_MS = 3000;

    private final Handler handler;
    private final View splashView;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean ended;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (ended) {
                return;
            }
            ended = true;
            Log.i(TAG, "onAdTimeOver");
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    PlaceholderSplashAd(Context context, Handler handler) {
        this.handler = handler;
        splashView = PlaceholderAdNative.adLabel(context, Color.rgb(0x3F, 0x51, 0xB5));
        // Any tap on the view counts as a skip, and onAdClicked is never called here; in the SDK a
        // tap on the ad reports onAdClicked, and only its skip button reports onAdSkip.
        splashView.setOnClickListener(v -> {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(timeOver);
            Log.i(TAG, "onAdSkip");
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                // Posted, because the caller adds the view before it sets the listener.
                handler.post(() -> {
                    Log.i(TAG, "onAdShow");
                    if (listener != null && !ended) {
                        listener.onAdShow(splashView, getInteractionType());
                    }
                });
                handler.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A splash taken off the screen no longer counts down.
                handler.removeCallbacks(timeOver);
            }
        });
    }

    @Override
    public View getSplashView() {
        return splashView;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInteractionType() {
        return PlaceholderAdNative.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * Kept for nothing: the placeholder is not a download ad.
     */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}

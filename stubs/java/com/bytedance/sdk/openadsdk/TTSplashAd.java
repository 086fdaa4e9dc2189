/** Stand-in for the Pangolin ad SDK's TTSplashAd: a loaded splash ad and its events (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A splash ad: its view, shown by the caller, reports show, skip and time-over.
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

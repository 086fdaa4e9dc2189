/** Stand-in for the Tencent ad SDK's UnifiedBannerADListener: events of a banner (stubs/, not the real SDK). */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Banner events. The stand-in reports onNoAD, onADReceive, onADExposure and onADClicked.
 */
public interface UnifiedBannerADListener {

    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}

/** Stand-in for the Pangolin ad SDK's ad loader behind TTAdNative: fills requests with placeholder ads (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills every request whose AdSlot has a code id and answers onError for one without. Answers
 * are posted to the main Looper, never given during the load call.
 */
class PlaceholderAdNative implements TTAdNative {

    private static final String TAG = "PlaceholderAdNative";
    /** Error code given for a request without a code id. */
    static final int ERROR_NO_CODE_ID = 40000;
    /** The placeholder ads open a landing page; none of them is a download ad. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        // timeoutMs is only logged, and this stub never calls onTimeout, whereas the SDK reports
        // onTimeout when no splash arrives within that time.
        Log.i(TAG, "loadSplashAd codeId = " + adSlot.getCodeId() + " timeout = " + timeoutMs);
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                Log.i(TAG, "splash: no code id");
                listener.onError(ERROR_NO_CODE_ID, "no code id in AdSlot");
                return;
            }
            Log.i(TAG, "splash loaded");
            listener.onSplashAdLoad(new PlaceholderSplashAd(context, handler));
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadBannerExpressAd codeId = " + adSlot.getCodeId());
        loadExpressAds(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadNativeExpressAd codeId = " + adSlot.getCodeId());
        loadExpressAds(adSlot, listener);
    }

    private void loadExpressAds(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                Log.i(TAG, "express: no code id");
                listener.onError(ERROR_NO_CODE_ID, "no code id in AdSlot");
                return;
            }
            // Every request that has a code id gets exactly adCount placeholders, with no network
            // fetch; the SDK loads ads from its servers and can return fewer or call onError for
            // other causes.
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new PlaceholderExpressAd(context, handler,
                        adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));
            }
            Log.i(TAG, "express loaded: " + ads.size());
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd codeId = " + adSlot.getCodeId());
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                Log.i(TAG, "reward video: no code id");
                listener.onError(ERROR_NO_CODE_ID, "no code id in AdSlot");
                return;
            }
            Log.i(TAG, "reward video loaded");
            listener.onRewardVideoAdLoad(new PlaceholderRewardVideoAd(handler));
        });
    }

    /**
     * The placeholder itself: the word "AD" in white on a solid colour.
     */
    static TextView adLabel(Context context, int color) {
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 48, 0, 48);
        label.setBackgroundColor(color);
        return label;
    }
}

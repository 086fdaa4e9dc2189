/** Stand-in for the Tencent ad SDK's UnifiedBannerView: a banner view filled with a placeholder "AD" (stubs/, not the real SDK). */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * loadAD() posts onNoAD for an empty posId, else puts a placeholder "AD" in this view and posts
 * onADReceive and onADExposure; with a refresh interval set it loads again after that many
 * seconds, until destroy().
 */
public class UnifiedBannerView extends FrameLayout {

    private static final String TAG = "UnifiedBannerView";
    /** Error code given for an empty posId. */
    private static final int ERROR_NO_POS_ID = 5004;

    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> ext = new HashMap<>();
    private UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    private final Runnable fill = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                Log.i(TAG, "onNoAD: no posId");
                listener.onNoAD(new AdError(ERROR_NO_POS_ID, "no posId"));
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("AD");
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
            label.setOnClickListener(v -> {
                Log.i(TAG, "onADClicked");
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i(TAG, "onADReceive, onADExposure");
            listener.onADReceive();
            listener.onADExposure();
            if (refreshSeconds > 0) {
                handler.postDelayed(this, refreshSeconds * 1000L);
            }
        }
    };

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        Log.i(TAG, "created appId = " + appId + " posId = " + posId);
    }

    /**
     * Seconds between loads, 0 for none.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        Log.i(TAG, "loadAD");
        handler.removeCallbacks(fill);
        handler.post(fill);
    }

    /**
     * Removes the placeholder, stops loading and drops the listener.
     */
    public void destroy() {
        Log.i(TAG, "destroy");
        destroyed = true;
        handler.removeCallbacks(fill);
        removeAllViews();
        listener = null;
    }

    /**
     * Extra data of the ad; empty for the placeholder.
     */
    public Map<String, String> getExt() {
        return ext;
    }
}

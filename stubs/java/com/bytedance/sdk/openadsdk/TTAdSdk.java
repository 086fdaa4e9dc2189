/** Stand-in for the Pangolin ad SDK's TTAdSdk: sets up and hands out the one TTAdManager (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the Pangolin stand-in.
 */
public class TTAdSdk {

    private static final String TAG = "TTAdSdk";
    private static TTAdManager sAdManager;

    /**
     * Creates the manager for this config; it is what getAdManager() returns from then on.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i(TAG, "init appId = " + config.getAppId() + " appName = " + config.getAppName());
        sAdManager = new TTAdManager();
        return sAdManager;
    }

    /**
     * The manager made by init(), or null before init() has run.
     */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}

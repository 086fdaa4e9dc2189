/*
 * Wraps the ad SDK's global manager. init builds a config from the app id and the app's name and
 * starts the SDK once, guarded by sInit; get returns the manager the SDK holds.
 */
package com.garvarel.qo.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garvarel.qo.R;
import com.garvarel.qo.ad.util.Constants;

/**
 * Sets the Pangolin SDK up once per process and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so an exception during init leaves it false and a later
     * call tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Only the first call initialises the SDK; later calls do nothing.
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(Constants.PANGOLIN_APP_ID)
                .appName(context.getString(R.string.app_name))
                .build();
    }
}

/** Stand-in for the Pangolin ad SDK's TTAdManager: hands out placeholder ad loaders (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Made by {@link TTAdSdk#init}.
 */
public class TTAdManager {

    private static final String TAG = "TTAdManager";

    TTAdManager() {
    }

    /**
     * A loader whose placeholder ad views are built with this context.
     */
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    /**
     * The stand-in needs no permissions, so it only logs the call.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.i(TAG, "requestPermissionIfNecessary: nothing to ask");
    }
}

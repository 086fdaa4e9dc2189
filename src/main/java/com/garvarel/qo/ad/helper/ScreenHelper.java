/*
 * Keeps one shared instance per process, made by create with double-checked locking. It holds a
 * context and a screen ad reference that destroyAd releases.
 */
package com.garvarel.qo.ad.helper;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Holds the Pangolin screen ad so destroyAd() can release it.
 */
public class ScreenHelper {

    private static ScreenHelper instance;
    private final Context context;
    private TTNativeExpressAd mScreenTTAd;

    /**
     * Only the Context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static ScreenHelper create(Context context) {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(context);
                }
            }
        }
        return instance;
    }

    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * Releases the screen ad, if one is held, and forgets it.
     */
    public void destroyAd() {
        if (mScreenTTAd != null) {
            mScreenTTAd.destroy();
            mScreenTTAd = null;
        }
    }
}

/** Stand-in for the Umeng analytics SDK's MobclickAgent: logs the pages it is told about (stubs/, not the real SDK). */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Sends nothing; each call is written to the log.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /**
     * Only AUTO exists here, while the Umeng SDK's PageMode also offers manual modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }
}

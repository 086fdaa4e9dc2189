/*
 * Sends every message to the platform log at debug level, under the caller's tag.
 */
package com.garvarel.qo.ad.util;

import android.util.Log;

/**
 * Log output of the ad code.
 */
public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}

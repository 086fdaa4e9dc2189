/** Stand-in for the Umeng SDK's UMConfigure: logs the setup it is given (stubs/, not the real SDK). */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Sets nothing up; each call is written to the log.
 */
public class UMConfigure {

    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * The Umeng SDK's init reads the app key from the manifest, but this stub reads nothing from
     * the context.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType = " + deviceType + " pushSecret = " + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.i(TAG, "setEncryptEnabled " + enabled);
    }
}

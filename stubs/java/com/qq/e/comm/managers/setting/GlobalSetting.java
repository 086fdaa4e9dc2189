/** Stand-in for the Tencent ad SDK's GlobalSetting: takes the app's channel (stubs/, not the real SDK). */
package com.qq.e.comm.managers.setting;

import android.util.Log;

/**
 * SDK-wide settings.
 */
public class GlobalSetting {

    private static final String TAG = "GlobalSetting";

    /**
     * The stand-in only logs the channel.
     */
    public static void setChannel(int channel) {
        Log.i(TAG, "setChannel " + channel);
    }
}

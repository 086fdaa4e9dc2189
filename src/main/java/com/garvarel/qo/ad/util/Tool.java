/*
 * Static helpers. Screen size and dp/px conversion come from the given context's display metrics.
 * Ints are stored in the same private config preferences that SharedPreUtils uses. The installed
 * version code is read from the package manager.
 */
package com.garvarel.qo.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.garvarel.qo.ad.application.App;

/**
 * Screen size and unit helpers, int values in the app's preferences, and the version code.
 */
public class Tool {

    private static final String SP_NAME = "config";

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in px.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 100 px at density 3 gives 33.33 + 0.5
        // = 33.83, which becomes 33, while 101 px gives 34.17, which becomes 34.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Stored int for key, 0 when it was never set.
     */
    public static int getShareValue(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        // apply returns before the value reaches disk, though later reads in this process already
        // see it.
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * versionCode of the installed package, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

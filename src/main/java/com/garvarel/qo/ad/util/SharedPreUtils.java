/*
 * Gives one lazily created instance that reads and writes booleans in the private preferences file
 * named config, the same file Tool keeps its ints in.
 */
package com.garvarel.qo.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvarel.qo.ad.application.App;

/**
 * Boolean values in the app's preferences.
 */
public class SharedPreUtils {

    private static final String SP_NAME = "config";
    private static SharedPreUtils instance;

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background: the new value can be read at once from the same
        // preferences but may not yet be on disk.
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Looked up on each call through App.getContext(), so it always belongs to the current
     * application.
     */
    private SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

/** Replaces the sticker module's App: keeps the application context for the module (stubs/, not the original module). */
package com.camera.sticker;

import android.content.Context;

/**
 * Set up once from the host application's onCreate.
 */
public class App {

    private static Context sContext;

    public static void initApp(Context context) {
        sContext = context.getApplicationContext();
    }

}

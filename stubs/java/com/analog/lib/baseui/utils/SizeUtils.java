/** Replaces the base UI library's SizeUtils: dp to px (stubs/, not the original library). */
package com.analog.lib.baseui.utils;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * Dp to px at the screen's density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}

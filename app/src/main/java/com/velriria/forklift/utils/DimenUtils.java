/*
 * Returns the display width in pixels, read from the resources' display metrics.
 */
package com.velriria.forklift.utils;

import android.content.Context;

public class DimenUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

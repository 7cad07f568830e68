/*
 * Converts dp to pixels and reads the screen width.
 */
package com.velriria.forklift.utils;

import android.app.Activity;
import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives 5
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}

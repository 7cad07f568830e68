/*
 * Toggles only the light-status-bar flag on the decor view and keeps the other system UI flags. OR
 * sets the flag, and AND with its complement clears it.
 */
package com.velriria.forklift.utils.statusbar;

import android.app.Activity;
import android.view.View;

/** Dark status-bar text (for light pages) or light text (for dark headers). */
public class StatusBarUtil {
    public static void setDarkMode(Activity activity) {
        View d = activity.getWindow().getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity) {
        View d = activity.getWindow().getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

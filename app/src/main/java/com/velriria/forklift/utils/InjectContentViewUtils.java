/*
 * Gives activities an inject entry point. Its body is empty, so a call leaves the activity
 * unchanged.
 */
package com.velriria.forklift.utils;

import android.app.Activity;

/** Hook for annotation view injection; no activity of the app declares injected views, so nothing is bound. */
public class InjectContentViewUtils {
    public static void inject(Activity activity) {
    }
}

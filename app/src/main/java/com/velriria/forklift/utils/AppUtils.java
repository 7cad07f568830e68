/*
 * Small device and app queries: status-bar height, version code, a foreground check, and dp
 * conversion passed on to DensityUtils.
 */
package com.velriria.forklift.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means the
        // dimension is absent, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when no process of this app is in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // With no process list, or with this app's process not listed, the app counts as in the
        // background.
        if (list == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : list) {
            if (p.processName.equals(context.getPackageName()))
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return true;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}

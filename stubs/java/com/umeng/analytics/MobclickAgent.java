// Stand-in for Umeng's MobclickAgent: counts page sessions locally; nothing is reported, as there is no Umeng
// service here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed = Math.max(0, resumed - 1);
    }
}

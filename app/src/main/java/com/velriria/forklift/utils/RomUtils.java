/*
 * Detects the vendor system in two ways. One compares Build.MANUFACTURER with fixed vendor names,
 * ignoring case. The other reads vendor system properties, where any non-empty value counts as a
 * match.
 */
package com.velriria.forklift.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** Which vendor ROM the device runs (for launcher badges). */
public class RomUtils {
    private static String prop(String name) {
        try {
            // SystemProperties is not public API, so its get method is reached by reflection. Any
            // failure gives an empty string, which reads as no match.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(prop("ro.miui.ui.version.name"));
    }

    public static boolean isMIUI2() {
        return !TextUtils.isEmpty(prop("ro.miui.ui.version.code"));
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmUI() {
        return !TextUtils.isEmpty(prop("ro.build.version.emui"));
    }
}

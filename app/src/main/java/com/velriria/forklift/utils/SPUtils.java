/*
 * Thin wrappers over the private "forklift_config" SharedPreferences file. Each call fetches the
 * file from the context and writes with apply.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's main preference store. */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("forklift_config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, so a failed write is not reported to the caller.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null here. getBoolean defaults to false unless another default is
        // passed.
        return sp(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}

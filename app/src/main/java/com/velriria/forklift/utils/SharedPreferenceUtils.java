/*
 * Same wrapper pattern as SPUtils, but over a separate "forklift_cache" file. clear therefore
 * empties only this file and leaves the main store untouched.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Second preference store: cached lists and counts. */
public class SharedPreferenceUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("forklift_cache", Context.MODE_PRIVATE);
    }

    public static void putStringValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * SharedPreferences.getLong throws ClassCastException when the key holds a non-long value,
     * such as one written by putStringValue.
     */
    public static long getLongValue(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}

/*
 * Measures and empties the internal and external cache directories by walking them recursively.
 * getTotalCacheSize reports their sum in megabytes.
 */
package com.velriria.forklift.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and removal of the app's cache directories. */
public class CleanDataUtils {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Bytes become megabytes with two decimals, so 3,145,728 bytes gives "3.00M".
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long s = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) s += size(c);
        return s;
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File c : files) {
            delete(c);
            // Children are emptied first because deleting a directory only succeeds once it is
            // empty. The two root directories themselves are kept.
            c.delete();
        }
    }
}

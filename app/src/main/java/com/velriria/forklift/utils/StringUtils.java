/*
 * String and TextView helpers that treat null and whitespace-only text as empty and return trimmed
 * text.
 */
package com.velriria.forklift.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtils {
    public static boolean isEmpty(String s) {
        // Trimming first means "  " counts as empty, unlike TextUtils.isEmpty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(TextView v) {
        return isEmpty(getString(v));
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(TextView v) {
        return !isEmpty(v);
    }

    public static String getString(TextView v) {
        // The text is trimmed, so " a " reads as "a". The view itself must not be null.
        return v.getText().toString().trim();
    }

    /** s when it is not empty, else fallback. */
    public static String getString(String s, String fallback) {
        return isEmpty(s) ? fallback : s;
    }

    /** The view's text when it is not empty, else fallback. */
    public static String getString(TextView v, String fallback) {
        return getString(getString(v), fallback);
    }

    public static boolean equals(String a, String b) {
        // TextUtils.equals treats two nulls as equal and does not throw on null.
        return TextUtils.equals(a, b);
    }
}

/*
 * Formats a unix time in seconds as a date, multiplying by 1000 because Date takes milliseconds.
 * The device time zone applies.
 */
package com.velriria.forklift.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** "yyyy-MM-dd" of a unix time in seconds. */
    public static String YearMonDay(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}

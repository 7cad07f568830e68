package com.velriria.forklift.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** "yyyy-MM-dd" of a unix time in seconds. */
    public static String YearMonDay(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (Exception e) {
            return seconds;
        }
    }
}

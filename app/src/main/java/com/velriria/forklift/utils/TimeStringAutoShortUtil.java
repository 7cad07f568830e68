/*
 * Picks a SimpleDateFormat pattern from how far the date lies from today, then formats the date
 * with it.
 */
package com.velriria.forklift.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Chat time labels: today's time alone, "昨天", this year's month-day, else the full date. */
public class TimeStringAutoShortUtil {
    public static String getTimeStringAutoShort(Date date, boolean showTime) {
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTime(date);
        String time = showTime ? " HH:mm" : "";
        boolean sameYear = now.get(Calendar.YEAR) == c.get(Calendar.YEAR);
        // Day-of-year difference: day 100 minus day 99 gives 1 and the yesterday label. A later
        // date in the same year gives a negative value and falls to month-day.
        int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        String pattern;
        // Today always shows the time, whatever showTime says.
        if (sameYear && days == 0) pattern = "HH:mm";
        else if (sameYear && days == 1) pattern = "'昨天'" + time;
        else if (sameYear) pattern = "MM-dd" + time;
        else pattern = "yyyy-MM-dd" + time;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}

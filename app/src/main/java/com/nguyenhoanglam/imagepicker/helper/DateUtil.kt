/*
 * Formats a duration in milliseconds as h:mm:ss, zero-padding minutes and seconds but not hours;
 * e.g. 3725000 ms is 3725 s, so 1 h, 2 min, 5 s, printed "1:02:05".
 */
package com.nguyenhoanglam.imagepicker.helper

object DateUtil {
    fun convertTime(time: Long): String {
        val totalSecond = time / 1000
        val second = totalSecond % 60
        val minute = (totalSecond / 60) % 60
        // Hours are not wrapped, so 90000000 ms prints "25:00:00".
        val hour = totalSecond / 3600
        val stringBuilder = StringBuilder()
        stringBuilder.append(hour.toString() + ":")
        if (minute < 10) {
            stringBuilder.append("0$minute:")
        } else {
            stringBuilder.append("$minute:")
        }
        if (second < 10) {
            stringBuilder.append("0$second")
        } else {
            stringBuilder.append(second.toString())
        }
        return stringBuilder.toString()
    }
}

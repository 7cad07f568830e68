/*
 * Tells whether the user allows this app's notifications, using NotificationManagerCompat across
 * API levels.
 */
package com.velriria.forklift.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsCheckUtil {
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

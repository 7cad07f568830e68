/*
 * Shows short or long toasts on the application context, so no activity is needed. A null message
 * shows nothing.
 */
package com.velriria.forklift.utils;

import android.widget.Toast;

import com.velriria.forklift.global.App;

public class ToastUtils {
    public static void showShortToast(CharSequence msg) {
        if (msg != null) Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(CharSequence msg) {
        if (msg != null) Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}

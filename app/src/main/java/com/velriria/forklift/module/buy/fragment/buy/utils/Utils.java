/*
 * Takes a view out of its ViewGroup parent so it can be added elsewhere; a null or unparented view
 * is left alone.
 */
package com.velriria.forklift.module.buy.fragment.buy.utils;

import android.view.View;
import android.view.ViewGroup;

public final class Utils {

    public static void removeViewFromParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}

/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given EditText or for
 * the view that has focus in an activity.
 */
package com.velriria.forklift.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void openKeybord(Context context, EditText editText) {
        // The field is focused first because showSoftInput acts on the view that currently has
        // input focus.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(Context context, EditText editText) {
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void closeKeyboard(Activity activity) {
        // A null activity or no focused view leaves no window token to hide from, so nothing
        // happens.
        View v = activity == null ? null : activity.getCurrentFocus();
        if (v != null) imm(activity).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}

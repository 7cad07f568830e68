/*
 * A base dialog with a shared theme whose window fills the screen width, wraps its content height
 * and uses a set window animation. The main constructor also reads the screen height in pixels
 * into windowHeight for subclasses to use.
 */
package com.velriria.forklift.utils.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velriria.forklift.R;

public class BaseDialog extends Dialog {
    /**
     * Subclasses set content, gravity and the like on this window.
     */
    protected Window window;
    /**
     * This is the default display's height in pixels. Only the one-argument constructor fills it
     * in.
     */
    protected int windowHeight;

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);

        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(displayMetrics);
        windowHeight = displayMetrics.heightPixels;

        if (window == null) {
            window = getWindow();
            // The width matches the screen and the height wraps the content, so subclasses only
            // choose the gravity.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }

    }

    /**
     * This sets up the window the same way but does not measure the screen, so windowHeight stays
     * 0.
     */
    public BaseDialog(Context context, int num) {
        super(context, R.style.base_dialog);
        window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }


}

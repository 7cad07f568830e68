// Stand-in for EasyDialog (com.michael.easydialog): shows a layout in a borderless dialog placed above or below
// the view it is attached to.
package com.michael.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class EasyDialog {
    public static final int GRAVITY_TOP = 0, GRAVITY_BOTTOM = 1;
    private final Dialog dialog;
    private View layout, anchor;
    private int gravity = GRAVITY_BOTTOM, backgroundColor = Color.WHITE;
    private boolean matchParent = true;

    public EasyDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public EasyDialog setLayout(View layout) { this.layout = layout; return this; }
    public EasyDialog setLocationByAttachedView(View view) { anchor = view; return this; }
    public EasyDialog setGravity(int gravity) { this.gravity = gravity; return this; }
    public EasyDialog setMatchParent(boolean matchParent) { this.matchParent = matchParent; return this; }
    public EasyDialog setBackgroundColor(int color) { backgroundColor = color; return this; }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    /**
     * No pointer triangle is drawn toward the anchor here, unlike EasyDialog, which puts one on
     * the side facing the attached view.
     */
    public EasyDialog show() {
        Context c = dialog.getContext();
        FrameLayout box = new FrameLayout(c);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(4 * c.getResources().getDisplayMetrics().density);
        box.setBackground(bg);
        if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
        box.addView(layout);
        dialog.setContentView(box);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.x = matchParent ? 0 : Math.max(0, at[0] + (anchor.getWidth() - box.getMeasuredWidth()) / 2);
            lp.y = gravity == GRAVITY_TOP ? Math.max(0, at[1] - box.getMeasuredHeight()) : at[1] + anchor.getHeight();
        }
        w.setAttributes(lp);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}

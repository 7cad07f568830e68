// Stand-in for aries UIWidget's UIAlertDialog (com.aries.ui.widget.alert): an iOS-style alert with title, message
// and two divided buttons on an android.app.Dialog; a button calls its listener, then dismisses the dialog.
package com.aries.ui.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UIAlertDialog extends Dialog {

    UIAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class DividerIOSBuilder {
        private final Context context;
        private CharSequence title, message, negative, positive;
        private DialogInterface.OnClickListener negativeListener, positiveListener;
        private int backgroundColor = Color.WHITE, messageColor = Color.BLACK;
        private int negativeColor = 0xFF007AFF, positiveColor = 0xFF007AFF;
        private boolean cancelable = true, canceledOnTouchOutside = true;

        public DividerIOSBuilder(Context context) {
            this.context = context;
        }

        public DividerIOSBuilder setTitle(CharSequence title) { this.title = title; return this; }
        public DividerIOSBuilder setMessage(CharSequence message) { this.message = message; return this; }
        public DividerIOSBuilder setMessageTextColor(int color) { messageColor = color; return this; }
        public DividerIOSBuilder setBackgroundColor(int color) { backgroundColor = color; return this; }
        public DividerIOSBuilder setCancelable(boolean flag) { cancelable = flag; return this; }
        public DividerIOSBuilder setCanceledOnTouchOutside(boolean flag) { canceledOnTouchOutside = flag; return this; }
        public DividerIOSBuilder setNegativeButtonTextColor(int color) { negativeColor = color; return this; }
        public DividerIOSBuilder setPositiveButtonTextColor(int color) { positiveColor = color; return this; }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        private int dp(float v) {
            return (int) (v * context.getResources().getDisplayMetrics().density);
        }

        private TextView text(CharSequence s, float sp, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(sp);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private View divider(int w, int h) {
            View v = new View(context);
            v.setBackgroundColor(0xFFDADADE);
            v.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            return v;
        }

        private void button(UIAlertDialog dialog, LinearLayout row, CharSequence s, int color,
                            DialogInterface.OnClickListener listener, int which) {
            if (s == null) return;
            if (row.getChildCount() > 0) row.addView(divider(dp(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            TextView b = text(s, 17, color);
            b.setOnClickListener(v -> {
                if (listener != null) listener.onClick(dialog, which);
                dialog.dismiss();
            });
            row.addView(b, new LinearLayout.LayoutParams(0, dp(45), 1));
        }

        public UIAlertDialog create() {
            UIAlertDialog dialog = new UIAlertDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(backgroundColor);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(16), dp(20), dp(16), 0);
            if (title != null) {
                TextView t = text(title, 17, Color.BLACK);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(t, lp);
            }
            if (message != null) {
                LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(lp);
                if (title != null) mp.topMargin = dp(8);
                root.addView(text(message, 14, messageColor), mp);
            }
            View line = divider(ViewGroup.LayoutParams.MATCH_PARENT, dp(0.5f));
            ((LinearLayout.LayoutParams) line.getLayoutParams()).topMargin = dp(20);
            root.addView(line);
            LinearLayout row = new LinearLayout(context);
            button(dialog, row, negative, negativeColor, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            button(dialog, row, positive, positiveColor, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(row);
            dialog.setContentView(root, new ViewGroup.LayoutParams(dp(270), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}

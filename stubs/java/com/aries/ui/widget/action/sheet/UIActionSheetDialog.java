// Stand-in for aries UIWidget's UIActionSheetDialog (com.aries.ui.widget.action.sheet): an iOS-style list sheet at
// the bottom of the screen with a cancel button; an item calls the listener with its position, then dismisses.
package com.aries.ui.widget.action.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UIActionSheetDialog extends Dialog {

    public interface OnItemClickListener {
        void onClick(UIActionSheetDialog dialog, View itemView, int position);
    }

    UIActionSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class ListIOSBuilder {
        private final Context context;
        private CharSequence[] items = new CharSequence[0];
        private CharSequence cancel;
        private int itemsColor = 0xFF007AFF, cancelColor = 0xFF007AFF;
        private OnItemClickListener listener;

        public ListIOSBuilder(Context context) {
            this.context = context;
        }

        public ListIOSBuilder addItems(CharSequence[] items) { this.items = items; return this; }
        public ListIOSBuilder setCancel(CharSequence text) { cancel = text; return this; }
        public ListIOSBuilder setCancelTextColor(int color) { cancelColor = color; return this; }
        public ListIOSBuilder setItemsTextColor(int color) { itemsColor = color; return this; }
        public ListIOSBuilder setOnItemClickListener(OnItemClickListener l) { listener = l; return this; }

        private int dp(float v) {
            return (int) (v * context.getResources().getDisplayMetrics().density);
        }

        private LinearLayout box() {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            box.setBackground(bg);
            return box;
        }

        private TextView row(CharSequence s, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(18);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            t.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
            return t;
        }

        public UIActionSheetDialog create() {
            UIActionSheetDialog dialog = new UIActionSheetDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(10), 0, dp(10), dp(10));
            LinearLayout list = box();
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(0xFFDADADE);
                    list.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, dp(0.5f));
                }
                TextView item = row(items[i], itemsColor);
                final int position = i;
                item.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, v, position);
                    dialog.dismiss();
                });
                list.addView(item);
            }
            root.addView(list);
            if (cancel != null) {
                LinearLayout cancelBox = box();
                TextView c = row(cancel, cancelColor);
                c.setOnClickListener(v -> dialog.cancel());
                cancelBox.addView(c);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(8);
                root.addView(cancelBox, lp);
            }
            dialog.setContentView(root);
            Window w = dialog.getWindow();
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}

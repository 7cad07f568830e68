// Stand-in for flyco Dialog's NormalListDialog: a rounded dialog with an optional title over a ListView of items,
// reporting the clicked position to its OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class NormalListDialog extends Dialog {
    private final String[] items;
    private boolean titleShow = true;
    /**
     * Stays null until layoutAnimation is called, so this stub's list has no entry animation by
     * default, unlike flyco's NormalListDialog, which starts with a slide-in one.
     */
    private LayoutAnimationController layoutAnimation;
    private float dividerHeight = 0.8f, cornerRadius = 5;
    private int[] itemPadding = new int[4];
    private OnOperItemClickL listener;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.items = items;
    }

    public NormalListDialog isTitleShow(boolean show) { titleShow = show; return this; }
    public NormalListDialog layoutAnimation(LayoutAnimationController animation) { layoutAnimation = animation; return this; }
    public NormalListDialog dividerHeight(float dp) { dividerHeight = dp; return this; }
    public NormalListDialog cornerRadius(float dp) { cornerRadius = dp; return this; }
    public void setOnOperItemClickL(OnOperItemClickL l) { listener = l; }

    public NormalListDialog setItemExtraPadding(int left, int top, int right, int bottom) {
        itemPadding = new int[]{left, top, right, bottom};
        return this;
    }

    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(cornerRadius));
        root.setBackground(bg);
        if (titleShow) {
            TextView title = new TextView(c);
            title.setText("提示");
            title.setTextSize(16.5f);
            title.setPadding(dp(18), dp(10), 0, dp(10));
            root.addView(title);
        }
        ListView list = new ListView(c);
        list.setDivider(new ColorDrawable(0xFFDDDDDD));
        list.setDividerHeight(Math.max(1, dp(dividerHeight)));
        list.setLayoutAnimation(layoutAnimation);
        list.setAdapter(new ArrayAdapter<String>(c, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER_VERTICAL);
                v.setPadding(dp(18 + itemPadding[0]), dp(10 + itemPadding[1]), dp(itemPadding[2]), dp(10 + itemPadding[3]));
                return v;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onOperItemClick(parent, view, position, id);
        });
        root.addView(list);
        setContentView(root, new ViewGroup.LayoutParams((int) (c.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

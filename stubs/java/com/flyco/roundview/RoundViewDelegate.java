// Stand-in for flyco RoundView's RoundViewDelegate: builds the rounded, stroked, press-aware background of its view.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor, backgroundPressColor, strokeColor, strokePressColor, textPressColor;
    private int cornerRadius, strokeWidth;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = a.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundPressColor = a.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = a.getColor(R.styleable.RoundTextView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = a.getColor(R.styleable.RoundTextView_rv_textPressColor, Integer.MAX_VALUE);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        a.recycle();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        setBgSelector();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        setBgSelector();
    }

    private GradientDrawable shape(int color, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        d.setStroke(strokeWidth, stroke);
        return d;
    }

    public void setBgSelector() {
        // Always a StateListDrawable: flyco by default uses a RippleDrawable with the press colour
        // on Android 5 and later, so no ripple shows here, and per-corner radii are not read
        // either.
        StateListDrawable bg = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                    strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor));
        }
        bg.addState(new int[]{}, shape(backgroundColor, strokeColor));
        view.setBackground(bg);
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            int normal = ((TextView) view).getTextColors().getDefaultColor();
            ((TextView) view).setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{textPressColor, normal}));
        }
    }
}

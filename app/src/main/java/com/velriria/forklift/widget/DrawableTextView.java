/*
 * A TextView that reads a drawable, an optional width and height, and a side from custom XML
 * attributes, then shows the drawable as a compound drawable on that side. The constructors chain
 * to the three-argument one, which calls init. drawDrawable is public, so code can also set or
 * replace the drawable later.
 */
package com.velriria.forklift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velriria.forklift.R;

public class DrawableTextView extends AppCompatTextView {
    /**
     * These are the values accepted from the dtv_drawableLocation attribute and by drawDrawable's
     * direction argument.
     */
    public final static int LEFT = 1;
    public final static int TOP = 2;
    public final static int RIGHT = 3;
    public final static int BOTTOM = 4;

    public DrawableTextView(Context context) {
        // Each constructor chains down to the three-argument one so init runs exactly once.
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attrs is null when the view is built in code, and then no drawable is set.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
            int width = array.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableWidth, 0);
            int height = array.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableHeight, 0);
            Drawable drawable = array.getDrawable(R.styleable.DrawableTextView_dtv_drawableSrc);
            // With no location attribute, the side defaults to LEFT.
            int direction = array.getInt(R.styleable.DrawableTextView_dtv_drawableLocation, LEFT);

            // All values are copied out before recycle, so the TypedArray is not used afterwards.
            array.recycle();

            drawDrawable(drawable, width, height, direction);
        }
    }

    /**
     * A null drawable does nothing. setCompoundDrawables draws with the drawable's current bounds,
     * so when width or height is 0 those bounds are left as they are.
     */
    public void drawDrawable(Drawable dw, int width, int height, int direction) {
        if (dw != null) {
            if (width != 0 && height != 0) { // 设置图像大小
                dw.setBounds(0, 0, width, height);
            }
            // Each case clears the other three sides. A direction outside 1 to 4 leaves the
            // current drawables as they are.
            switch (direction) {
                case LEFT:
                    setCompoundDrawables(dw, null, null, null);
                    break;
                case RIGHT:
                    setCompoundDrawables(null, null, dw, null);
                    break;
                case TOP:
                    setCompoundDrawables(null, dw, null, null);
                    break;
                case BOTTOM:
                    setCompoundDrawables(null, null, null, dw);
                    break;
            }
        }
    }
}

// Stand-in for chrisbanes PhotoView: an ImageView that zooms with a pinch or a double tap and pans while zoomed;
// a single tap is a click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1;
    private final ScaleGestureDetector scaler;
    private final GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1x and 2x here, while PhotoView by default steps through 1, 1.75
                // and 3.
                zoomBy(scale > 1 ? 1 / scale : 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging pans while zoomed, but no fling follows, unlike PhotoView.
                if (scale <= 1) return false;
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(1, Math.min(3, scale * factor));
        zoom.postScale(target / scale, target / scale, x, y);
        scale = target;
        if (scale == 1) zoom.reset();
        apply();
    }

    private void apply() {
        if (getDrawable() == null) return;
        float fit = Math.min(getWidth() / (float) getDrawable().getIntrinsicWidth(), getHeight() / (float) getDrawable().getIntrinsicHeight());
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2, (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2);
        m.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}

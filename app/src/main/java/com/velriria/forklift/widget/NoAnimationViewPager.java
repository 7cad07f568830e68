/*
 * ViewPager whose pagerEnabled flag gates all touch handling. Its single-argument setCurrentItem
 * always jumps without smooth scrolling.
 */
package com.velriria.forklift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager that switches pages without the slide animation and can refuse swipes. */
public class NoAnimationViewPager extends ViewPager {
    private boolean pagerEnabled = true;

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getPagerEnabled() {
        return pagerEnabled;
    }

    public void setPagerEnabled(boolean enabled) {
        pagerEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With pagerEnabled false, both touch paths return false. Swipes then neither change the
        // page nor get consumed, and touches reach the children.
        return pagerEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagerEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument setCurrentItem is not overridden, so callers can still ask for smooth
        // scrolling.
        super.setCurrentItem(item, false);
    }
}

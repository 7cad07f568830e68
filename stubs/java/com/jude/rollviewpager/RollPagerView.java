// Stand-in for RollViewPager's RollPagerView: a ViewPager that moves on to the next page (wrapping round) every
// 3 seconds while attached to a window.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {
    private static final int DELAY = 3000;
    private final ViewPager pager;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Only the pager is added in this stub; RollPagerView also lays a page hint of dots over
        // it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(roll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}

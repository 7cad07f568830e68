/*
 * Turns touch events on a RecyclerView into item tap, item long-press and empty-area tap callbacks
 * for subclasses. Both touch hooks pass every event to one gesture detector. Its listener finds
 * the child under the touch point and hands that child's ViewHolder to the abstract methods.
 */
package com.velriria.forklift.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：OnRecyclerItemClickListener RecycleView的item点击和长按事件监听
 */

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetectorCompat;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and the child views still receive
        // every event; the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {//抬起动作。。。（手离开屏幕）
            View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(view);
                onItemClick(vh);
            } else {
                // A tap that hits no child, such as the gap below the last item, goes to
                // onOtherClick with the raw event.
                onOtherClick(e);
            }
            // Returning true tells the detector the tap was handled.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            // A long press on empty space is ignored, because there is no empty-area counterpart
            // for long presses.
            if (view != null) {
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(view);
                onLongClick(vh);
            }
        }
    }

    public abstract void onOtherClick(MotionEvent e);

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongClick(RecyclerView.ViewHolder vh);
}

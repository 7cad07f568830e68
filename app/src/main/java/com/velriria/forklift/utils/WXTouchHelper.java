/*
 * ItemTouchHelper callback that lets grid cells be dragged in any direction to reorder the list
 * shared with the adapter. Cells matched by isAddCell neither move nor accept drops. While a cell
 * is dragged, onChildDraw checks whether its bottom edge passes the scroll view's bottom and
 * auto-scrolls while the finger is down. On release in that zone it hides the cell and reports it
 * through deleteOk. clearView then resets the per-drag flags and tells the listener. Nothing here
 * removes the entity from the list.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velriria.forklift.module.post.adapter.PhotoGridAdapter;
import com.velriria.forklift.module.post.bean.PostImageEntity;

import java.util.Collections;
import java.util.List;

/** Drag to reorder the post grid (WeChat style); dropping below the scroll area deletes the item. */
public class WXTouchHelper extends ItemTouchHelper.Callback {
    private final PhotoGridAdapter<PostImageEntity> adapter;
    private final List<PostImageEntity> data;
    private final NestedScrollView scrollView;
    private final LinearLayout top;
    private DragListener listener;
    /**
     * inDelete holds the previous frame's zone state, so deleteState fires only on changes.
     * deleted limits deleteOk to one call per drag.
     */
    private boolean inDelete, deleted;

    public WXTouchHelper(Context context, PhotoGridAdapter<PostImageEntity> adapter, List<PostImageEntity> data, NestedScrollView scrollView, LinearLayout top) {
        this.adapter = adapter;
        this.data = data;
        this.scrollView = scrollView;
        this.top = top;
    }

    public void setDragListener(DragListener l) {
        listener = l;
    }

    private static boolean isAddCell(PostImageEntity e) {
        return e.getType() == 3 || e.getType() == 4;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh) {
        int pos = vh.getAdapterPosition();
        // A stale position (-1) or a matched cell gets no flags, so no drag starts. Swipe flags
        // are always 0.
        if (pos < 0 || pos >= data.size() || isAddCell(data.get(pos))) return 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int a = from.getAdapterPosition(), b = to.getAdapterPosition();
        if (b < 0 || b >= data.size() || isAddCell(data.get(b))) return false;
        // ItemTouchHelper calls onMove for each cell the drag passes over. A long drag is
        // therefore a chain of one-step swaps, each mirrored by notifyItemMoved.
        Collections.swap(data, a, b);
        adapter.notifyItemMoved(a, b);
        if (listener != null) listener.itemMoved();
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder vh, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && listener != null) listener.dragState(true);
        super.onSelectedChanged(vh, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, float dX, float dY, int actionState, boolean active) {
        View item = vh.itemView;
        int[] loc = new int[2], box = new int[2], topLoc = new int[2];
        item.getLocationOnScreen(loc);
        scrollView.getLocationOnScreen(box);
        top.getLocationOnScreen(topLoc);
        // dY is the total drag offset, and loc already includes the current translation, so only
        // their difference is added. For example, top 900, height 200, dY 150 and translation 100
        // give a bottom of 1150.
        int itemBottom = loc[1] + item.getHeight() + (int) (dY - item.getTranslationY());
        boolean delete = itemBottom > box[1] + scrollView.getHeight();
        if (delete != inDelete && listener != null) listener.deleteState(delete);
        inDelete = delete;
        if (active) {
            // While the finger is down, the grid scrolls 20 px per frame. It scrolls up when the
            // cell's top is above the bottom of top, and down when the cell's bottom is within
            // half a cell of the scroll view's bottom.
            if (loc[1] < topLoc[1] + top.getHeight()) scrollView.scrollBy(0, -20);
            else if (itemBottom > box[1] + scrollView.getHeight() - item.getHeight() / 2) scrollView.scrollBy(0, 20);
        } else if (inDelete && !deleted) {
            deleted = true;
            item.setVisibility(View.INVISIBLE);
            int pos = vh.getAdapterPosition();
            if (listener != null && pos >= 0) listener.deleteOk(data.get(pos));
        }
        super.onChildDraw(c, rv, vh, dX, dY, actionState, active);
    }

    @Override
    public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh) {
        super.clearView(rv, vh);
        vh.itemView.setVisibility(View.VISIBLE);
        inDelete = deleted = false;
        // After a delete, ItemTouchHelper calls this from the layout that detaches the dropped
        // row; the listener updates the grid, so it is told once that layout is over.
        Runnable tell = () -> {
            if (listener != null) {
                listener.deleteState(false);
                listener.dragState(false);
                listener.clearView();
            }
        };
        if (rv.isComputingLayout()) rv.post(tell);
        else tell.run();
    }

    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();

        void deleteOk(PostImageEntity entity);

        void itemMoved();
    }
}

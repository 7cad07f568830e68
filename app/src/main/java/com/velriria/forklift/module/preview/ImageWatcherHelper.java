/*
 * Opens an ImageWatcher over an activity's whole window. with creates the helper, and the setters
 * return it so they can be chained. show works out the start page, creates the watcher once and
 * attaches it to the decor view only when it is detached, then passes over the text and list and
 * reports the opening. dismiss detaches it, clears the text and reports the page it closed on. The
 * text set through setContent lasts only until the next dismiss.
 */
package com.velriria.forklift.module.preview;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** Adds an ImageWatcher over the activity's content when pictures are shown. */
public class ImageWatcherHelper {
    private final Activity activity;
    final ImageWatcher.Loader loader;
    /**
     * Both are 0 unless set: no top padding and error resource 0.
     */
    int statusHeight, errorRes;
    ImageWatcher.OnPictureLongPressListener longPressListener;
    ImageWatcher.OnStateChangedListener stateListener;
    ImageWatcher.IndexProvider indexProvider;
    private ImageWatcher watcher;
    private String content = "";
    /**
     * Kept so dismiss can report the URI of the page the viewer closed on.
     */
    private List<Uri> shown;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        statusHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int res) {
        errorRes = res;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener l) {
        longPressListener = l;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener l) {
        stateListener = l;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider p) {
        indexProvider = p;
        return this;
    }

    /** Text shown under the pictures (a listing's description). */
    public void setContent(String text) {
        content = text;
        if (watcher != null) watcher.content.setText(text);
    }

    /**
     * The start page is the key of the entry whose value is the clicked view. With thumbs {0: a,
     * 1: b, 2: c} and b clicked, it is 1. No match or null thumbs gives 0, and if a view appears
     * twice the last match wins.
     */
    public void show(ImageView clicked, SparseArray<ImageView> thumbs, List<Uri> urls) {
        int pos = 0;
        for (int i = 0; thumbs != null && i < thumbs.size(); i++)
            if (thumbs.valueAt(i) == clicked) pos = thumbs.keyAt(i);
        show(thumbs, urls, pos);
    }

    public void show(List<Uri> urls, int position) {
        show(null, urls, position);
    }

    private void show(SparseArray<ImageView> thumbs, List<Uri> urls, int position) {
        // A null or empty list shows nothing and fires no state callback.
        if (urls == null || urls.isEmpty()) return;
        if (watcher == null) watcher = new ImageWatcher(activity);
        // The check keeps repeated shows from adding the same watcher to the decor view twice.
        if (watcher.getParent() == null)
            ((ViewGroup) activity.getWindow().getDecorView()).addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = urls;
        watcher.content.setText(content);
        watcher.show(this, thumbs, urls, position);
        // position must be a valid index into urls, or get throws before the listener is called.
        if (stateListener != null) stateListener.onStateChanged(watcher, position, urls.get(position), ImageWatcher.STATE_ENTER_DISPLAYING);
    }

    /**
     * Expects the watcher to be attached. Page taps only happen while it is shown, and
     * handleBackPressed checks this before calling.
     */
    void dismiss() {
        ((ViewGroup) watcher.getParent()).removeView(watcher);
        content = "";
        if (stateListener != null) {
            // The pager keeps its current item after removal, so this is the page that was
            // showing.
            int pos = watcher.pager.getCurrentItem();
            stateListener.onStateChanged(watcher, pos, shown.get(pos), ImageWatcher.STATE_EXIT_HIDING);
        }
    }

    /** Closes the viewer if it is open; true when the back press was used for that. */
    public boolean handleBackPressed() {
        // Returns false when the viewer was never opened or is already closed, so the back press
        // is handled as usual.
        if (watcher == null || watcher.getParent() == null) return false;
        dismiss();
        return true;
    }
}

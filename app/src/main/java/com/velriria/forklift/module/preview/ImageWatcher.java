/*
 * Displays a list of pictures in a ViewPager over a black background, with a bottom text line and
 * an optional index view. ImageWatcherHelper creates it, attaches it and calls show each time
 * pictures open. show stores the helper and list, installs a new adapter and jumps to the start
 * page. Page taps call back into the helper to close the viewer, and long presses go to the
 * helper's listener. The nested interfaces are the hooks the helper's builder accepts.
 */
package com.velriria.forklift.module.preview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** Full-screen pager over a list of pictures; a tap closes it, a long press reports the picture. */
public class ImageWatcher extends FrameLayout {
    /**
     * The helper passes these values to OnStateChangedListener.onStateChanged when the viewer
     * opens and when it closes.
     */
    public static final int STATE_ENTER_DISPLAYING = 1, STATE_EXIT_HIDING = 4;
    /**
     * pager and content are package-visible because the helper reads the current page and sets the
     * bottom text.
     */
    final ViewPager pager;
    final TextView content;
    /**
     * Created on the first show that has an index provider, and reused on later shows.
     */
    private View indexView;
    private List<Uri> uris;
    private ImageWatcherHelper helper;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setPadding(40, 20, 40, 120);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // show sets helper before the pager gets its first adapter, so helper is set whenever a
        // page can be selected.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (helper.indexProvider != null) helper.indexProvider.onPageChanged(ImageWatcher.this, position, uris);
            }
        });
    }

    void show(ImageWatcherHelper h, SparseArray<ImageView> thumbs, List<Uri> list, int position) {
        helper = h;
        uris = list;
        // Top padding equal to the status bar height keeps the pictures below a translucent status
        // bar; it defaults to 0.
        setPadding(0, h.statusHeight, 0, 0);
        // The index view is added only once. A provider set after the first show therefore gets
        // page updates but has no view added.
        if (indexView == null && h.indexProvider != null) {
            indexView = h.indexProvider.initialView(getContext());
            addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        // A new adapter on each show rebuilds the pages for the new list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own ImageView, and instantiateItem returns that same view as
                // the page key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                h.loader.load(getContext(), uris.get(pos), iv, h.errorRes);
                // A tap on any page closes the viewer through the helper.
                iv.setOnClickListener(v -> h.dismiss());
                iv.setOnLongClickListener(v -> {
                    if (h.longPressListener != null) h.longPressListener.onPictureLongPress(iv, uris.get(pos), pos);
                    // Returning true consumes the long press even when no listener is set, so it
                    // is not followed by a click.
                    return true;
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the start page without scrolling through the pages before it.
        pager.setCurrentItem(position, false);
        // The provider is called directly so the dots for the start page are drawn without waiting
        // for a page change.
        if (h.indexProvider != null) h.indexProvider.onPageChanged(this, position, uris);
    }

    public interface Loader {
        void load(Context context, Uri uri, ImageView target, int errorRes);
    }

    /**
     * initialView is called once before any onPageChanged call.
     */
    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }
}

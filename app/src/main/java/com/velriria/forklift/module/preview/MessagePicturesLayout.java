/*
 * A FrameLayout built only from layout XML. Its Callback hands over the tapped thumbnail, all
 * thumbnails keyed by index, their URIs and a description, which match
 * ImageWatcherHelper.show(clicked, thumbs, urls) and setContent.
 */
package com.velriria.forklift.module.preview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/** Thumbnail grid container of a listing; its Callback reports a tapped thumbnail. */
public class MessagePicturesLayout extends FrameLayout {
    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void onThumbPictureClick(ImageView clickImg, SparseArray<ImageView> imageGroupList, List<Uri> urlList, String desc);
    }
}

/*
 * Loads each picture into its page with Glide and shows errorRes when the load fails.
 */
package com.velriria.forklift.module.preview;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideSimpleLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, ImageView target, int errorRes) {
        Glide.with(context).load(uri).error(errorRes).into(target);
    }
}

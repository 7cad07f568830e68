/*
 * Adapts the picture selector's ImageEngine interface to Glide, so each image request from the
 * selector goes through Glide bound to the Context it passes in. Every load method does the same
 * plain load of the URL into the ImageView, and pause and resume act on the request manager for
 * that Context.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // 使用Glide库加载图片，并将其放入提供的imageView中
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * maxWidth and maxHeight are not passed to Glide, so this overload behaves exactly like the
     * three-argument one.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // 使用Glide库加载图片，并将其放入提供的imageView中
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {



        // 使用Glide库加载专辑封面，并将其放入提供的imageView中
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {

        // 使用Glide库加载网格图片，并将其放入提供的imageView中
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {

        // 暂停Glide库的图片加载请求
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {

        // 恢复Glide库的图片加载请求
        Glide.with(context).resumeRequests();
    }
}
